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

import rx.d_2;

/**
 * Every endpoint is a POST that sends its request object as the body. Retrofit resolves each path
 * against the base URL exactly as written, so a trailing slash, present on some paths and absent
 * on others, must be kept as it stands.
 */
public interface SRService {
    @POST("auth/register")
    d_2<LoginResponse> authRegisterRunner(@Body ParamsRunner params);

    @POST("squad/squad/edit/")
    d_2<Squad> editSquad(@Body Params params);

    @POST("runner/profile/")
    d_2<User> getRunner(@Body Params params);

    @POST("runner/profile/newsfeedtoken")
    d_2<co.seldarel.squadr.models.combined.Error> updateNewsFeedToken(@Body Params params);

    @POST("runner/profile/edit")
    d_2<User> editRunner(@Body ParamsRunner params);

    @POST("search/search/")
    d_2<List<SearchResult>> getSearch(@Body Params params);

    @POST("battle/battle/")
    d_2<Battle> getBattle(@Body Params params);

    @POST("enhancements/enhancements/")
    d_2<List<Enhancement>> getEnhancements(@Body Params params);

    @POST("runner/runsstats/")
    d_2<List<RunStatsMonthly>> getUserStats(@Body Params params);

    /**
     * The run list calls this for quiz and mission entries. The response's quizRunner or
     * missionResults decides which popup opens.
     */
    @POST("runner/run/")
    d_2<Run> getRun(@Body Params params);

    @POST("runner/runsall/")
    d_2<List<Run>> getRuns(@Body Params params);

    @POST("runner/dailysteps/")
    d_2<Run> getCurrentSteps(@Body Params params);

    @POST("squad/stats/")
    d_2<List<SquadStatsDetailsDay>> getSquadStatsDetails(@Body Params params);

    @POST("squad/squad/withmembers/")
    d_2<SquadMembers> getSquadAndMembers(@Body Params params);

    @POST("chat/chat/messages2/")
    d_2<List<Message>> getMessages(@Body Params params);

    @POST("chat/chat/message/")
    d_2<Message> sendMessage(@Body Params params);

    @POST("chat/chat/id/")
    d_2<Chat> getChat(@Body Params params);

    @POST("chat/invite_user/")
    d_2<Message> inviteUser(@Body Params params);

    @POST("chat/chat/messages_read/")
    d_2<List<String>> readMessages(@Body Params params);

    @POST("squadnotifications/latest/")
    d_2<List<News>> getNews(@Body Params params);

    @POST("companies/companypasscode/")
    d_2<CompanySquads> getCompanySquads(@Body Params params);

    @POST("missions/missionrunner/")
    d_2<MissionResults> getMissions(@Body Params params);

    @POST("search/users/")
    d_2<List<SearchResult>> searchUsers(@Body Params params);

    @POST("search/squads/")
    d_2<List<SearchResult>> searchSquads(@Body Params params);

    /**
     * The endpoints from here to insertRunTracker send a whole Run as the body instead of Params.
     */
    @POST("run/start/")
    d_2<Run> startRun(@Body Run params);

    @POST("run/run/")
    d_2<RunResponse> sendRun(@Body Run params);

    @POST("run/partial/")
    d_2<co.seldarel.squadr.models.combined.Error> sendRunPartial(@Body Run params);

    @POST("run/tracker/")
    d_2<RunResponse> insertRunTracker(@Body Run params);

    @POST("run/steps/array/")
    d_2<Run> insertDaysSteps(@Body Params params);

    @POST("auth/facebook/login")
    d_2<LoginResponse> getAuthFB(@Body Params params);

    @POST("auth/gcm")
    d_2<Auth> authGCM(@Body Params params);

    @POST("enhancements/add/")
    d_2<User> postEnhancement(@Body Params params);

    /**
     * Still declared and still callable even though deprecated.
     */
    @Deprecated
    @POST("notifications/squad/actions/")
    d_2<NotificationResponse> actionNotification(@Body Params params);

    @Deprecated
    @POST("newsletter/")
    d_2<Object> newsletter(@Body Params params);

    @Deprecated
    @POST("lastpopup/")
    d_2<Popup> lastPopup(@Body Params params);

    /**
     * Garmin linking fetches a request token here, then exchanges it through retrieveAccessToken,
     * which returns the updated User.
     */
    @POST("garmin/requestToken/")
    d_2<Tokens> retrieveRequestToken(@Body Params params);

    @POST("garmin/accessToken/")
    d_2<User> retrieveAccessToken(@Body Params params);

    @POST("garmin/synchronize")
    d_2<Run> synchronizeStepsGarmin(@Body Params params);

    @POST("garmin/unregister")
    d_2<User> unregisterGarmin(@Body Params params);
}
