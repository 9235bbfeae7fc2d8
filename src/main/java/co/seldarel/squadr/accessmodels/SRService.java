/*
 * Declares the server API for Retrofit. Every method is a POST whose argument is serialized as the
 * request body by the converter configured on the Retrofit instance, and whose response is parsed
 * into the declared type and delivered through an RxJava 1 Observable. No request is sent until
 * that Observable is subscribed, and callers such as RunListAdapter pick their own threads with
 * subscribeOn/observeOn. Most calls share the Params body and fill only the fields they need; run
 * submissions send a Run, and registration and profile edits send ParamsRunner.
 */
package co.seldarel.squadr.accessmodels;

import co.seldarel.squadr.accessmodels.bodyrequests.Params;
import co.seldarel.squadr.accessmodels.bodyrequests.ParamsRunner;
import co.seldarel.squadr.models.chat.Chat;
import co.seldarel.squadr.models.chat.Message;
import co.seldarel.squadr.models.combined.LoginResponse;
import co.seldarel.squadr.models.combined.NotificationResponse;
import co.seldarel.squadr.models.combined.RunResponse;
import co.seldarel.squadr.models.company.CompanySquads;
import co.seldarel.squadr.models.league.Battle;
import co.seldarel.squadr.models.missions.MissionResults;
import co.seldarel.squadr.models.news.News;
import co.seldarel.squadr.models.notification.Popup;
import co.seldarel.squadr.models.referentials.Enhancement;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.run.RunStatsMonthly;
import co.seldarel.squadr.models.runner.Squad;
import co.seldarel.squadr.models.runner.SquadMembers;
import co.seldarel.squadr.models.runner.SquadStatsDetailsDay;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.search.SearchResult;
import co.seldarel.squadr.models.session.Auth;
import co.seldarel.squadr.models.trackers.Tokens;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface SRService {
    /**
     * Paths have no leading slash, so Retrofit resolves them relative to the base URL. They are
     * sent as written, with or without a trailing slash, so they must match the server routes
     * exactly.
     */
    @POST("auth/register")
    Observable<LoginResponse> authRegisterRunner(@Body ParamsRunner params);

    @POST("squad/squad/edit/")
    Observable<Squad> editSquad(@Body Params params);

    @POST("runner/profile/")
    Observable<User> getRunner(@Body Params params);

    /**
     * The reply is parsed into the models' Error type rather than a domain object, as it is for
     * sendRunPartial.
     */
    @POST("runner/profile/newsfeedtoken")
    Observable<co.seldarel.squadr.models.combined.Error> updateNewsFeedToken(@Body Params params);

    @POST("runner/profile/edit")
    Observable<User> editRunner(@Body ParamsRunner params);

    @POST("search/search/")
    Observable<List<SearchResult>> getSearch(@Body Params params);

    @POST("battle/battle/")
    Observable<Battle> getBattle(@Body Params params);

    @POST("enhancements/enhancements/")
    Observable<List<Enhancement>> getEnhancements(@Body Params params);

    @POST("runner/runsstats/")
    Observable<List<RunStatsMonthly>> getUserStats(@Body Params params);

    @POST("runner/run/")
    Observable<Run> getRun(@Body Params params);

    @POST("runner/runsall/")
    Observable<List<Run>> getRuns(@Body Params params);

    @POST("runner/dailysteps/")
    Observable<Run> getCurrentSteps(@Body Params params);

    @POST("squad/stats/")
    Observable<List<SquadStatsDetailsDay>> getSquadStatsDetails(@Body Params params);

    @POST("squad/squad/withmembers/")
    Observable<SquadMembers> getSquadAndMembers(@Body Params params);

    /**
     * The route ends in "messages2", and that exact path is what gets requested.
     */
    @POST("chat/chat/messages2/")
    Observable<List<Message>> getMessages(@Body Params params);

    @POST("chat/chat/message/")
    Observable<Message> sendMessage(@Body Params params);

    @POST("chat/chat/id/")
    Observable<Chat> getChat(@Body Params params);

    @POST("chat/invite_user/")
    Observable<Message> inviteUser(@Body Params params);

    /**
     * Answers with a list of plain strings.
     */
    @POST("chat/chat/messages_read/")
    Observable<List<String>> readMessages(@Body Params params);

    @POST("squadnotifications/latest/")
    Observable<List<News>> getNews(@Body Params params);

    @POST("companies/companypasscode/")
    Observable<CompanySquads> getCompanySquads(@Body Params params);

    @POST("missions/missionrunner/")
    Observable<MissionResults> getMissions(@Body Params params);

    @POST("search/users/")
    Observable<List<SearchResult>> searchUsers(@Body Params params);

    @POST("search/squads/")
    Observable<List<SearchResult>> searchSquads(@Body Params params);

    /**
     * startRun, sendRun, sendRunPartial and insertRunTracker all post a Run but map to different
     * routes and reply types, so callers pick the method by the response they need.
     */
    @POST("run/start/")
    Observable<Run> startRun(@Body Run params);

    @POST("run/run/")
    Observable<RunResponse> sendRun(@Body Run params);

    @POST("run/partial/")
    Observable<co.seldarel.squadr.models.combined.Error> sendRunPartial(@Body Run params);

    @POST("run/tracker/")
    Observable<RunResponse> insertRunTracker(@Body Run params);

    /**
     * Posts a Params rather than a Run, even though the reply is parsed as a Run.
     */
    @POST("run/steps/array/")
    Observable<Run> insertDaysSteps(@Body Params params);

    @POST("auth/facebook/login")
    Observable<LoginResponse> getAuthFB(@Body Params params);

    @POST("auth/gcm")
    Observable<Auth> authGCM(@Body Params params);

    @POST("enhancements/add/")
    Observable<User> postEnhancement(@Body Params params);

    @Deprecated
    @POST("notifications/squad/actions/")
    Observable<NotificationResponse> actionNotification(@Body Params params);

    /**
     * Parsed into a plain Object, so callers get whatever untyped value the converter produces.
     */
    @Deprecated
    @POST("newsletter/")
    Observable<Object> newsletter(@Body Params params);

    @Deprecated
    @POST("lastpopup/")
    Observable<Popup> lastPopup(@Body Params params);

    /**
     * The garmin/requestToken reply is parsed as Tokens, while garmin/accessToken, like
     * unregister, is parsed as a User.
     */
    @POST("garmin/requestToken/")
    Observable<Tokens> retrieveRequestToken(@Body Params params);

    @POST("garmin/accessToken/")
    Observable<User> retrieveAccessToken(@Body Params params);

    @POST("garmin/synchronize")
    Observable<Run> synchronizeStepsGarmin(@Body Params params);

    @POST("garmin/unregister")
    Observable<User> unregisterGarmin(@Body Params params);
}
