package co.seldarel.squadr.injection;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.PreferenceStore;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class NetworkModuleTest {
  private HttpServer server;
  private final List<String> authorizations = new ArrayList<>();

  @Before
  public void startServer() throws Exception {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      authorizations.add(exchange.getRequestHeaders().getFirst("Authorization"));
      exchange.sendResponseHeaders(204, -1);
      exchange.close();
    });
    server.start();
  }

  @After
  public void stopServer() {
    server.stop(0);
  }

  @Test
  public void requestsCarryTheSessionTokenOnlyOnceThereIsOne() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    LoggedUserProvider userProvider = new LoggedUserProvider(new PreferenceStore(context), null);
    NetworkModule module = new NetworkModule();
    OkHttpClient client = module.provideOkHttpClient(module.provideCache(context), userProvider);
    Request request = new Request.Builder().url("http://127.0.0.1:" + server.getAddress().getPort() + "/me").build();

    userProvider.setSessionToken("");
    client.newCall(request).execute().close();
    userProvider.setSessionToken("abc.def.ghi");
    client.newCall(request).execute().close();

    assertEquals(Arrays.asList(null, "JWT abc.def.ghi"), authorizations);
  }
}
