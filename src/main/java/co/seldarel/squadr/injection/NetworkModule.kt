package co.seldarel.squadr.injection

import android.content.Context
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.accessmodels.SRService
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.network.api.config.ApiConfig
import com.github.aurae.retrofit2.LoganSquareConverterFactory
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import java.io.File

/**
 * The HTTP stack of the backend: one cache, one client that signs every request with the session
 * token, and one Retrofit on the base URL setting, from which SRService and SRRouter are made.
 */
class NetworkModule {

    fun provideCache(context: Context): Cache {
        return Cache(File(context.cacheDir, "http"), CACHE_SIZE)
    }

    /**
     * The token is read on every request, so a login or logout takes effect at once. Without a
     * token the request goes out unsigned.
     */
    fun provideOkHttpClient(cache: Cache, loggedUserProvider: LoggedUserProvider): OkHttpClient {
        return OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor { chain ->
                    val token = loggedUserProvider.sessionToken
                    val request = if (token.isEmpty()) chain.request()
                    else chain.request().newBuilder().header("Authorization", "JWT $token").build()
                    chain.proceed(request)
                }
                .build()
    }

    fun provideRetrofit(client: OkHttpClient): Retrofit {
        return Retrofit.Builder()
                .baseUrl(config.getBaseUrl())
                .client(client)
                .addConverterFactory(LoganSquareConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
    }

    fun provideSRService(retrofit: Retrofit): SRService {
        return retrofit.create(SRService::class.java)
    }

    fun provideSRRouter(retrofit: Retrofit): SRRouter {
        return retrofit.create(SRRouter::class.java)
    }

    companion object {
        private const val CACHE_SIZE = 10L * 1024 * 1024

        /**
         * The backend URLs, read from the string settings by GlobalApplication before the graph
         * is built.
         */
        lateinit var config: ApiConfig

        val baseUrl: String
            get() = config.getBaseUrl()
    }
}
