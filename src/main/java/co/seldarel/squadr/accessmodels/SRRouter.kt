/*
 * Declares the REST endpoints of the server as a Retrofit interface. Each method returns an RxJava
 * 1 Observable, and Retrofit implements it from these annotations when
 * retrofit.create(SRRouter::class.java) is called, as SponsorRankingsRepository does. Paths are
 * relative to the Retrofit instance's base URL. Most POST routes send a Params object as the body,
 * which the instance's converter serializes. The two multipart routes carry image files built by
 * ImageUploader.
 */
package co.seldarel.squadr.accessmodels

import co.seldarel.squadr.accessmodels.bodyrequests.Params
import co.seldarel.squadr.accessmodels.bodyrequests.ParamsRankings
import co.seldarel.squadr.accessmodels.bodyrequests.ParamsRankingsSection
import co.seldarel.squadr.accessmodels.bodyrequests.ParamsRunner
import co.seldarel.squadr.models.combined.JoinSquadResponse
import co.seldarel.squadr.models.combined.LoginResponse
import co.seldarel.squadr.models.company.SponsorRankings
import co.seldarel.squadr.models.league.BattleResult
import co.seldarel.squadr.models.missions.Mission
import co.seldarel.squadr.models.notification.Notification
import co.seldarel.squadr.models.quizz.QuizzRunner
import co.seldarel.squadr.models.referentials.Medal
import co.seldarel.squadr.models.run.Run
import co.seldarel.squadr.models.runner.ImageInfo
import co.seldarel.squadr.models.runner.Squad
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.models.session.Session
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import rx.Observable

/**
 * Routes for Squadr REST API
 * Using multipart for handling image upload
 */

interface SRRouter {
    /**
     * This is a plain GET with no arguments.
     */
    @GET(value = "medals/flat")
    fun getReferentialsMedals(): Observable<List<Medal>>

    /**
     * Params is the generic request body shared by most POST routes below; each route reads only
     * the fields it needs.
     */
    @POST(value = "auth/session/")
    fun getSession(@Body params: Params): Observable<Session>

    @Multipart
    @POST(value = "squad/squad/imageMP/")
    fun uploadImageSquad(@Part filePart: MultipartBody.Part, @Part("squad_id") squad_id: RequestBody): Observable<ImageInfo?>

    /**
     * This works the same way as uploadImageSquad, but the id part is named "user_id" and the
     * route is under runner/profile.
     */
    @Multipart
    @POST(value = "runner/profile/imageMP/")
    fun uploadImageRunner(@Part filePart: MultipartBody.Part, @Part("user_id") user_id: RequestBody): Observable<ImageInfo?>

    /**
     * email, password and device_id are sent as URL query parameters, not in a body.
     */
    @GET(value = "auth/login")
    fun getAuth(@Query("email") email: String, @Query("password") password: String,
                @Query ("device_id") deviceId: String): Observable<LoginResponse>

    /**
     * It takes no arguments and returns the same LoginResponse type as getAuth.
     */
    @GET(value = "auth/currentuser")
    fun refreshSessionToken(): Observable<LoginResponse>

    @POST(value = "missions/subscribe/")
    fun subscribeMission(@Body params: Params): Observable<Mission>

    /**
     * This shares the battle/ranking/ path with getBattleResultsSection; only the body type
     * differs (ParamsRankings here, ParamsRankingsSection there).
     */
    @POST(value = "battle/ranking/")
    fun getLeagueRankings(@Body params: ParamsRankings): Observable<List<BattleResult>?>

    @POST(value = "battle/ranking/")
    fun getBattleResultsSection(@Body params: ParamsRankingsSection): Observable<List<BattleResult>?>

    /**
     * Sections are returned as Medal objects, the same model that getReferentialsMedals uses.
     */
    @POST(value = "battle/sections/")
    fun getLeagueSections(@Body params: Params): Observable<List<Medal>>

    @POST(value = "notifications/notifications/")
    fun getNotifications(@Body params: Params): Observable<List<Notification>>

    @POST(value = "runner/profile/language")
    fun setUserLanguage(@Body params: Params): Observable<User>

    @POST(value = "quizz/saverunnerquizz")
    fun saveQuizz(@Body params: Params): Observable<QuizzRunner>

    @POST(value = "runner/runs/")
    fun getRunsPaginated(@Body params: Params): Observable<List<Run>>

    /**
     * The result type is nullable Squad, so callers must handle a null emission.
     */
    @POST(value = "squad/squad/")
    fun createSquad(@Body params: Params): Observable<Squad?>

    @POST(value = "squad/squad/join/")
    fun joinSquad(@Body params: Params): Observable<JoinSquadResponse>

    @POST(value = "squad/leave")
    fun leaveSquad(@Body params: Params): Observable<User>

    @POST(value = "squad/squad/captain_leave/")
    fun leaveCaptainSquad(@Body params: Params): Observable<User>

    @POST(value = "squad/squad/kickout/")
    fun kickOutSquad(@Body params: Params): Observable<User>

    @POST(value = "sponsored_ranking/current/")
    fun getSponsorRankings(@Body params: Params): Observable<SponsorRankings?>

    /**
     * This is one of the few routes whose body is ParamsRunner instead of Params.
     */
    @POST(value = "runner/reset/sendemail")
    fun forgotPassword(@Body params: ParamsRunner): Observable<User?>

    /**
     * The response is the combined Error model, written out in full so it is not confused with
     * kotlin.Error.
     */
    @POST(value = "run/delete/")
    fun deleteRun(@Body params: Params): Observable<co.seldarel.squadr.models.combined.Error>

    @POST(value = "quizz/quizzrunner")
    fun getQuizz(): Observable<QuizzRunner>
}
