package co.seldarel.squadr.injection.app;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.support.v4.app.Fragment;

import co.seldarel.squadr.ChallengeEndActivity;
import co.seldarel.squadr.ChallengeEndActivityInjector;
import co.seldarel.squadr.GlobalApplication;
import co.seldarel.squadr.GlobalApplicationInjector;
import co.seldarel.squadr.ImageChooser;
import co.seldarel.squadr.ImageChooserInjector;
import co.seldarel.squadr.LoginActivity;
import co.seldarel.squadr.LoginActivityInjector;
import co.seldarel.squadr.MainActivity;
import co.seldarel.squadr.MainActivityInjector;
import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.NavigatorFactory;
import co.seldarel.squadr.PhotoPicker;
import co.seldarel.squadr.PhotoPickerFactory;
import co.seldarel.squadr.RegistrationIntentService;
import co.seldarel.squadr.RegistrationIntentServiceInjector;
import co.seldarel.squadr.RunActivity;
import co.seldarel.squadr.RunActivityInjector;
import co.seldarel.squadr.Splashscreen;
import co.seldarel.squadr.SplashscreenInjector;
import co.seldarel.squadr.accessmodels.ChallengesAccessModel;
import co.seldarel.squadr.accessmodels.ChallengesAccessModelFactory;
import co.seldarel.squadr.accessmodels.ChatAccessModel;
import co.seldarel.squadr.accessmodels.ChatAccessModelFactory;
import co.seldarel.squadr.accessmodels.FriendsAccessModel;
import co.seldarel.squadr.accessmodels.FriendsAccessModelFactory;
import co.seldarel.squadr.accessmodels.NotificationsAccessModel;
import co.seldarel.squadr.accessmodels.NotificationsAccessModelFactory;
import co.seldarel.squadr.accessmodels.PopupManager;
import co.seldarel.squadr.accessmodels.PopupManagerFactory;
import co.seldarel.squadr.accessmodels.RankingAccessModel;
import co.seldarel.squadr.accessmodels.RankingAccessModelFactory;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.accessmodels.StatsAccessModel;
import co.seldarel.squadr.accessmodels.StatsAccessModelFactory;
import co.seldarel.squadr.accessmodels.TeamsAccessModel;
import co.seldarel.squadr.accessmodels.TeamsAccessModelFactory;
import co.seldarel.squadr.accessmodels.trackers.StepsSyncManager;
import co.seldarel.squadr.accessmodels.trackers.StepsSyncManagerFactory;
import co.seldarel.squadr.fragments.AboutFragment;
import co.seldarel.squadr.fragments.AboutFragmentInjector;
import co.seldarel.squadr.fragments.ChallengeSetupFragment;
import co.seldarel.squadr.fragments.ChallengeSetupFragmentInjector;
import co.seldarel.squadr.fragments.FaqFragment;
import co.seldarel.squadr.fragments.FaqFragmentInjector;
import co.seldarel.squadr.fragments.HomeFragment;
import co.seldarel.squadr.fragments.HomeFragmentInjector;
import co.seldarel.squadr.fragments.MenuFragment;
import co.seldarel.squadr.fragments.MenuFragmentInjector;
import co.seldarel.squadr.fragments.TeamsFragment;
import co.seldarel.squadr.fragments.TeamsFragmentInjector;
import co.seldarel.squadr.fragments.UsersFragment;
import co.seldarel.squadr.fragments.UsersFragmentInjector;
import co.seldarel.squadr.fragments.dialogs.InfoDialog;
import co.seldarel.squadr.fragments.dialogs.InviteDialog;
import co.seldarel.squadr.fragments.dialogs.InviteDialogInjector;
import co.seldarel.squadr.fragments.dialogs.LogoutDialog;
import co.seldarel.squadr.fragments.dialogs.LogoutDialogInjector;
import co.seldarel.squadr.fragments.dialogs.TeamDialog;
import co.seldarel.squadr.fragments.dialogs.TeamDialogInjector;
import co.seldarel.squadr.fragments.dialogs.TrackerDialog;
import co.seldarel.squadr.fragments.dialogs.TrackerDialogInjector;
import co.seldarel.squadr.fragments.dialogs.UnitsDialog;
import co.seldarel.squadr.fragments.dialogs.UnitsDialogInjector;
import co.seldarel.squadr.fragments.info.HelpFragment;
import co.seldarel.squadr.fragments.info.InfoFragment;
import co.seldarel.squadr.fragments.settings.AccountSettingsFragment;
import co.seldarel.squadr.fragments.settings.AccountSettingsFragmentInjector;
import co.seldarel.squadr.fragments.settings.EditProfileFragment;
import co.seldarel.squadr.fragments.settings.EditProfileFragmentInjector;
import co.seldarel.squadr.fragments.settings.EditTeamFragment;
import co.seldarel.squadr.fragments.settings.EditTeamFragmentInjector;
import co.seldarel.squadr.fragments.settings.FragmentSettings;
import co.seldarel.squadr.fragments.settings.FragmentSettingsInjector;
import co.seldarel.squadr.fragments.settings.LegalFragment;
import co.seldarel.squadr.fragments.settings.NotificationSettingsFragment;
import co.seldarel.squadr.fragments.settings.NotificationSettingsFragmentInjector;
import co.seldarel.squadr.fragments.social.CommentsFragment;
import co.seldarel.squadr.fragments.social.CommentsFragmentInjector;
import co.seldarel.squadr.fragments.social.ConversationsFragment;
import co.seldarel.squadr.fragments.social.ConversationsFragmentInjector;
import co.seldarel.squadr.fragments.social.FollowersFragment;
import co.seldarel.squadr.fragments.social.FollowersFragmentInjector;
import co.seldarel.squadr.fragments.social.LikesFragment;
import co.seldarel.squadr.fragments.social.LikesFragmentInjector;
import co.seldarel.squadr.views.notifications.NotificationsFragment;
import co.seldarel.squadr.fragments.social.NotificationsFragmentInjector;
import co.seldarel.squadr.fragments.social.PostsFragment;
import co.seldarel.squadr.fragments.social.PostsFragmentInjector;
import co.seldarel.squadr.fragments.social.SocialFragment;
import co.seldarel.squadr.fragments.social.SocialFragmentInjector;
import co.seldarel.squadr.fragments.trackers.TrackerConnectFragment;
import co.seldarel.squadr.fragments.trackers.TrackerConnectFragmentInjector;
import co.seldarel.squadr.fragments.trackers.TrackerPermissionsFragment;
import co.seldarel.squadr.fragments.trackers.TrackerPermissionsFragmentInjector;
import co.seldarel.squadr.fragments.trackers.TrackerSettingsFragment;
import co.seldarel.squadr.fragments.trackers.TrackerSettingsFragmentInjector;
import co.seldarel.squadr.fragments.trackers.TrackersFragment;
import co.seldarel.squadr.fragments.trackers.TrackersFragmentInjector;
import co.seldarel.squadr.injection.AppContextFactory;
import co.seldarel.squadr.injection.modules.BindChallengeEndActivity;
import co.seldarel.squadr.injection.modules.BindFitBitAuth;
import co.seldarel.squadr.injection.modules.BindGarminAuth;
import co.seldarel.squadr.injection.modules.BindImageChooser;
import co.seldarel.squadr.injection.modules.BindLocationService;
import co.seldarel.squadr.injection.modules.BindLoginActivity;
import co.seldarel.squadr.injection.modules.BindMainActivity;
import co.seldarel.squadr.injection.modules.BindMapMyRunAuth;
import co.seldarel.squadr.injection.modules.BindRegistrationIntentService;
import co.seldarel.squadr.injection.modules.BindRunActivity;
import co.seldarel.squadr.injection.modules.BindRunkeeperAuth;
import co.seldarel.squadr.injection.modules.BindSplashscreen;
import co.seldarel.squadr.injection.modules.BindStepSensorService;
import co.seldarel.squadr.injection.modules.BindStravaAuth;
import co.seldarel.squadr.injection.CacheFactory;
import co.seldarel.squadr.injection.ContextModule;
import co.seldarel.squadr.injection.LoggedUserProviderFactory;
import co.seldarel.squadr.injection.LoggedUserProviderModule;
import co.seldarel.squadr.injection.NetworkModule;
import co.seldarel.squadr.injection.OkHttpClientFactory;
import co.seldarel.squadr.injection.PreferencesModule;
import co.seldarel.squadr.injection.RetrofitFactory;
import co.seldarel.squadr.injection.SRRouterFactory;
import co.seldarel.squadr.injection.SRServiceFactory;
import co.seldarel.squadr.injection.modules.ToolsFactory;
import co.seldarel.squadr.injection.modules.login.AccountStepModule;
import co.seldarel.squadr.injection.modules.login.AccountStepModuleFactory;
import co.seldarel.squadr.injection.modules.login.AvatarStepModule;
import co.seldarel.squadr.injection.modules.login.AvatarStepModuleFactory;
import co.seldarel.squadr.injection.modules.login.BindAccountStepFragment;
import co.seldarel.squadr.injection.modules.login.BindAvatarStepFragment;
import co.seldarel.squadr.injection.modules.login.BindCredentialsStepFragment;
import co.seldarel.squadr.injection.modules.login.BindDetailsStepFragment;
import co.seldarel.squadr.injection.modules.login.BindOnboardingFragment;
import co.seldarel.squadr.injection.modules.login.BindRegisterFragment;
import co.seldarel.squadr.injection.modules.login.BindSignInFragment;
import co.seldarel.squadr.injection.modules.login.BindSignupTeamManagementDialog;
import co.seldarel.squadr.injection.modules.login.BindSportsStepFragment;
import co.seldarel.squadr.injection.modules.login.BindTeamStepFragment;
import co.seldarel.squadr.injection.modules.login.BindTrackersInfoFragment;
import co.seldarel.squadr.injection.modules.login.BindTrackersStepFragment;
import co.seldarel.squadr.injection.modules.login.BindWelcomeFragment;
import co.seldarel.squadr.injection.modules.login.DetailsStepModule;
import co.seldarel.squadr.injection.modules.login.DetailsStepModuleFactory;
import co.seldarel.squadr.injection.LoginActivityModule;
import co.seldarel.squadr.injection.modules.login.LoginActivityModuleFactory;
import co.seldarel.squadr.injection.modules.login.SportsStepModule;
import co.seldarel.squadr.injection.modules.login.SportsStepModuleFactory;
import co.seldarel.squadr.injection.modules.login.TeamStepModule;
import co.seldarel.squadr.injection.modules.login.TeamStepModuleFactory;
import co.seldarel.squadr.injection.modules.login.TrackersStepModule;
import co.seldarel.squadr.injection.modules.login.TrackersStepModuleFactory;
import co.seldarel.squadr.injection.modules.main.BindAboutFragment;
import co.seldarel.squadr.injection.modules.main.BindAccountSettingsFragment;
import co.seldarel.squadr.injection.modules.main.BindChallengeFragment;
import co.seldarel.squadr.injection.modules.main.BindChallengeSetupFragment;
import co.seldarel.squadr.injection.modules.main.BindCommentsFragment;
import co.seldarel.squadr.injection.modules.main.BindConversationsFragment;
import co.seldarel.squadr.injection.modules.main.BindCreateTeamDialog;
import co.seldarel.squadr.injection.modules.main.BindEditProfileFragment;
import co.seldarel.squadr.injection.modules.main.BindEditTeamFragment;
import co.seldarel.squadr.injection.modules.main.BindFaqFragment;
import co.seldarel.squadr.injection.modules.main.BindFeedFragment;
import co.seldarel.squadr.injection.modules.main.BindFollowersFragment;
import co.seldarel.squadr.injection.modules.main.BindFragmentSettings;
import co.seldarel.squadr.injection.modules.main.BindFriendRequestsFragment;
import co.seldarel.squadr.injection.modules.main.BindFriendSuggestionsFragment;
import co.seldarel.squadr.injection.modules.main.BindFriendsFragment;
import co.seldarel.squadr.injection.modules.main.BindHelpFragment;
import co.seldarel.squadr.injection.modules.main.BindHomeFragment;
import co.seldarel.squadr.injection.modules.main.BindInfoDialog;
import co.seldarel.squadr.injection.modules.main.BindInfoFragment;
import co.seldarel.squadr.injection.modules.main.BindInviteDialog;
import co.seldarel.squadr.injection.modules.main.BindJoinTeamDialog;
import co.seldarel.squadr.injection.modules.main.BindLegalFragment;
import co.seldarel.squadr.injection.modules.main.BindLikesFragment;
import co.seldarel.squadr.injection.modules.main.BindLogoutDialog;
import co.seldarel.squadr.injection.modules.main.BindMenuFragment;
import co.seldarel.squadr.injection.modules.main.BindNotificationSettingsFragment;
import co.seldarel.squadr.injection.modules.main.BindNotificationsFragment;
import co.seldarel.squadr.injection.modules.main.BindPostsFragment;
import co.seldarel.squadr.injection.modules.main.BindProfileFragment;
import co.seldarel.squadr.injection.modules.main.BindRankingFragment;
import co.seldarel.squadr.injection.modules.main.BindRankingListFragment;
import co.seldarel.squadr.injection.modules.main.BindSearchView;
import co.seldarel.squadr.injection.modules.main.BindSocialFragment;
import co.seldarel.squadr.injection.modules.main.BindStepsFragment;
import co.seldarel.squadr.injection.modules.main.BindTeamDialog;
import co.seldarel.squadr.injection.modules.main.BindTeamFragment;
import co.seldarel.squadr.injection.modules.main.BindTeamManagementDialog;
import co.seldarel.squadr.injection.modules.main.BindTeamMembersFragment;
import co.seldarel.squadr.injection.modules.main.BindTeamsFragment;
import co.seldarel.squadr.injection.modules.main.BindTrackerConnectFragment;
import co.seldarel.squadr.injection.modules.main.BindTrackerDialog;
import co.seldarel.squadr.injection.modules.main.BindTrackerPermissionsFragment;
import co.seldarel.squadr.injection.modules.main.BindTrackerSettingsFragment;
import co.seldarel.squadr.injection.modules.main.BindTrackersFragment;
import co.seldarel.squadr.injection.modules.main.BindUnitsDialog;
import co.seldarel.squadr.injection.modules.main.BindUsersFragment;
import co.seldarel.squadr.injection.SplashscreenModule;
import co.seldarel.squadr.injection.modules.splash.SplashscreenModuleFactory;
import co.seldarel.squadr.di.scope.ActivityScope;
import co.seldarel.squadr.injection.scopes.ApplicationScope;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.ChallengeProfile_Factory;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.presenters.ChallengePresenter;
import co.seldarel.squadr.presenters.ChallengePresenterFactory;
import co.seldarel.squadr.presenters.FeedPresenter;
import co.seldarel.squadr.presenters.FeedPresenterFactory;
import co.seldarel.squadr.presenters.ProfilePresenter;
import co.seldarel.squadr.presenters.ProfilePresenterFactory;
import co.seldarel.squadr.presenters.RankingPresenter;
import co.seldarel.squadr.presenters.RankingPresenterFactory;
import co.seldarel.squadr.presenters.RunPresenter;
import co.seldarel.squadr.presenters.RunPresenterFactory;
import co.seldarel.squadr.presenters.StepsPresenter;
import co.seldarel.squadr.presenters.StepsPresenterFactory;
import co.seldarel.squadr.presenters.TeamManagementPopUpPresenter;
import co.seldarel.squadr.presenters.TeamManagementPopUpPresenterFactory;
import co.seldarel.squadr.presenters.TeamMembersPresenter;
import co.seldarel.squadr.presenters.TeamMembersPresenterFactory;
import co.seldarel.squadr.presenters.TeamPresenter;
import co.seldarel.squadr.presenters.TeamPresenterFactory;
import co.seldarel.squadr.presenters.ranking.RankingListPresenter;
import co.seldarel.squadr.presenters.signup.AccountStepPresenter;
import co.seldarel.squadr.presenters.signup.AvatarStepPresenter;
import co.seldarel.squadr.presenters.signup.CredentialsStepPresenter;
import co.seldarel.squadr.presenters.signup.DetailsStepPresenter;
import co.seldarel.squadr.presenters.signup.SportsStepPresenter;
import co.seldarel.squadr.presenters.signup.TeamStepPresenter;
import co.seldarel.squadr.presenters.signup.TrackersStepPresenter;
import co.seldarel.squadr.tools.AnalyticsTracker;
import co.seldarel.squadr.tools.AnalyticsTrackerFactory;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.tools.RealmManager;
import co.seldarel.squadr.tools.RealmManagerFactory;
import co.seldarel.squadr.tools.runningSession.LocationService;
import co.seldarel.squadr.tools.runningSession.LocationServiceInjector;
import co.seldarel.squadr.tools.login.SessionInitializer;
import co.seldarel.squadr.trackers.FitBit;
import co.seldarel.squadr.trackers.FitBitAuthInjector;
import co.seldarel.squadr.trackers.GoogleFitTracker;
import co.seldarel.squadr.trackers.GoogleFitTrackerFactory;
import co.seldarel.squadr.trackers.MapMyRun;
import co.seldarel.squadr.trackers.MapMyRunAuthBinder;
import co.seldarel.squadr.trackers.Runkeeper;
import co.seldarel.squadr.trackers.RunkeeperAuthInjector;
import co.seldarel.squadr.trackers.StepSensorService;
import co.seldarel.squadr.trackers.StepSensorServiceInjector;
import co.seldarel.squadr.trackers.TrackersManager;
import co.seldarel.squadr.trackers.TrackersManagerFactory;
import co.seldarel.squadr.trackers.garmin.GarminAuth;
import co.seldarel.squadr.trackers.garmin.GarminAuthSetters;
import co.seldarel.squadr.trackers.strava.StravaAuth;
import co.seldarel.squadr.trackers.strava.StravaAuthSetters;
import co.seldarel.squadr.views.challenge.ChallengeFragment;
import co.seldarel.squadr.fragments.ChallengeFragmentInjector;
import co.seldarel.squadr.views.feed.FeedFragment;
import co.seldarel.squadr.views.feed.FeedFragmentInjector;
import co.seldarel.squadr.views.friends.FriendRequestsFragment;
import co.seldarel.squadr.views.friends.FriendRequestsFragmentInjector;
import co.seldarel.squadr.views.friends.FriendSuggestionsFragment;
import co.seldarel.squadr.views.friends.FriendSuggestionsFragmentInjector;
import co.seldarel.squadr.views.friends.FriendsFragment;
import co.seldarel.squadr.views.friends.FriendsFragmentInjector;
import co.seldarel.squadr.views.challenge.OnboardingFragment;
import co.seldarel.squadr.views.onboarding.OnboardingFragmentInjector;
import co.seldarel.squadr.views.dashboard.ProfileFragment;
import co.seldarel.squadr.views.profile.ProfileFragmentInjector;
import co.seldarel.squadr.views.ranking.RankingFragment;
import co.seldarel.squadr.views.ranking.RankingFragmentInjector;
import co.seldarel.squadr.views.ranking.RankingListFragment;
import co.seldarel.squadr.views.ranking.RankingListFragmentInjector;
import co.seldarel.squadr.views.register.RegisterFragment;
import co.seldarel.squadr.views.register.RegisterFragmentInjector;
import co.seldarel.squadr.views.search.SearchView;
import co.seldarel.squadr.views.search.SearchViewInjector;
import co.seldarel.squadr.views.serviceinjection.SignInFragment;
import co.seldarel.squadr.views.signin.SignInFragmentInjector;
import co.seldarel.squadr.views.signup.account.AccountStepFragment;
import co.seldarel.squadr.views.signup.account.AccountStepFragmentInjector;
import co.seldarel.squadr.views.signup.avatar.AvatarStepFragment;
import co.seldarel.squadr.views.signup.avatar.AvatarStepFragmentInjector;
import co.seldarel.squadr.views.signup.credentials.CredentialsStepFragment;
import co.seldarel.squadr.views.signup.credentials.CredentialsStepFragmentInjector;
import co.seldarel.squadr.views.signup.details.DetailsStepFragment;
import co.seldarel.squadr.views.signup.details.DetailsStepFragmentInjector;
import co.seldarel.squadr.views.signup.sports.SportsStepFragment;
import co.seldarel.squadr.views.signup.sports.SportsStepFragmentInjector;
import co.seldarel.squadr.views.signup.team.TeamStepFragment;
import co.seldarel.squadr.views.signup.team.TeamStepFragmentInjector;
import co.seldarel.squadr.views.signup.trackers.TrackersInfoFragment;
import co.seldarel.squadr.views.signup.trackers.TrackersInfoFragmentInjector;
import co.seldarel.squadr.views.signup.trackers.TrackersStepFragment;
import co.seldarel.squadr.views.signup.trackers.TrackersStepFragmentInjector;
import co.seldarel.squadr.views.steps.StepsFragment;
import co.seldarel.squadr.views.steps.StepsFragmentInjector;
import co.seldarel.squadr.views.team.TeamFragment;
import co.seldarel.squadr.views.team.TeamFragmentInjector;
import co.seldarel.squadr.views.team.TeamMembersFragment;
import co.seldarel.squadr.views.team.TeamMembersFragmentInjector;
import co.seldarel.squadr.views.teammanagement.CreateTeamDialog;
import co.seldarel.squadr.views.teammanagement.CreateTeamDialogInjector;
import co.seldarel.squadr.views.teammanagement.JoinTeamDialog;
import co.seldarel.squadr.views.teammanagement.JoinTeamDialogInjector;
import co.seldarel.squadr.views.teammanagement.TeamManagementDialog;
import co.seldarel.squadr.views.teammanagement.TeamManagementDialogInjector;
import co.seldarel.squadr.views.welcome.WelcomeFragment;
import co.seldarel.squadr.views.welcome.WelcomeFragmentInjector;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.ReferenceReleasingProvider;
import dagger.internal.ReferenceReleasingProviderManager;
import dagger.releasablereferences.ReleasableReferenceManager;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The app injector
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each builder provider returns a new subcomponent builder on every get(). An activity or
   * service injected twice therefore gets two separate subcomponents, and each has its own
   * activity-level objects. The providers are looked up by class in activityInjectorMap and
   * serviceInjectorMap.
   */
  private Provider<BindSplashscreen.SplashscreenSubcomponent.Builder> splashscreenBuilderProvider;

  private Provider<BindLoginActivity.LoginActivitySubcomponent.Builder> loginActivityBuilderProvider;

  private Provider<BindMainActivity.MainActivitySubcomponent.Builder> mainActivityBuilderProvider;

  private Provider<BindRunActivity.RunActivitySubcomponent.Builder> runActivityBuilderProvider;

  private Provider<BindChallengeEndActivity.ChallengeEndActivitySubcomponent.Builder> challengeEndActivityBuilderProvider;

  private Provider<BindGarminAuth.GarminAuthSubcomponent.Builder> garminAuthBuilderProvider;

  private Provider<BindRunkeeperAuth.RunkeeperAuthSubcomponent.Builder> runkeeperAuthBuilderProvider;

  private Provider<BindStravaAuth.StravaAuthSubcomponent.Builder> stravaAuthBuilderProvider;

  private Provider<BindMapMyRunAuth.MapMyRunAuthSubcomponent.Builder> mapMyRunAuthBuilderProvider;

  private Provider<BindFitBitAuth.FitBitAuthSubcomponent.Builder> fitBitAuthBuilderProvider;

  private Provider<BindImageChooser.ImageChooserSubcomponent.Builder> imageChooserBuilderProvider;

  private Provider<BindRegistrationIntentService.RegistrationIntentServiceSubcomponent.Builder> registrationIntentServiceBuilderProvider;

  private Provider<BindLocationService.LocationServiceSubcomponent.Builder> locationServiceBuilderProvider;

  private Provider<BindStepSensorService.StepSensorServiceSubcomponent.Builder> stepSensorServiceBuilderProvider;

  /**
   * The shared dependencies start here. Every one except applicationProvider is wrapped in a
   * ReferenceReleasingProvider registered with referenceManager. Each one hands out a single
   * cached instance per component, and that manager can release and later restore the strong
   * reference to it.
   */
  private Provider<GlobalApplication> applicationProvider;

  private Provider<Context> contextProvider;

  private Provider<Cache> cacheProvider;

  private Provider<PreferenceStore> preferencesProvider;

  private Provider<MainNavigator> mainNavigatorProvider;

  private Provider<LoggedUserProvider> loggedUserProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<SRService> srServiceProvider;

  private Provider<ChallengeProfile> challengeProfileProvider;

  private Provider<SRRouter> srRouterProvider;

  private Provider<PhotoPicker> photoPickerProvider;

  /**
   * The field names do not follow the types. toolsProvider holds the AnalyticsTracker,
   * trackerProvider the GoogleFitTracker, and trackerRouterProvider the StepsSyncManager.
   */
  private Provider<AnalyticsTracker> toolsProvider;

  private Provider<RealmManager> realmManagerProvider;

  private Provider<GoogleFitTracker> trackerProvider;

  private Provider<StepsSyncManager> trackerRouterProvider;

  /**
   * These two wrap the manager fields as providers so that RunActivity and the location and
   * step-sensor services can be handed a manager. They read the field each time get() is called.
   */
  private Provider<ReleasableReferenceManager> activityReferenceManagerProvider;

  private Provider<ReleasableReferenceManager> referenceManagerProvider;

  /**
   * To create the component, seed the GlobalApplication on the returned builder and then call
   * build(). build() fails if no application was seeded.
   */
  public static AppComponent.Builder newBuilder() {
    return new Builder();
  }

  private DaggerAppComponent(Builder builder) {

    initialize(builder);
  }

  /**
   * Order matters here. Each provider field is passed by value into the factories below it, so it
   * must be assigned before any factory that depends on it. For example, moving cacheProvider
   * above contextProvider would pass null into CacheFactory. The builder providers at the top read
   * fields only when get() runs, so they can stay first. referenceManager and
   * activityReferenceManager are field initializers. Java runs those before the constructor body,
   * so both are set here even though they are declared further down.
   */
  private void initialize(final Builder builder) {
    this.splashscreenBuilderProvider =
        new Provider<BindSplashscreen.SplashscreenSubcomponent.Builder>() {
          @Override
          public BindSplashscreen.SplashscreenSubcomponent.Builder get() {
            return new SplashscreenBuilderImpl();
          }
        };
    this.loginActivityBuilderProvider =
        new Provider<BindLoginActivity.LoginActivitySubcomponent.Builder>() {
          @Override
          public BindLoginActivity.LoginActivitySubcomponent.Builder get() {
            return new LoginActivityBuilderImpl();
          }
        };
    this.mainActivityBuilderProvider =
        new Provider<BindMainActivity.MainActivitySubcomponent.Builder>() {
          @Override
          public BindMainActivity.MainActivitySubcomponent.Builder get() {
            return new MainActivityBuilderImpl();
          }
        };
    this.runActivityBuilderProvider =
        new Provider<BindRunActivity.RunActivitySubcomponent.Builder>() {
          @Override
          public BindRunActivity.RunActivitySubcomponent.Builder get() {
            return new RunActivityBuilderImpl();
          }
        };
    this.challengeEndActivityBuilderProvider =
        new Provider<BindChallengeEndActivity.ChallengeEndActivitySubcomponent.Builder>() {
          @Override
          public BindChallengeEndActivity.ChallengeEndActivitySubcomponent.Builder get() {
            return new ChallengeEndActivityBuilderImpl();
          }
        };
    this.garminAuthBuilderProvider =
        new Provider<BindGarminAuth.GarminAuthSubcomponent.Builder>() {
          @Override
          public BindGarminAuth.GarminAuthSubcomponent.Builder get() {
            return new GarminAuthBuilderImpl();
          }
        };
    this.runkeeperAuthBuilderProvider =
        new Provider<BindRunkeeperAuth.RunkeeperAuthSubcomponent.Builder>() {
          @Override
          public BindRunkeeperAuth.RunkeeperAuthSubcomponent.Builder get() {
            return new RunkeeperAuthBuilderImpl();
          }
        };
    this.stravaAuthBuilderProvider =
        new Provider<BindStravaAuth.StravaAuthSubcomponent.Builder>() {
          @Override
          public BindStravaAuth.StravaAuthSubcomponent.Builder get() {
            return new StravaAuthBuilderImpl();
          }
        };
    this.mapMyRunAuthBuilderProvider =
        new Provider<BindMapMyRunAuth.MapMyRunAuthSubcomponent.Builder>() {
          @Override
          public BindMapMyRunAuth.MapMyRunAuthSubcomponent.Builder get() {
            return new MapMyRunAuthBuilderImpl();
          }
        };
    this.fitBitAuthBuilderProvider =
        new Provider<BindFitBitAuth.FitBitAuthSubcomponent.Builder>() {
          @Override
          public BindFitBitAuth.FitBitAuthSubcomponent.Builder get() {
            return new FitBitAuthBuilderImpl();
          }
        };
    this.imageChooserBuilderProvider =
        new Provider<BindImageChooser.ImageChooserSubcomponent.Builder>() {
          @Override
          public BindImageChooser.ImageChooserSubcomponent.Builder get() {
            return new ImageChooserBuilderImpl();
          }
        };
    this.registrationIntentServiceBuilderProvider =
        new Provider<BindRegistrationIntentService.RegistrationIntentServiceSubcomponent.Builder>() {
          @Override
          public BindRegistrationIntentService.RegistrationIntentServiceSubcomponent.Builder get() {
            return new RegistrationIntentServiceBuilderImpl();
          }
        };
    this.locationServiceBuilderProvider =
        new Provider<BindLocationService.LocationServiceSubcomponent.Builder>() {
          @Override
          public BindLocationService.LocationServiceSubcomponent.Builder get() {
            return new LocationServiceBuilderImpl();
          }
        };
    this.stepSensorServiceBuilderProvider =
        new Provider<BindStepSensorService.StepSensorServiceSubcomponent.Builder>() {
          @Override
          public BindStepSensorService.StepSensorServiceSubcomponent.Builder get() {
            return new StepSensorServiceBuilderImpl();
          }
        };
    // builder.application cannot be null here because Builder.build() rejects a missing
    // application.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // Context comes from the seeded application through ContextModule. The cache, preferences,
    // analytics and tracker providers below all take it, so it must be assigned first.
    this.contextProvider =
        ReferenceReleasingProvider.create(
            AppContextFactory.create(builder.contextModule, applicationProvider), referenceManager);
    this.cacheProvider = ReferenceReleasingProvider.create( CacheFactory.create(builder.networkModule, contextProvider), referenceManager);
    this.preferencesProvider = ReferenceReleasingProvider.create( ToolsFactory.create(builder.preferencesModule, contextProvider), referenceManager);
    this.mainNavigatorProvider = ReferenceReleasingProvider.create( NavigatorFactory.create(), referenceManager);
    // LoggedUserProvider needs both preferencesProvider and mainNavigatorProvider, so both must be
    // assigned above it.
    this.loggedUserProvider =
        ReferenceReleasingProvider.create( LoggedUserProviderFactory.create(
            builder.loggedUserProviderModule, preferencesProvider, mainNavigatorProvider) , referenceManager);
    // The HTTP client takes the cache and the logged-in user, so both must already exist. Retrofit
    // is built on this client, and SRService and SRRouter are built on Retrofit, in that order.
    this.okHttpClientProvider =
        ReferenceReleasingProvider.create(  OkHttpClientFactory.create(builder.networkModule, cacheProvider, loggedUserProvider) , referenceManager);
    this.retrofitProvider =
        ReferenceReleasingProvider.create( RetrofitFactory.create(builder.networkModule, okHttpClientProvider), referenceManager);
    this.srServiceProvider =
        ReferenceReleasingProvider.create(
            SRServiceFactory.create(builder.networkModule, retrofitProvider), referenceManager);
    // This factory takes no dependencies. The ChallengeProfile is still one shared instance that
    // referenceManager can release.
    this.challengeProfileProvider =
        ReferenceReleasingProvider.create( ChallengeProfile_Factory.create() , referenceManager);
    this.srRouterProvider =
        ReferenceReleasingProvider.create( SRRouterFactory.create(builder.networkModule, retrofitProvider), referenceManager);
    // PhotoPicker depends on srRouterProvider, which is assigned just above.
    this.photoPickerProvider =
        ReferenceReleasingProvider.create(  PhotoPickerFactory.create(contextProvider, loggedUserProvider, srRouterProvider), referenceManager );
    this.toolsProvider = ReferenceReleasingProvider.create( AnalyticsTrackerFactory.create(contextProvider), referenceManager);
    // No dependency is passed in. The RealmManager is shared like the other application-level
    // objects.
    this.realmManagerProvider = ReferenceReleasingProvider.create( RealmManagerFactory.getInstance() , referenceManager);
    this.trackerProvider =
        ReferenceReleasingProvider.create( GoogleFitTrackerFactory.create(contextProvider, loggedUserProvider, preferencesProvider), referenceManager);
    // StepsSyncManager takes five earlier providers, including trackerProvider, so it has to come
    // after all of them.
    this.trackerRouterProvider =
        ReferenceReleasingProvider.create(
            StepsSyncManagerFactory.create(
                srServiceProvider, loggedUserProvider, realmManagerProvider, preferencesProvider, trackerProvider), referenceManager);
    // This reads the field when get() is called rather than capturing a value, so it always
    // returns the manager this component owns.
    this.activityReferenceManagerProvider = new Provider<ReleasableReferenceManager>() {
      @Override
      public ReleasableReferenceManager get() {
        return DaggerAppComponent.this.activityReferenceManager;
      }
    };
    this.referenceManagerProvider = new Provider<ReleasableReferenceManager>() {
      @Override
      public ReleasableReferenceManager get() {
        return DaggerAppComponent.this.referenceManager;
      }
    };
  }

  /**
   * Called once with the running application. Until it runs, the application holds no dispatching
   * injectors, so no activity or service listed below can be injected through it.
   */
  @Override
  public void inject(GlobalApplication globalApplication) {
    injectApplication(globalApplication);
  }

  /**
   * Both injectors are built here from the current maps. Entries added to the maps later would not
   * reach an application that was already injected.
   */
  private GlobalApplication injectApplication(GlobalApplication instance) {
    GlobalApplicationInjector.injectActivityInjector(instance, activityInjector());
    GlobalApplicationInjector.injectServiceInjector(instance, serviceInjector());
    return instance;
  }

  // The subcomponent builder providers are stored with their own types and widened here.
  @SuppressWarnings({"unchecked", "rawtypes"})
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
  activityInjectorMap() {
    // The capacity 11 equals the number of entries, so keep it in step when an activity is added
    // or removed. The keys are typed Class<? extends Activity>, so GarminAuth, the nested auth
    // classes and ImageChooser must be Activity subclasses for this to compile. An activity
    // missing from this map cannot be injected through activityInjector().
    return MapBuilder
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
          newMapBuilder(11)
        .put(Splashscreen.class, (Provider) this.splashscreenBuilderProvider)
        .put(LoginActivity.class, (Provider) this.loginActivityBuilderProvider)
        .put(MainActivity.class, (Provider) this.mainActivityBuilderProvider)
        .put(RunActivity.class, (Provider) this.runActivityBuilderProvider)
        .put(ChallengeEndActivity.class, (Provider) this.challengeEndActivityBuilderProvider)
        .put(GarminAuth.class, (Provider) this.garminAuthBuilderProvider)
        .put(Runkeeper.RunkeeperAuth.class, (Provider) this.runkeeperAuthBuilderProvider)
        .put(StravaAuth.class, (Provider) this.stravaAuthBuilderProvider)
        .put(MapMyRun.MapMyRunAuth.class, (Provider) this.mapMyRunAuthBuilderProvider)
        .put(FitBit.FitBitAuth.class, (Provider) this.fitBitAuthBuilderProvider)
        .put(ImageChooser.class, (Provider) this.imageChooserBuilderProvider)
        .build();
  }

  /**
   * A new map and a new injector are built on every call. The only caller is injectApplication.
   */
  private DispatchingAndroidInjector<Activity> activityInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(activityInjectorMap());
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>
  serviceInjectorMap() {
    // The capacity 3 equals the number of service entries. Any service injected through
    // serviceInjector() must be listed here.
    return MapBuilder
        .<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>
            newMapBuilder(3)
        .put(RegistrationIntentService.class, (Provider) this.registrationIntentServiceBuilderProvider)
        .put(LocationService.class, (Provider) this.locationServiceBuilderProvider)
        .put(StepSensorService.class, (Provider) this.stepSensorServiceBuilderProvider)
        .build();
  }

  private DispatchingAndroidInjector<Service> serviceInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(serviceInjectorMap());
  }

  /**
   * This manager covers the ApplicationScope providers, which includes every shared provider in
   * initialize(). LocationService and StepSensorService receive it through
   * referenceManagerProvider.
   */
  private final ReferenceReleasingProviderManager referenceManager = new ReferenceReleasingProviderManager(ApplicationScope.class);

  /**
   * This is a single ActivityScope manager for the whole component. The activity-level providers
   * of every Splashscreen, LoginActivity, MainActivity and RunActivity subcomponent register with
   * it, so there is one shared manager rather than one per activity. RunActivity receives it
   * through activityReferenceManagerProvider.
   */
  private final ReferenceReleasingProviderManager activityReferenceManager = new ReferenceReleasingProviderManager(ActivityScope.class);

  /**
   * Of the five inputs only the application is required. Every module has a no-argument default.
   */
  private static final class Builder extends AppComponent.Builder {
    private GlobalApplication application;

    private ContextModule contextModule;

    private NetworkModule networkModule;

    private PreferencesModule preferencesModule;

    private LoggedUserProviderModule
        loggedUserProviderModule;

    @Override
    public AppComponent build() {
      // A module that was not supplied is created with its default constructor, so callers only
      // need to set a module to override it.
      if (contextModule == null) {
        this.contextModule = new ContextModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (preferencesModule == null) {
        this.preferencesModule = new PreferencesModule();
      }
      if (loggedUserProviderModule == null) {
        this.loggedUserProviderModule = new LoggedUserProviderModule();
      }
      // This check comes after the module defaults. A missing application fails build() with an
      // IllegalStateException that names GlobalApplication.
      if (application == null) {
        throw new IllegalStateException(GlobalApplication.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public void seedInstance(GlobalApplication application) {
      // Null is rejected here, at seeding time. The check in build() therefore only catches a
      // builder on which seedInstance was never called.
      this.application = Preconditions.checkNotNull(application);
    }
  }

  /**
   * SplashscreenModule is optional and defaulted. The Splashscreen itself is required because the
   * session initializer is built from it.
   */
  private final class SplashscreenBuilderImpl
      extends BindSplashscreen.SplashscreenSubcomponent.Builder {
    private SplashscreenModule module;

    private Splashscreen target;

    @Override
    public BindSplashscreen.SplashscreenSubcomponent build() {
      if (module == null) {
        this.module = new SplashscreenModule();
      }
      if (target == null) {
        throw new IllegalStateException(Splashscreen.class.getCanonicalName() + " must be set");
      }
      return new SplashscreenInjectorImpl(this);
    }

    @Override
    public void seedInstance(Splashscreen instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * This subcomponent has empty fragment maps, so no fragment shown inside Splashscreen can be
   * injected through it.
   */
  private final class SplashscreenInjectorImpl
      implements BindSplashscreen.SplashscreenSubcomponent {
    private Provider<Splashscreen> splashscreenProvider;

    private Provider<SessionInitializer> sessionInitializerProvider;

    private SplashscreenInjectorImpl(SplashscreenBuilderImpl builder) {
      initialize(builder);
    }

    /**
     * With an empty map, dispatch finds no factory for any support fragment.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment>
    frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>emptyMap());
    }

    /**
     * splashscreenProvider must be assigned before the module factory that takes it. The
     * SessionInitializer is registered with activityReferenceManager and lives in this
     * subcomponent, so each Splashscreen injection gets its own.
     */
    private void initialize(final SplashscreenBuilderImpl builder) {
      this.splashscreenProvider = InstanceFactory.create(builder.target);
      this.sessionInitializerProvider =
          ReferenceReleasingProvider.create( SplashscreenModuleFactory.create(
              builder.module,
              splashscreenProvider,
              loggedUserProvider,
              srRouterProvider,
              preferencesProvider) ,  activityReferenceManager);
    }

    @Override
    public void inject(Splashscreen instance) {
      injectMembers(instance);
    }

    /**
     * The shared providers give the same objects to every activity. Only
     * sessionInitializerProvider is specific to this subcomponent.
     */
    private Splashscreen injectMembers(Splashscreen instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, fragmentInjector());
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, frameworkFragmentInjector());
      SplashscreenInjector.injectSrService(instance, srServiceProvider.get());
      SplashscreenInjector.injectPreferences(instance, preferencesProvider.get());
      SplashscreenInjector.injectChallengeProfile(instance, challengeProfileProvider.get());
      SplashscreenInjector.injectSessionManager(instance, sessionInitializerProvider.get());
      return instance;
    }
  }

  /**
   * LoginActivityModule is optional and defaulted. The LoginActivity is required because the
   * module builds the SessionInitializer from it.
   */
  private final class LoginActivityBuilderImpl
      extends BindLoginActivity.LoginActivitySubcomponent.Builder {
    private LoginActivityModule module;

    private LoginActivity target;

    @Override
    public BindLoginActivity.LoginActivitySubcomponent build() {
      if (module == null) {
        this.module = new LoginActivityModule();
      }
      if (target == null) {
        throw new IllegalStateException(
            LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivityInjectorImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * This subcomponent hosts the sign-in and sign-up screens. The nested subcomponents read this
   * activity's sessionInitializerProvider and popupManagerProvider through
   * LoginActivityInjectorImpl.this. As a result, all fragments and dialogs injected inside one
   * LoginActivity share those two instances.
   */
  private final class LoginActivityInjectorImpl
      implements BindLoginActivity.LoginActivitySubcomponent {
    private Provider<BindOnboardingFragment.OnboardingFragmentSubcomponent.Builder> onboardingFragmentBuilderProvider;

    private Provider<BindWelcomeFragment.WelcomeFragmentSubcomponent.Builder> welcomeFragmentBuilderProvider;

    private Provider<BindCredentialsStepFragment.CredentialsStepFragmentSubcomponent.Builder> credentialsStepFragmentBuilderProvider;

    private Provider<BindTeamStepFragment.TeamStepFragmentSubcomponent.Builder> teamStepFragmentBuilderProvider;

    private Provider<BindDetailsStepFragment.DetailsStepFragmentSubcomponent.Builder> detailsStepFragmentBuilderProvider;

    private Provider<BindSportsStepFragment.SportsStepFragmentSubcomponent.Builder> sportsStepFragmentBuilderProvider;

    private Provider<BindAccountStepFragment.AccountStepFragmentSubcomponent.Builder> accountStepFragmentBuilderProvider;

    private Provider<BindTrackersInfoFragment.TrackersInfoFragmentSubcomponent.Builder> trackersInfoFragmentBuilderProvider;

    private Provider<BindAvatarStepFragment.AvatarStepFragmentSubcomponent.Builder> avatarStepFragmentBuilderProvider;

    private Provider<BindTrackersStepFragment.TrackersStepFragmentSubcomponent.Builder> trackersStepFragmentBuilderProvider;

    private Provider<BindSignupTeamManagementDialog.TeamManagementDialogSubcomponent.Builder> teamManagementDialogBuilderProvider;

    private Provider<BindSignInFragment.SignInFragmentSubcomponent.Builder> signInFragmentBuilderProvider;

    private Provider<BindRegisterFragment.RegisterFragmentSubcomponent.Builder> registerFragmentBuilderProvider;

    private Provider<LoginActivity> loginActivityProvider;

    private Provider<SessionInitializer> sessionInitializerProvider;

    private Provider<PopupManager> popupManagerProvider;

    private LoginActivityInjectorImpl(LoginActivityBuilderImpl builder) {
      initialize(builder);
    }

    /**
     * The capacity 13 equals the number of entries. TeamManagementDialog maps to the sign-up
     * binding here, while MainActivity's map binds the same class to a different subcomponent.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(13)
          .put(OnboardingFragment.class, (Provider) this.onboardingFragmentBuilderProvider)
          .put(WelcomeFragment.class, (Provider) this.welcomeFragmentBuilderProvider)
          .put(CredentialsStepFragment.class, (Provider) this.credentialsStepFragmentBuilderProvider)
          .put(TeamStepFragment.class, (Provider) this.teamStepFragmentBuilderProvider)
          .put(DetailsStepFragment.class, (Provider) this.detailsStepFragmentBuilderProvider)
          .put(SportsStepFragment.class, (Provider) this.sportsStepFragmentBuilderProvider)
          .put(AccountStepFragment.class, (Provider) this.accountStepFragmentBuilderProvider)
          .put(TrackersInfoFragment.class, (Provider) this.trackersInfoFragmentBuilderProvider)
          .put(AvatarStepFragment.class, (Provider) this.avatarStepFragmentBuilderProvider)
          .put(TrackersStepFragment.class, (Provider) this.trackersStepFragmentBuilderProvider)
          .put(TeamManagementDialog.class, (Provider) this.teamManagementDialogBuilderProvider)
          .put(SignInFragment.class, (Provider) this.signInFragmentBuilderProvider)
          .put(RegisterFragment.class, (Provider) this.registerFragmentBuilderProvider)
          .build();
    }

    /**
     * A new map and injector are built on every call, so each nested fragment injection builds its
     * own.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment>
    frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>emptyMap());
    }

    /**
     * loginActivityProvider must be assigned before sessionInitializerProvider, which takes it.
     * The fragment builder providers only read fields lazily, so they can come first.
     */
    private void initialize(final LoginActivityBuilderImpl builder) {
      this.onboardingFragmentBuilderProvider = new Provider<BindOnboardingFragment.OnboardingFragmentSubcomponent.Builder>() {
        @Override
        public BindOnboardingFragment.OnboardingFragmentSubcomponent.Builder get() {
          return new OnboardingFragmentBuilderImpl();
        }
      };
      this.welcomeFragmentBuilderProvider = new Provider<BindWelcomeFragment.WelcomeFragmentSubcomponent.Builder>() {
        @Override
        public BindWelcomeFragment.WelcomeFragmentSubcomponent.Builder get() {
          return new WelcomeFragmentBuilderImpl();
        }
      };
      this.credentialsStepFragmentBuilderProvider = new Provider<BindCredentialsStepFragment.CredentialsStepFragmentSubcomponent.Builder>() {
        @Override
        public BindCredentialsStepFragment.CredentialsStepFragmentSubcomponent.Builder get() {
          return new CredentialsStepFragmentBuilderImpl();
        }
      };
      this.teamStepFragmentBuilderProvider = new Provider<BindTeamStepFragment.TeamStepFragmentSubcomponent.Builder>() {
        @Override
        public BindTeamStepFragment.TeamStepFragmentSubcomponent.Builder get() {
          return new TeamStepFragmentBuilderImpl();
        }
      };
      this.detailsStepFragmentBuilderProvider = new Provider<BindDetailsStepFragment.DetailsStepFragmentSubcomponent.Builder>() {
        @Override
        public BindDetailsStepFragment.DetailsStepFragmentSubcomponent.Builder get() {
          return new DetailsStepFragmentBuilderImpl();
        }
      };
      this.sportsStepFragmentBuilderProvider = new Provider<BindSportsStepFragment.SportsStepFragmentSubcomponent.Builder>() {
        @Override
        public BindSportsStepFragment.SportsStepFragmentSubcomponent.Builder get() {
          return new SportsStepFragmentBuilderImpl();
        }
      };
      this.accountStepFragmentBuilderProvider = new Provider<BindAccountStepFragment.AccountStepFragmentSubcomponent.Builder>() {
        @Override
        public BindAccountStepFragment.AccountStepFragmentSubcomponent.Builder get() {
          return new AccountStepFragmentBuilderImpl();
        }
      };
      this.trackersInfoFragmentBuilderProvider = new Provider<BindTrackersInfoFragment.TrackersInfoFragmentSubcomponent.Builder>() {
        @Override
        public BindTrackersInfoFragment.TrackersInfoFragmentSubcomponent.Builder get() {
          return new TrackersInfoFragmentBuilderImpl();
        }
      };
      this.avatarStepFragmentBuilderProvider = new Provider<BindAvatarStepFragment.AvatarStepFragmentSubcomponent.Builder>() {
        @Override
        public BindAvatarStepFragment.AvatarStepFragmentSubcomponent.Builder get() {
          return new AvatarStepFragmentBuilderImpl();
        }
      };
      this.trackersStepFragmentBuilderProvider = new Provider<BindTrackersStepFragment.TrackersStepFragmentSubcomponent.Builder>() {
        @Override
        public BindTrackersStepFragment.TrackersStepFragmentSubcomponent.Builder get() {
          return new TrackersStepFragmentBuilderImpl();
        }
      };
      this.teamManagementDialogBuilderProvider = new Provider<BindSignupTeamManagementDialog.TeamManagementDialogSubcomponent.Builder>() {
        @Override
        public BindSignupTeamManagementDialog.TeamManagementDialogSubcomponent.Builder get() {
          return new TeamManagementDialogBuilderImpl();
        }
      };
      this.signInFragmentBuilderProvider = new Provider<BindSignInFragment.SignInFragmentSubcomponent.Builder>() {
        @Override
        public BindSignInFragment.SignInFragmentSubcomponent.Builder get() {
          return new SignInFragmentBuilderImpl();
        }
      };
      this.registerFragmentBuilderProvider = new Provider<BindRegisterFragment.RegisterFragmentSubcomponent.Builder>() {
        @Override
        public BindRegisterFragment.RegisterFragmentSubcomponent.Builder get() {
          return new RegisterFragmentBuilderImpl();
        }
      };
      this.loginActivityProvider = InstanceFactory.create(builder.target);
      this.sessionInitializerProvider =
          ReferenceReleasingProvider.create(
              LoginActivityModuleFactory.create(
                  builder.module, loginActivityProvider, loggedUserProvider, srRouterProvider, preferencesProvider),
              activityReferenceManager);
      // This PopupManager belongs to this LoginActivity subcomponent. MainActivityInjectorImpl
      // creates a separate one, so the two activities do not share a PopupManager through these
      // providers.
      this.popupManagerProvider =
          ReferenceReleasingProvider.create(
              PopupManagerFactory.create(loggedUserProvider, preferencesProvider), activityReferenceManager);
    }

    @Override
    public void inject(LoginActivity instance) {
      injectMembers(instance);
    }

    /**
     * The SessionInitializer given to the activity is the same instance that its sign-in, register
     * and step fragments receive.
     */
    private LoginActivity injectMembers(LoginActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector());
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector());
      LoginActivityInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
      LoginActivityInjector.injectSrService(instance, srServiceProvider.get());
      LoginActivityInjector.injectPreferenceStore(instance, preferencesProvider.get());
      LoginActivityInjector.injectChallengeProfile(instance, challengeProfileProvider.get());
      LoginActivityInjector.injectSessionInitializer(instance, sessionInitializerProvider.get());
      return instance;
    }

    /**
     * RegisterFragment keeps nothing from its builder. Everything comes from shared providers,
     * plus the enclosing activity's SessionInitializer.
     */
    private final class RegisterFragmentInjectorImpl implements BindRegisterFragment.RegisterFragmentSubcomponent {
      private RegisterFragmentInjectorImpl(RegisterFragmentBuilderImpl builder) {}

      @Override
      public void inject(RegisterFragment instance) {
        injectMembers(instance);
      }

      private RegisterFragment injectMembers(RegisterFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, LoginActivityInjectorImpl.this.fragmentInjector());
        RegisterFragmentInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
        RegisterFragmentInjector.injectSrService(instance, srServiceProvider.get());
        RegisterFragmentInjector.injectSrRouter(instance, srRouterProvider.get());
        RegisterFragmentInjector.injectPreferenceStore(instance, preferencesProvider.get());
        RegisterFragmentInjector.injectChallengeProfile(instance, challengeProfileProvider.get());
        RegisterFragmentInjector.injectSessionInitializer(instance, LoginActivityInjectorImpl.this.sessionInitializerProvider.get());
        RegisterFragmentInjector.injectAnalyticsTracker(instance, toolsProvider.get());
        return instance;
      }
    }

    private final class RegisterFragmentBuilderImpl extends BindRegisterFragment.RegisterFragmentSubcomponent.Builder {
      private RegisterFragment target;

      @Override
      public BindRegisterFragment.RegisterFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(RegisterFragment.class.getCanonicalName() + " must be set");
        }
        return new RegisterFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(RegisterFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Like RegisterFragment, this fragment takes its SessionInitializer from the enclosing
     * LoginActivity subcomponent.
     */
    private final class SignInFragmentInjectorImpl implements BindSignInFragment.SignInFragmentSubcomponent {
      private SignInFragmentInjectorImpl(SignInFragmentBuilderImpl builder) {}

      @Override
      public void inject(SignInFragment instance) {
        injectMembers(instance);
      }

      private SignInFragment injectMembers(SignInFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, LoginActivityInjectorImpl.this.fragmentInjector());
        SignInFragmentInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
        SignInFragmentInjector.injectSrService(instance, srServiceProvider.get());
        SignInFragmentInjector.injectSrRouter(instance, srRouterProvider.get());
        SignInFragmentInjector.injectPreferenceStore(instance, preferencesProvider.get());
        SignInFragmentInjector.injectChallengeProfile(instance, challengeProfileProvider.get());
        SignInFragmentInjector.injectSessionInitializer(instance, LoginActivityInjectorImpl.this.sessionInitializerProvider.get());
        SignInFragmentInjector.injectAnalyticsTracker(instance, toolsProvider.get());
        return instance;
      }
    }

    private final class SignInFragmentBuilderImpl extends BindSignInFragment.SignInFragmentSubcomponent.Builder {
      private SignInFragment target;

      @Override
      public BindSignInFragment.SignInFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(SignInFragment.class.getCanonicalName() + " must be set");
        }
        return new SignInFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(SignInFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * This is the sign-up binding of TeamManagementDialog. Its presenter is given the
     * LoginActivity's PopupManager, not the one from MainActivity.
     */
    private final class TeamManagementDialogInjectorImpl implements BindSignupTeamManagementDialog.TeamManagementDialogSubcomponent {
      private Provider<TeamManagementDialog> viewProvider;

      private Provider<TeamManagementPopUpPresenter> presenterProvider;

      private TeamManagementDialogInjectorImpl(TeamManagementDialogBuilderImpl builder) {
        initialize(builder);
      }

      private void initialize(TeamManagementDialogBuilderImpl builder) {
        this.viewProvider = InstanceFactory.create(builder.target);
        // viewProvider must be assigned before the presenter factory that takes it. DoubleCheck
        // caches one presenter per subcomponent. Because a new subcomponent is built for each
        // injection, that amounts to one presenter per dialog instance.
        this.presenterProvider = DoubleCheck.provider(TeamManagementPopUpPresenterFactory.create(viewProvider, loggedUserProvider, srRouterProvider, retrofitProvider,
            LoginActivityInjectorImpl.this.popupManagerProvider));
      }

      @Override
      public void inject(TeamManagementDialog instance) {
        injectMembers(instance);
      }

      private TeamManagementDialog injectMembers(TeamManagementDialog instance) {
        dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(instance, LoginActivityInjectorImpl.this.fragmentInjector());
        TeamManagementDialogInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
      }
    }

    private final class TeamManagementDialogBuilderImpl extends BindSignupTeamManagementDialog.TeamManagementDialogSubcomponent.Builder {
      private TeamManagementDialog target;

      @Override
      public BindSignupTeamManagementDialog.TeamManagementDialogSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(TeamManagementDialog.class.getCanonicalName() + " must be set");
        }
        return new TeamManagementDialogInjectorImpl(this);
      }

      @Override
      public void seedInstance(TeamManagementDialog instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The TrackersStep presenter comes from TrackersStepModule and is cached per fragment
     * instance, as for the dialog above.
     */
    private final class TrackersStepFragmentInjectorImpl implements BindTrackersStepFragment.TrackersStepFragmentSubcomponent {
      private Provider<TrackersStepFragment> viewProvider;

      private Provider<TrackersStepPresenter> presenterProvider;

      private TrackersStepFragmentInjectorImpl(TrackersStepFragmentBuilderImpl builder) {
        initialize(builder);
      }

      private void initialize(TrackersStepFragmentBuilderImpl builder) {
        this.viewProvider = InstanceFactory.create(builder.target);
        this.presenterProvider = DoubleCheck.provider(TrackersStepModuleFactory.create(builder.module, viewProvider, loggedUserProvider, retrofitProvider,
            srServiceProvider, srRouterProvider, LoginActivityInjectorImpl.this.sessionInitializerProvider));
      }

      @Override
      public void inject(TrackersStepFragment instance) {
        injectMembers(instance);
      }

      private TrackersStepFragment injectMembers(TrackersStepFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, LoginActivityInjectorImpl.this.fragmentInjector());
        TrackersStepFragmentInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
      }
    }

    private final class TrackersStepFragmentBuilderImpl extends BindTrackersStepFragment.TrackersStepFragmentSubcomponent.Builder {
      private TrackersStepModule module;

      private TrackersStepFragment target;

      @Override
      public BindTrackersStepFragment.TrackersStepFragmentSubcomponent build() {
        // TrackersStepModule has a no-argument default. Only the fragment must be seeded.
        if (module == null) {
          this.module = new TrackersStepModule();
        }
        if (target == null) {
          throw new IllegalStateException(TrackersStepFragment.class.getCanonicalName() + " must be set");
        }
        return new TrackersStepFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(TrackersStepFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The AvatarStep presenter gets the shared PhotoPicker and this activity's SessionInitializer.
     */
    private final class AvatarStepFragmentInjectorImpl implements BindAvatarStepFragment.AvatarStepFragmentSubcomponent {
      private Provider<AvatarStepFragment> viewProvider;

      private Provider<AvatarStepPresenter> presenterProvider;

      private AvatarStepFragmentInjectorImpl(AvatarStepFragmentBuilderImpl builder) {
        initialize(builder);
      }

      private void initialize(AvatarStepFragmentBuilderImpl builder) {
        this.viewProvider = InstanceFactory.create(builder.target);
        this.presenterProvider = DoubleCheck.provider(AvatarStepModuleFactory.create(builder.module, viewProvider, loggedUserProvider, srRouterProvider,
            photoPickerProvider, LoginActivityInjectorImpl.this.sessionInitializerProvider));
      }

      @Override
      public void inject(AvatarStepFragment instance) {
        injectMembers(instance);
      }

      private AvatarStepFragment injectMembers(AvatarStepFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, LoginActivityInjectorImpl.this.fragmentInjector());
        AvatarStepFragmentInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
      }
    }

    private final class AvatarStepFragmentBuilderImpl extends BindAvatarStepFragment.AvatarStepFragmentSubcomponent.Builder {
      private AvatarStepModule module;

      private AvatarStepFragment target;

      @Override
      public BindAvatarStepFragment.AvatarStepFragmentSubcomponent build() {
        if (module == null) {
          this.module = new AvatarStepModule();
        }
        if (target == null) {
          throw new IllegalStateException(AvatarStepFragment.class.getCanonicalName() + " must be set");
        }
        return new AvatarStepFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(AvatarStepFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * TrackersInfoFragment only needs the shared MainNavigator, so its constructor keeps nothing
     * from the builder.
     */
    private final class TrackersInfoFragmentInjectorImpl implements BindTrackersInfoFragment.TrackersInfoFragmentSubcomponent {
      private TrackersInfoFragmentInjectorImpl(TrackersInfoFragmentBuilderImpl builder) {}

      @Override
      public void inject(TrackersInfoFragment instance) {
        injectMembers(instance);
      }

      private TrackersInfoFragment injectMembers(TrackersInfoFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, LoginActivityInjectorImpl.this.fragmentInjector());
        TrackersInfoFragmentInjector.injectMainNavigator(instance, mainNavigatorProvider.get());
        return instance;
      }
    }

    private final class TrackersInfoFragmentBuilderImpl extends BindTrackersInfoFragment.TrackersInfoFragmentSubcomponent.Builder {
      private TrackersInfoFragment target;

      @Override
      public BindTrackersInfoFragment.TrackersInfoFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(TrackersInfoFragment.class.getCanonicalName() + " must be set");
        }
        return new TrackersInfoFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(TrackersInfoFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The AccountStep presenter is cached per fragment instance and is built by AccountStepModule.
     */
    private final class AccountStepFragmentInjectorImpl implements BindAccountStepFragment.AccountStepFragmentSubcomponent {
      private Provider<AccountStepFragment> viewProvider;

      private Provider<AccountStepPresenter> presenterProvider;

      private AccountStepFragmentInjectorImpl(AccountStepFragmentBuilderImpl builder) {
        initialize(builder);
      }

      private void initialize(AccountStepFragmentBuilderImpl builder) {
        this.viewProvider = InstanceFactory.create(builder.target);
        this.presenterProvider = DoubleCheck.provider(AccountStepModuleFactory.create(builder.module, viewProvider, loggedUserProvider, srServiceProvider,
            LoginActivityInjectorImpl.this.sessionInitializerProvider));
      }

      @Override
      public void inject(AccountStepFragment instance) {
        injectMembers(instance);
      }

      private AccountStepFragment injectMembers(AccountStepFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, LoginActivityInjectorImpl.this.fragmentInjector());
        AccountStepFragmentInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
      }
    }

    private final class AccountStepFragmentBuilderImpl extends BindAccountStepFragment.AccountStepFragmentSubcomponent.Builder {
      private AccountStepModule module;

      private AccountStepFragment target;

      @Override
      public BindAccountStepFragment.AccountStepFragmentSubcomponent build() {
        if (module == null) {
          this.module = new AccountStepModule();
        }
        if (target == null) {
          throw new IllegalStateException(AccountStepFragment.class.getCanonicalName() + " must be set");
        }
        return new AccountStepFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(AccountStepFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The SportsStep presenter needs only the view and SRService.
     */
    private final class SportsStepFragmentInjectorImpl implements BindSportsStepFragment.SportsStepFragmentSubcomponent {
      private Provider<SportsStepFragment> viewProvider;

      private Provider<SportsStepPresenter> presenterProvider;

      private SportsStepFragmentInjectorImpl(SportsStepFragmentBuilderImpl builder) {
        initialize(builder);
      }

      private void initialize(SportsStepFragmentBuilderImpl builder) {
        this.viewProvider = InstanceFactory.create(builder.target);
        this.presenterProvider = DoubleCheck.provider(SportsStepModuleFactory.create(builder.module, viewProvider, srServiceProvider));
      }

      @Override
      public void inject(SportsStepFragment instance) {
        injectMembers(instance);
      }

      private SportsStepFragment injectMembers(SportsStepFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, LoginActivityInjectorImpl.this.fragmentInjector());
        SportsStepFragmentInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
      }
    }

    private final class SportsStepFragmentBuilderImpl extends BindSportsStepFragment.SportsStepFragmentSubcomponent.Builder {
      private SportsStepModule module;

      private SportsStepFragment target;

      @Override
      public BindSportsStepFragment.SportsStepFragmentSubcomponent build() {
        if (module == null) {
          this.module = new SportsStepModule();
        }
        if (target == null) {
          throw new IllegalStateException(SportsStepFragment.class.getCanonicalName() + " must be set");
        }
        return new SportsStepFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(SportsStepFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The DetailsStep presenter needs the view, the logged-in user and SRService.
     */
    private final class DetailsStepFragmentInjectorImpl implements BindDetailsStepFragment.DetailsStepFragmentSubcomponent {
      private Provider<DetailsStepFragment> viewProvider;

      private Provider<DetailsStepPresenter> presenterProvider;

      private DetailsStepFragmentInjectorImpl(DetailsStepFragmentBuilderImpl builder) {
        initialize(builder);
      }

      private void initialize(DetailsStepFragmentBuilderImpl builder) {
        this.viewProvider = InstanceFactory.create(builder.target);
        this.presenterProvider = DoubleCheck.provider(DetailsStepModuleFactory.create(builder.module, viewProvider, loggedUserProvider, srServiceProvider));
      }

      @Override
      public void inject(DetailsStepFragment instance) {
        injectMembers(instance);
      }

      private DetailsStepFragment injectMembers(DetailsStepFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, LoginActivityInjectorImpl.this.fragmentInjector());
        DetailsStepFragmentInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
      }
    }

    private final class DetailsStepFragmentBuilderImpl extends BindDetailsStepFragment.DetailsStepFragmentSubcomponent.Builder {
      private DetailsStepModule module;

      private DetailsStepFragment target;

      @Override
      public BindDetailsStepFragment.DetailsStepFragmentSubcomponent build() {
        if (module == null) {
          this.module = new DetailsStepModule();
        }
        if (target == null) {
          throw new IllegalStateException(DetailsStepFragment.class.getCanonicalName() + " must be set");
        }
        return new DetailsStepFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(DetailsStepFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The TeamStep presenter shares the PhotoPicker and this activity's SessionInitializer with
     * the avatar step.
     */
    private final class TeamStepFragmentInjectorImpl implements BindTeamStepFragment.TeamStepFragmentSubcomponent {
      private Provider<TeamStepFragment> viewProvider;

      private Provider<TeamStepPresenter> presenterProvider;

      private TeamStepFragmentInjectorImpl(TeamStepFragmentBuilderImpl builder) {
        initialize(builder);
      }

      private void initialize(TeamStepFragmentBuilderImpl builder) {
        this.viewProvider = InstanceFactory.create(builder.target);
        this.presenterProvider = DoubleCheck.provider(TeamStepModuleFactory.create(builder.module, viewProvider, loggedUserProvider, srRouterProvider,
            photoPickerProvider, LoginActivityInjectorImpl.this.sessionInitializerProvider));
      }

      @Override
      public void inject(TeamStepFragment instance) {
        injectMembers(instance);
      }

      private TeamStepFragment injectMembers(TeamStepFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, LoginActivityInjectorImpl.this.fragmentInjector());
        TeamStepFragmentInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
      }
    }

    private final class TeamStepFragmentBuilderImpl extends BindTeamStepFragment.TeamStepFragmentSubcomponent.Builder {
      private TeamStepModule module;

      private TeamStepFragment target;

      @Override
      public BindTeamStepFragment.TeamStepFragmentSubcomponent build() {
        if (module == null) {
          this.module = new TeamStepModule();
        }
        if (target == null) {
          throw new IllegalStateException(TeamStepFragment.class.getCanonicalName() + " must be set");
        }
        return new TeamStepFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(TeamStepFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Unlike the other steps, this presenter is not cached. The view is stored directly instead of
     * being wrapped in a provider.
     */
    private final class CredentialsStepFragmentInjectorImpl implements BindCredentialsStepFragment.CredentialsStepFragmentSubcomponent {
      private CredentialsStepFragment view;

      private CredentialsStepFragmentInjectorImpl(CredentialsStepFragmentBuilderImpl builder) {
        initialize(builder);
      }

      /**
       * A new CredentialsStepPresenter is created on every call, each time taking the current
       * instances from the shared providers. view is set by initialize(), which the constructor
       * runs before inject can be reached.
       */
      private CredentialsStepPresenter credentialsStepPresenter() {
        return new CredentialsStepPresenter(view, loggedUserProvider.get(),
            retrofitProvider.get(), srServiceProvider.get(),
            preferencesProvider.get(),
            LoginActivityInjectorImpl.this.sessionInitializerProvider.get());
      }

      private void initialize(CredentialsStepFragmentBuilderImpl builder) {
        this.view = builder.target;
      }

      @Override
      public void inject(CredentialsStepFragment instance) {
        injectMembers(instance);
      }

      private CredentialsStepFragment injectMembers(CredentialsStepFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, LoginActivityInjectorImpl.this.fragmentInjector());
        CredentialsStepFragmentInjector.injectPresenter(instance, credentialsStepPresenter());
        return instance;
      }
    }

    private final class CredentialsStepFragmentBuilderImpl extends BindCredentialsStepFragment.CredentialsStepFragmentSubcomponent.Builder {
      private CredentialsStepFragment target;

      @Override
      public BindCredentialsStepFragment.CredentialsStepFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(CredentialsStepFragment.class.getCanonicalName() + " must be set");
        }
        return new CredentialsStepFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(CredentialsStepFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Welcome and Onboarding only receive the shared ChallengeProfile.
     */
    private final class WelcomeFragmentInjectorImpl implements BindWelcomeFragment.WelcomeFragmentSubcomponent {
      private WelcomeFragmentInjectorImpl(WelcomeFragmentBuilderImpl builder) {}

      @Override
      public void inject(WelcomeFragment instance) {
        injectMembers(instance);
      }

      private WelcomeFragment injectMembers(WelcomeFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, LoginActivityInjectorImpl.this.fragmentInjector());
        WelcomeFragmentInjector.injectChallengeProfile(instance, challengeProfileProvider.get());
        return instance;
      }
    }

    private final class WelcomeFragmentBuilderImpl extends BindWelcomeFragment.WelcomeFragmentSubcomponent.Builder {
      private WelcomeFragment target;

      @Override
      public BindWelcomeFragment.WelcomeFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(WelcomeFragment.class.getCanonicalName() + " must be set");
        }
        return new WelcomeFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(WelcomeFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    private final class OnboardingFragmentInjectorImpl implements BindOnboardingFragment.OnboardingFragmentSubcomponent {
      private OnboardingFragmentInjectorImpl(OnboardingFragmentBuilderImpl builder) {}

      @Override
      public void inject(OnboardingFragment instance) {
        injectMembers(instance);
      }

      private OnboardingFragment injectMembers(OnboardingFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, LoginActivityInjectorImpl.this.fragmentInjector());
        OnboardingFragmentInjector.injectChallengeProfile(instance, challengeProfileProvider.get());
        return instance;
      }
    }

    private final class OnboardingFragmentBuilderImpl extends BindOnboardingFragment.OnboardingFragmentSubcomponent.Builder {
      private OnboardingFragment target;

      @Override
      public BindOnboardingFragment.OnboardingFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(OnboardingFragment.class.getCanonicalName() + " must be set");
        }
        return new OnboardingFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(OnboardingFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }
  }

  /**
   * MainActivity has no module, so only the seeded activity is checked.
   */
  private final class MainActivityBuilderImpl
      extends BindMainActivity.MainActivitySubcomponent.Builder {
    private MainActivity target;

    @Override
    public BindMainActivity.MainActivitySubcomponent build() {
      if (target == null) {
        throw new IllegalStateException(
            MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivityInjectorImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The access models, TrackersManager and PopupManager here are activity-level. Each MainActivity
   * subcomponent holds its own set, and fragments inside that activity share them through
   * MainActivityInjectorImpl.this.
   */
  private final class MainActivityInjectorImpl
      implements BindMainActivity.MainActivitySubcomponent {
    private Provider<BindFeedFragment.FeedFragmentSubcomponent.Builder> feedFragmentBuilderProvider;

    private Provider<BindStepsFragment.StepsFragmentSubcomponent.Builder> stepsFragmentBuilderProvider;

    private Provider<BindChallengeFragment.ChallengeFragmentSubcomponent.Builder> challengeFragmentBuilderProvider;

    private Provider<BindTeamFragment.TeamFragmentSubcomponent.Builder> teamFragmentBuilderProvider;

    private Provider<BindProfileFragment.ProfileFragmentSubcomponent.Builder> profileFragmentBuilderProvider;

    private Provider<BindRankingFragment.RankingFragmentSubcomponent.Builder> rankingFragmentBuilderProvider;

    private Provider<BindTeamManagementDialog.TeamManagementDialogSubcomponent.Builder> teamManagementDialogBuilderProvider;

    private Provider<BindTeamMembersFragment.TeamMembersFragmentSubcomponent.Builder> teamMembersFragmentBuilderProvider;

    private Provider<BindRankingListFragment.RankingListFragmentSubcomponent.Builder> rankingListFragmentBuilderProvider;

    private Provider<BindFriendsFragment.FriendsFragmentSubcomponent.Builder> friendsFragmentBuilderProvider;

    private Provider<BindSocialFragment.SocialFragmentSubcomponent.Builder> socialFragmentBuilderProvider;

    private Provider<BindPostsFragment.PostsFragmentSubcomponent.Builder> postsFragmentBuilderProvider;

    private Provider<BindFriendRequestsFragment.FriendRequestsFragmentSubcomponent.Builder> friendRequestsFragmentBuilderProvider;

    private Provider<BindFriendSuggestionsFragment.FriendSuggestionsFragmentSubcomponent.Builder> friendSuggestionsFragmentBuilderProvider;

    private Provider<BindCommentsFragment.CommentsFragmentSubcomponent.Builder> commentsFragmentBuilderProvider;

    private Provider<BindLikesFragment.LikesFragmentSubcomponent.Builder> likesFragmentBuilderProvider;

    private Provider<BindFollowersFragment.FollowersFragmentSubcomponent.Builder> followersFragmentBuilderProvider;

    private Provider<BindTrackersFragment.TrackersFragmentSubcomponent.Builder> trackersFragmentBuilderProvider;

    private Provider<BindTrackerConnectFragment.TrackerConnectFragmentSubcomponent.Builder> trackerConnectFragmentBuilderProvider;

    private Provider<BindTrackerSettingsFragment.TrackerSettingsFragmentSubcomponent.Builder> trackerSettingsFragmentBuilderProvider;

    private Provider<BindTrackerPermissionsFragment.TrackerPermissionsFragmentSubcomponent.Builder> trackerPermissionsFragmentBuilderProvider;

    private Provider<BindFragmentSettings.FragmentSettingsSubcomponent.Builder> fragmentSettingsBuilderProvider;

    private Provider<BindAccountSettingsFragment.AccountSettingsFragmentSubcomponent.Builder> accountSettingsFragmentBuilderProvider;

    private Provider<BindEditProfileFragment.EditProfileFragmentSubcomponent.Builder> editProfileFragmentBuilderProvider;

    private Provider<BindEditTeamFragment.EditTeamFragmentSubcomponent.Builder> editTeamFragmentBuilderProvider;

    private Provider<BindAboutFragment.AboutFragmentSubcomponent.Builder> aboutFragmentBuilderProvider;

    private Provider<BindChallengeSetupFragment.ChallengeSetupFragmentSubcomponent.Builder> challengeSetupFragmentBuilderProvider;

    private Provider<BindFaqFragment.FaqFragmentSubcomponent.Builder> faqFragmentBuilderProvider;

    private Provider<BindNotificationSettingsFragment.NotificationSettingsFragmentSubcomponent.Builder> notificationSettingsFragmentBuilderProvider;

    private Provider<BindInfoDialog.InfoDialogSubcomponent.Builder> infoDialogBuilderProvider;

    private Provider<BindTrackerDialog.TrackerDialogSubcomponent.Builder> trackerDialogBuilderProvider;

    private Provider<BindLogoutDialog.LogoutDialogSubcomponent.Builder> logoutDialogBuilderProvider;

    private Provider<BindConversationsFragment.ConversationsFragmentSubcomponent.Builder> conversationsFragmentBuilderProvider;

    private Provider<BindUnitsDialog.UnitsDialogSubcomponent.Builder> unitsDialogBuilderProvider;

    private Provider<BindInviteDialog.InviteDialogSubcomponent.Builder> inviteDialogBuilderProvider;

    private Provider<BindTeamDialog.TeamDialogSubcomponent.Builder> teamDialogBuilderProvider;

    private Provider<BindCreateTeamDialog.CreateTeamDialogSubcomponent.Builder> createTeamDialogBuilderProvider;

    private Provider<BindJoinTeamDialog.JoinTeamDialogSubcomponent.Builder> joinTeamDialogBuilderProvider;

    private Provider<BindInfoFragment.InfoFragmentSubcomponent.Builder> infoFragmentBuilderProvider;

    private Provider<BindHelpFragment.HelpFragmentSubcomponent.Builder> helpFragmentBuilderProvider;

    private Provider<BindLegalFragment.LegalFragmentSubcomponent.Builder> legalFragmentBuilderProvider;

    private Provider<BindSearchView.SearchViewSubcomponent.Builder> searchViewBuilderProvider;

    private Provider<BindTeamsFragment.TeamsFragmentSubcomponent.Builder> teamsFragmentBuilderProvider;

    private Provider<BindHomeFragment.HomeFragmentSubcomponent.Builder> homeFragmentBuilderProvider;

    private Provider<BindUsersFragment.UsersFragmentSubcomponent.Builder> usersFragmentBuilderProvider;

    private Provider<BindNotificationsFragment.NotificationsFragmentSubcomponent.Builder> notificationsFragmentBuilderProvider;

    private Provider<BindMenuFragment.MenuFragmentSubcomponent.Builder> menuFragmentBuilderProvider;

    private Provider<TeamsAccessModel> teamsAccessModelProvider;

    private Provider<FriendsAccessModel> friendsAccessModelProvider;

    private Provider<ChallengesAccessModel> challengesAccessModelProvider;

    private Provider<TrackersManager> trackersManagerProvider;

    private Provider<RankingAccessModel> rankingAccessModelProvider;

    private Provider<PopupManager> popupManagerProvider;

    private Provider<ChatAccessModel> chatAccessModelProvider;

    private Provider<StatsAccessModel> statsAccessModelProvider;

    private Provider<NotificationsAccessModel> notificationsAccessModelProvider;

    private MainActivityInjectorImpl(MainActivityBuilderImpl builder) {
      initialize(builder);
    }

    /**
     * The capacity 47 equals the number of entries, so keep it in step when adding a fragment or
     * dialog. Every class that calls for injection inside MainActivity needs an entry here,
     * including the ones that only take the child fragment injector.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(47)
          .put(FeedFragment.class, (Provider) this.feedFragmentBuilderProvider)
          .put(StepsFragment.class, (Provider) this.stepsFragmentBuilderProvider)
          .put(ChallengeFragment.class, (Provider) this.challengeFragmentBuilderProvider)
          .put(TeamFragment.class, (Provider) this.teamFragmentBuilderProvider)
          .put(ProfileFragment.class, (Provider) this.profileFragmentBuilderProvider)
          .put(RankingFragment.class, (Provider) this.rankingFragmentBuilderProvider)
          .put(TeamManagementDialog.class, (Provider) this.teamManagementDialogBuilderProvider)
          .put(TeamMembersFragment.class, (Provider) this.teamMembersFragmentBuilderProvider)
          .put(RankingListFragment.class, (Provider) this.rankingListFragmentBuilderProvider)
          .put(FriendsFragment.class, (Provider) this.friendsFragmentBuilderProvider)
          .put(SocialFragment.class, (Provider) this.socialFragmentBuilderProvider)
          .put(PostsFragment.class, (Provider) this.postsFragmentBuilderProvider)
          .put(FriendRequestsFragment.class, (Provider) this.friendRequestsFragmentBuilderProvider)
          .put(FriendSuggestionsFragment.class, (Provider) this.friendSuggestionsFragmentBuilderProvider)
          .put(CommentsFragment.class, (Provider) this.commentsFragmentBuilderProvider)
          .put(LikesFragment.class, (Provider) this.likesFragmentBuilderProvider)
          .put(FollowersFragment.class, (Provider) this.followersFragmentBuilderProvider)
          .put(TrackersFragment.class, (Provider) this.trackersFragmentBuilderProvider)
          .put(TrackerConnectFragment.class, (Provider) this.trackerConnectFragmentBuilderProvider)
          .put(TrackerSettingsFragment.class, (Provider) this.trackerSettingsFragmentBuilderProvider)
          .put(TrackerPermissionsFragment.class, (Provider) this.trackerPermissionsFragmentBuilderProvider)
          .put(FragmentSettings.class, (Provider) this.fragmentSettingsBuilderProvider)
          .put(AccountSettingsFragment.class, (Provider) this.accountSettingsFragmentBuilderProvider)
          .put(EditProfileFragment.class, (Provider) this.editProfileFragmentBuilderProvider)
          .put(EditTeamFragment.class, (Provider) this.editTeamFragmentBuilderProvider)
          .put(AboutFragment.class, (Provider) this.aboutFragmentBuilderProvider)
          .put(ChallengeSetupFragment.class, (Provider) this.challengeSetupFragmentBuilderProvider)
          .put(FaqFragment.class, (Provider) this.faqFragmentBuilderProvider)
          .put(NotificationSettingsFragment.class, (Provider) this.notificationSettingsFragmentBuilderProvider)
          .put(InfoDialog.class, (Provider) this.infoDialogBuilderProvider)
          .put(TrackerDialog.class, (Provider) this.trackerDialogBuilderProvider)
          .put(LogoutDialog.class, (Provider) this.logoutDialogBuilderProvider)
          .put(ConversationsFragment.class, (Provider) this.conversationsFragmentBuilderProvider)
          .put(UnitsDialog.class, (Provider) this.unitsDialogBuilderProvider)
          .put(InviteDialog.class, (Provider) this.inviteDialogBuilderProvider)
          .put(TeamDialog.class, (Provider) this.teamDialogBuilderProvider)
          .put(CreateTeamDialog.class, (Provider) this.createTeamDialogBuilderProvider)
          .put(JoinTeamDialog.class, (Provider) this.joinTeamDialogBuilderProvider)
          .put(InfoFragment.class, (Provider) this.infoFragmentBuilderProvider)
          .put(HelpFragment.class, (Provider) this.helpFragmentBuilderProvider)
          .put(LegalFragment.class, (Provider) this.legalFragmentBuilderProvider)
          .put(SearchView.class, (Provider) this.searchViewBuilderProvider)
          .put(TeamsFragment.class, (Provider) this.teamsFragmentBuilderProvider)
          .put(HomeFragment.class, (Provider) this.homeFragmentBuilderProvider)
          .put(UsersFragment.class, (Provider) this.usersFragmentBuilderProvider)
          .put(NotificationsFragment.class, (Provider) this.notificationsFragmentBuilderProvider)
          .put(MenuFragment.class, (Provider) this.menuFragmentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment>
    frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>emptyMap());
    }

    /**
     * friendsAccessModelProvider must be assigned before trackersManagerProvider, which takes it.
     * The other access models have no order among themselves.
     */
    private void initialize(final MainActivityBuilderImpl builder) {
      this.feedFragmentBuilderProvider = new Provider<BindFeedFragment.FeedFragmentSubcomponent.Builder>() {
        @Override
        public BindFeedFragment.FeedFragmentSubcomponent.Builder get() {
          return new FeedFragmentBuilderImpl();
        }
      };
      this.stepsFragmentBuilderProvider = new Provider<BindStepsFragment.StepsFragmentSubcomponent.Builder>() {
        @Override
        public BindStepsFragment.StepsFragmentSubcomponent.Builder get() {
          return new StepsFragmentBuilderImpl();
        }
      };
      this.challengeFragmentBuilderProvider = new Provider<BindChallengeFragment.ChallengeFragmentSubcomponent.Builder>() {
        @Override
        public BindChallengeFragment.ChallengeFragmentSubcomponent.Builder get() {
          return new ChallengeFragmentBuilderImpl();
        }
      };
      this.teamFragmentBuilderProvider = new Provider<BindTeamFragment.TeamFragmentSubcomponent.Builder>() {
        @Override
        public BindTeamFragment.TeamFragmentSubcomponent.Builder get() {
          return new TeamFragmentBuilderImpl();
        }
      };
      this.profileFragmentBuilderProvider = new Provider<BindProfileFragment.ProfileFragmentSubcomponent.Builder>() {
        @Override
        public BindProfileFragment.ProfileFragmentSubcomponent.Builder get() {
          return new ProfileFragmentBuilderImpl();
        }
      };
      this.rankingFragmentBuilderProvider = new Provider<BindRankingFragment.RankingFragmentSubcomponent.Builder>() {
        @Override
        public BindRankingFragment.RankingFragmentSubcomponent.Builder get() {
          return new RankingFragmentBuilderImpl();
        }
      };
      this.teamManagementDialogBuilderProvider = new Provider<BindTeamManagementDialog.TeamManagementDialogSubcomponent.Builder>() {
        @Override
        public BindTeamManagementDialog.TeamManagementDialogSubcomponent.Builder get() {
          return new TeamManagementDialogBuilderImpl();
        }
      };
      this.teamMembersFragmentBuilderProvider = new Provider<BindTeamMembersFragment.TeamMembersFragmentSubcomponent.Builder>() {
        @Override
        public BindTeamMembersFragment.TeamMembersFragmentSubcomponent.Builder get() {
          return new TeamMembersFragmentBuilderImpl();
        }
      };
      this.rankingListFragmentBuilderProvider = new Provider<BindRankingListFragment.RankingListFragmentSubcomponent.Builder>() {
        @Override
        public BindRankingListFragment.RankingListFragmentSubcomponent.Builder get() {
          return new RankingListFragmentBuilderImpl();
        }
      };
      this.friendsFragmentBuilderProvider = new Provider<BindFriendsFragment.FriendsFragmentSubcomponent.Builder>() {
        @Override
        public BindFriendsFragment.FriendsFragmentSubcomponent.Builder get() {
          return new FriendsFragmentBuilderImpl();
        }
      };
      this.socialFragmentBuilderProvider = new Provider<BindSocialFragment.SocialFragmentSubcomponent.Builder>() {
        @Override
        public BindSocialFragment.SocialFragmentSubcomponent.Builder get() {
          return new SocialFragmentBuilderImpl();
        }
      };
      this.postsFragmentBuilderProvider = new Provider<BindPostsFragment.PostsFragmentSubcomponent.Builder>() {
        @Override
        public BindPostsFragment.PostsFragmentSubcomponent.Builder get() {
          return new PostsFragmentBuilderImpl();
        }
      };
      this.friendRequestsFragmentBuilderProvider = new Provider<BindFriendRequestsFragment.FriendRequestsFragmentSubcomponent.Builder>() {
        @Override
        public BindFriendRequestsFragment.FriendRequestsFragmentSubcomponent.Builder get() {
          return new FriendRequestsFragmentBuilderImpl();
        }
      };
      this.friendSuggestionsFragmentBuilderProvider = new Provider<BindFriendSuggestionsFragment.FriendSuggestionsFragmentSubcomponent.Builder>() {
        @Override
        public BindFriendSuggestionsFragment.FriendSuggestionsFragmentSubcomponent.Builder get() {
          return new FriendSuggestionsFragmentBuilderImpl();
        }
      };
      this.commentsFragmentBuilderProvider = new Provider<BindCommentsFragment.CommentsFragmentSubcomponent.Builder>() {
        @Override
        public BindCommentsFragment.CommentsFragmentSubcomponent.Builder get() {
          return new CommentsFragmentBuilderImpl();
        }
      };
      this.likesFragmentBuilderProvider = new Provider<BindLikesFragment.LikesFragmentSubcomponent.Builder>() {
        @Override
        public BindLikesFragment.LikesFragmentSubcomponent.Builder get() {
          return new LikesFragmentBuilderImpl();
        }
      };
      this.followersFragmentBuilderProvider = new Provider<BindFollowersFragment.FollowersFragmentSubcomponent.Builder>() {
        @Override
        public BindFollowersFragment.FollowersFragmentSubcomponent.Builder get() {
          return new FollowersFragmentBuilderImpl();
        }
      };
      this.trackersFragmentBuilderProvider = new Provider<BindTrackersFragment.TrackersFragmentSubcomponent.Builder>() {
        @Override
        public BindTrackersFragment.TrackersFragmentSubcomponent.Builder get() {
          return new TrackersFragmentBuilderImpl();
        }
      };
      this.trackerConnectFragmentBuilderProvider = new Provider<BindTrackerConnectFragment.TrackerConnectFragmentSubcomponent.Builder>() {
        @Override
        public BindTrackerConnectFragment.TrackerConnectFragmentSubcomponent.Builder get() {
          return new TrackerConnectFragmentBuilderImpl();
        }
      };
      this.trackerSettingsFragmentBuilderProvider = new Provider<BindTrackerSettingsFragment.TrackerSettingsFragmentSubcomponent.Builder>() {
        @Override
        public BindTrackerSettingsFragment.TrackerSettingsFragmentSubcomponent.Builder get() {
          return new TrackerSettingsFragmentBuilderImpl();
        }
      };
      this.trackerPermissionsFragmentBuilderProvider = new Provider<BindTrackerPermissionsFragment.TrackerPermissionsFragmentSubcomponent.Builder>() {
        @Override
        public BindTrackerPermissionsFragment.TrackerPermissionsFragmentSubcomponent.Builder get() {
          return new TrackerPermissionsFragmentBuilderImpl();
        }
      };
      this.fragmentSettingsBuilderProvider = new Provider<BindFragmentSettings.FragmentSettingsSubcomponent.Builder>() {
        @Override
        public BindFragmentSettings.FragmentSettingsSubcomponent.Builder get() {
          return new FragmentSettingsBuilderImpl();
        }
      };
      this.accountSettingsFragmentBuilderProvider = new Provider<BindAccountSettingsFragment.AccountSettingsFragmentSubcomponent.Builder>() {
        @Override
        public BindAccountSettingsFragment.AccountSettingsFragmentSubcomponent.Builder get() {
          return new AccountSettingsFragmentBuilderImpl();
        }
      };
      this.editProfileFragmentBuilderProvider = new Provider<BindEditProfileFragment.EditProfileFragmentSubcomponent.Builder>() {
        @Override
        public BindEditProfileFragment.EditProfileFragmentSubcomponent.Builder get() {
          return new EditProfileFragmentBuilderImpl();
        }
      };
      this.editTeamFragmentBuilderProvider = new Provider<BindEditTeamFragment.EditTeamFragmentSubcomponent.Builder>() {
        @Override
        public BindEditTeamFragment.EditTeamFragmentSubcomponent.Builder get() {
          return new EditTeamFragmentBuilderImpl();
        }
      };
      this.aboutFragmentBuilderProvider = new Provider<BindAboutFragment.AboutFragmentSubcomponent.Builder>() {
        @Override
        public BindAboutFragment.AboutFragmentSubcomponent.Builder get() {
          return new AboutFragmentBuilderImpl();
        }
      };
      this.challengeSetupFragmentBuilderProvider = new Provider<BindChallengeSetupFragment.ChallengeSetupFragmentSubcomponent.Builder>() {
        @Override
        public BindChallengeSetupFragment.ChallengeSetupFragmentSubcomponent.Builder get() {
          return new ChallengeSetupFragmentBuilderImpl();
        }
      };
      this.faqFragmentBuilderProvider = new Provider<BindFaqFragment.FaqFragmentSubcomponent.Builder>() {
        @Override
        public BindFaqFragment.FaqFragmentSubcomponent.Builder get() {
          return new FaqFragmentBuilderImpl();
        }
      };
      this.notificationSettingsFragmentBuilderProvider = new Provider<BindNotificationSettingsFragment.NotificationSettingsFragmentSubcomponent.Builder>() {
        @Override
        public BindNotificationSettingsFragment.NotificationSettingsFragmentSubcomponent.Builder get() {
          return new NotificationSettingsFragmentBuilderImpl();
        }
      };
      this.infoDialogBuilderProvider = new Provider<BindInfoDialog.InfoDialogSubcomponent.Builder>() {
        @Override
        public BindInfoDialog.InfoDialogSubcomponent.Builder get() {
          return new InfoDialogBuilderImpl();
        }
      };
      this.trackerDialogBuilderProvider = new Provider<BindTrackerDialog.TrackerDialogSubcomponent.Builder>() {
        @Override
        public BindTrackerDialog.TrackerDialogSubcomponent.Builder get() {
          return new TrackerDialogBuilderImpl();
        }
      };
      this.logoutDialogBuilderProvider = new Provider<BindLogoutDialog.LogoutDialogSubcomponent.Builder>() {
        @Override
        public BindLogoutDialog.LogoutDialogSubcomponent.Builder get() {
          return new LogoutDialogBuilderImpl();
        }
      };
      this.conversationsFragmentBuilderProvider = new Provider<BindConversationsFragment.ConversationsFragmentSubcomponent.Builder>() {
        @Override
        public BindConversationsFragment.ConversationsFragmentSubcomponent.Builder get() {
          return new ConversationsFragmentBuilderImpl();
        }
      };
      this.unitsDialogBuilderProvider = new Provider<BindUnitsDialog.UnitsDialogSubcomponent.Builder>() {
        @Override
        public BindUnitsDialog.UnitsDialogSubcomponent.Builder get() {
          return new UnitsDialogBuilderImpl();
        }
      };
      this.inviteDialogBuilderProvider = new Provider<BindInviteDialog.InviteDialogSubcomponent.Builder>() {
        @Override
        public BindInviteDialog.InviteDialogSubcomponent.Builder get() {
          return new InviteDialogBuilderImpl();
        }
      };
      this.teamDialogBuilderProvider = new Provider<BindTeamDialog.TeamDialogSubcomponent.Builder>() {
        @Override
        public BindTeamDialog.TeamDialogSubcomponent.Builder get() {
          return new TeamDialogBuilderImpl();
        }
      };
      this.createTeamDialogBuilderProvider = new Provider<BindCreateTeamDialog.CreateTeamDialogSubcomponent.Builder>() {
        @Override
        public BindCreateTeamDialog.CreateTeamDialogSubcomponent.Builder get() {
          return new CreateTeamDialogBuilderImpl();
        }
      };
      this.joinTeamDialogBuilderProvider = new Provider<BindJoinTeamDialog.JoinTeamDialogSubcomponent.Builder>() {
        @Override
        public BindJoinTeamDialog.JoinTeamDialogSubcomponent.Builder get() {
          return new JoinTeamDialogBuilderImpl();
        }
      };
      this.infoFragmentBuilderProvider = new Provider<BindInfoFragment.InfoFragmentSubcomponent.Builder>() {
        @Override
        public BindInfoFragment.InfoFragmentSubcomponent.Builder get() {
          return new InfoFragmentBuilderImpl();
        }
      };
      this.helpFragmentBuilderProvider = new Provider<BindHelpFragment.HelpFragmentSubcomponent.Builder>() {
        @Override
        public BindHelpFragment.HelpFragmentSubcomponent.Builder get() {
          return new HelpFragmentBuilderImpl();
        }
      };
      this.legalFragmentBuilderProvider = new Provider<BindLegalFragment.LegalFragmentSubcomponent.Builder>() {
        @Override
        public BindLegalFragment.LegalFragmentSubcomponent.Builder get() {
          return new LegalFragmentBuilderImpl();
        }
      };
      this.searchViewBuilderProvider = new Provider<BindSearchView.SearchViewSubcomponent.Builder>() {
        @Override
        public BindSearchView.SearchViewSubcomponent.Builder get() {
          return new SearchViewBuilderImpl();
        }
      };
      this.teamsFragmentBuilderProvider = new Provider<BindTeamsFragment.TeamsFragmentSubcomponent.Builder>() {
        @Override
        public BindTeamsFragment.TeamsFragmentSubcomponent.Builder get() {
          return new TeamsFragmentBuilderImpl();
        }
      };
      this.homeFragmentBuilderProvider = new Provider<BindHomeFragment.HomeFragmentSubcomponent.Builder>() {
        @Override
        public BindHomeFragment.HomeFragmentSubcomponent.Builder get() {
          return new HomeFragmentBuilderImpl();
        }
      };
      this.usersFragmentBuilderProvider = new Provider<BindUsersFragment.UsersFragmentSubcomponent.Builder>() {
        @Override
        public BindUsersFragment.UsersFragmentSubcomponent.Builder get() {
          return new UsersFragmentBuilderImpl();
        }
      };
      this.notificationsFragmentBuilderProvider = new Provider<BindNotificationsFragment.NotificationsFragmentSubcomponent.Builder>() {
        @Override
        public BindNotificationsFragment.NotificationsFragmentSubcomponent.Builder get() {
          return new NotificationsFragmentBuilderImpl();
        }
      };
      this.menuFragmentBuilderProvider = new Provider<BindMenuFragment.MenuFragmentSubcomponent.Builder>() {
        @Override
        public BindMenuFragment.MenuFragmentSubcomponent.Builder get() {
          return new MenuFragmentBuilderImpl();
        }
      };
      this.teamsAccessModelProvider = ReferenceReleasingProvider.create(
          TeamsAccessModelFactory.create(retrofitProvider, realmManagerProvider), activityReferenceManager);
      this.friendsAccessModelProvider = ReferenceReleasingProvider.create(
          FriendsAccessModelFactory.create(srRouterProvider, realmManagerProvider), activityReferenceManager);
      this.challengesAccessModelProvider = ReferenceReleasingProvider.create(
          ChallengesAccessModelFactory.create(retrofitProvider, realmManagerProvider), activityReferenceManager);
      // TrackersManager depends on the FriendsAccessModel of this same activity, which is assigned
      // two lines above.
      this.trackersManagerProvider = ReferenceReleasingProvider.create(
          TrackersManagerFactory.create(contextProvider, loggedUserProvider, retrofitProvider, preferencesProvider,
              friendsAccessModelProvider), activityReferenceManager);
      this.rankingAccessModelProvider = ReferenceReleasingProvider.create(
          RankingAccessModelFactory.create(retrofitProvider, realmManagerProvider), activityReferenceManager);
      // This PopupManager is separate from the one in LoginActivityInjectorImpl. The dialogs and
      // the feed presenter inside this activity share it.
      this.popupManagerProvider = ReferenceReleasingProvider.create(
          PopupManagerFactory.create(loggedUserProvider, preferencesProvider), activityReferenceManager);
      this.chatAccessModelProvider = ReferenceReleasingProvider.create(
          ChatAccessModelFactory.create(loggedUserProvider, srRouterProvider, realmManagerProvider),
          activityReferenceManager);
      this.statsAccessModelProvider = ReferenceReleasingProvider.create(
          StatsAccessModelFactory.create(retrofitProvider, realmManagerProvider), activityReferenceManager);
      this.notificationsAccessModelProvider = ReferenceReleasingProvider.create(
          NotificationsAccessModelFactory.create(srServiceProvider), activityReferenceManager);
    }

    @Override
    public void inject(MainActivity instance) {
      injectMembers(instance);
    }

    /**
     * The activity receives the same access-model and TrackersManager instances that its fragments
     * get later. The shared providers give the application-wide instances.
     */
    private MainActivity injectMembers(MainActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, fragmentInjector());
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, frameworkFragmentInjector());
      MainActivityInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
      MainActivityInjector.injectSrService(instance, srServiceProvider.get());
      MainActivityInjector.injectRealmManager(instance, realmManagerProvider.get());
      MainActivityInjector.injectPreferenceStore(instance, preferencesProvider.get());
      MainActivityInjector.injectMainNavigator(instance, mainNavigatorProvider.get());
      MainActivityInjector.injectTeamsAccessModel(instance, teamsAccessModelProvider.get());
      MainActivityInjector.injectGoogleFitTracker(instance, trackerProvider.get());
      MainActivityInjector.injectFriendsAccessModel(instance, friendsAccessModelProvider.get());
      MainActivityInjector.injectStepsSyncManager(instance, trackerRouterProvider.get());
      MainActivityInjector.injectChallengesAccessModel(instance, challengesAccessModelProvider.get());
      MainActivityInjector.injectTrackersManager(instance, trackersManagerProvider.get());
      return instance;
    }

    private final class MenuFragmentInjectorImpl implements BindMenuFragment.MenuFragmentSubcomponent {
      private MenuFragmentInjectorImpl(MenuFragmentBuilderImpl builder) {}

      @Override
      public void inject(MenuFragment instance) {
        injectMembers(instance);
      }

      private MenuFragment injectMembers(MenuFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        MenuFragmentInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
        MenuFragmentInjector.injectMainNavigator(instance, mainNavigatorProvider.get());
        return instance;
      }
    }

    private final class MenuFragmentBuilderImpl extends BindMenuFragment.MenuFragmentSubcomponent.Builder {
      private MenuFragment target;

      @Override
      public BindMenuFragment.MenuFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(MenuFragment.class.getCanonicalName() + " must be set");
        }
        return new MenuFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(MenuFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The NotificationsAccessModel is the only activity-level object injected here, and only the
     * feed presenter and this fragment would share it. Correction: this fragment is its only
     * consumer.
     */
    private final class NotificationsFragmentInjectorImpl implements BindNotificationsFragment.NotificationsFragmentSubcomponent {
      private NotificationsFragmentInjectorImpl(NotificationsFragmentBuilderImpl builder) {}

      @Override
      public void inject(NotificationsFragment instance) {
        injectMembers(instance);
      }

      private NotificationsFragment injectMembers(NotificationsFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        NotificationsFragmentInjector.injectNotificationsAccessModel(instance, MainActivityInjectorImpl.this.notificationsAccessModelProvider.get());
        return instance;
      }
    }

    private final class NotificationsFragmentBuilderImpl extends BindNotificationsFragment.NotificationsFragmentSubcomponent.Builder {
      private NotificationsFragment target;

      @Override
      public BindNotificationsFragment.NotificationsFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(NotificationsFragment.class.getCanonicalName() + " must be set");
        }
        return new NotificationsFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(NotificationsFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    private final class UsersFragmentInjectorImpl implements BindUsersFragment.UsersFragmentSubcomponent {
      private UsersFragmentInjectorImpl(UsersFragmentBuilderImpl builder) {}

      @Override
      public void inject(UsersFragment instance) {
        injectMembers(instance);
      }

      private UsersFragment injectMembers(UsersFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        UsersFragmentInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
        UsersFragmentInjector.injectSrService(instance, srServiceProvider.get());
        UsersFragmentInjector.injectMainNavigator(instance, mainNavigatorProvider.get());
        return instance;
      }
    }

    private final class UsersFragmentBuilderImpl extends BindUsersFragment.UsersFragmentSubcomponent.Builder {
      private UsersFragment target;

      @Override
      public BindUsersFragment.UsersFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(UsersFragment.class.getCanonicalName() + " must be set");
        }
        return new UsersFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(UsersFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    private final class HomeFragmentInjectorImpl implements BindHomeFragment.HomeFragmentSubcomponent {
      private HomeFragmentInjectorImpl(HomeFragmentBuilderImpl builder) {}

      @Override
      public void inject(HomeFragment instance) {
        injectMembers(instance);
      }

      private HomeFragment injectMembers(HomeFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        HomeFragmentInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
        HomeFragmentInjector.injectSrService(instance, srServiceProvider.get());
        HomeFragmentInjector.injectMainNavigator(instance, mainNavigatorProvider.get());
        HomeFragmentInjector.injectAnalyticsTracker(instance, toolsProvider.get());
        return instance;
      }
    }

    private final class HomeFragmentBuilderImpl extends BindHomeFragment.HomeFragmentSubcomponent.Builder {
      private HomeFragment target;

      @Override
      public BindHomeFragment.HomeFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(HomeFragment.class.getCanonicalName() + " must be set");
        }
        return new HomeFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(HomeFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    private final class TeamsFragmentInjectorImpl implements BindTeamsFragment.TeamsFragmentSubcomponent {
      private TeamsFragmentInjectorImpl(TeamsFragmentBuilderImpl builder) {}

      @Override
      public void inject(TeamsFragment instance) {
        injectMembers(instance);
      }

      private TeamsFragment injectMembers(TeamsFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        TeamsFragmentInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
        TeamsFragmentInjector.injectRetrofit(instance, retrofitProvider.get());
        TeamsFragmentInjector.injectMainNavigator(instance, mainNavigatorProvider.get());
        TeamsFragmentInjector.injectTeamsAccessModel(instance, MainActivityInjectorImpl.this.teamsAccessModelProvider.get());
        TeamsFragmentInjector.injectAnalyticsTracker(instance, toolsProvider.get());
        return instance;
      }
    }

    private final class TeamsFragmentBuilderImpl extends BindTeamsFragment.TeamsFragmentSubcomponent.Builder {
      private TeamsFragment target;

      @Override
      public BindTeamsFragment.TeamsFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(TeamsFragment.class.getCanonicalName() + " must be set");
        }
        return new TeamsFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(TeamsFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    private final class SearchViewInjectorImpl implements BindSearchView.SearchViewSubcomponent {
      private SearchViewInjectorImpl(SearchViewBuilderImpl builder) {}

      @Override
      public void inject(SearchView instance) {
        injectMembers(instance);
      }

      private SearchView injectMembers(SearchView instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        SearchViewInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
        SearchViewInjector.injectSrService(instance, srServiceProvider.get());
        SearchViewInjector.injectMainNavigator(instance, mainNavigatorProvider.get());
        return instance;
      }
    }

    private final class SearchViewBuilderImpl extends BindSearchView.SearchViewSubcomponent.Builder {
      private SearchView target;

      @Override
      public BindSearchView.SearchViewSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(SearchView.class.getCanonicalName() + " must be set");
        }
        return new SearchViewInjectorImpl(this);
      }

      @Override
      public void seedInstance(SearchView instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Legal, Help, Info and InfoDialog only take the child fragment injector. They still need a
     * subcomponent and a map entry, otherwise dispatch finds no factory for them.
     */
    private final class LegalFragmentInjectorImpl implements BindLegalFragment.LegalFragmentSubcomponent {
      private LegalFragmentInjectorImpl(LegalFragmentBuilderImpl builder) {}

      @Override
      public void inject(LegalFragment instance) {
        injectMembers(instance);
      }

      private LegalFragment injectMembers(LegalFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        return instance;
      }
    }

    private final class LegalFragmentBuilderImpl extends BindLegalFragment.LegalFragmentSubcomponent.Builder {
      private LegalFragment target;

      @Override
      public BindLegalFragment.LegalFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(LegalFragment.class.getCanonicalName() + " must be set");
        }
        return new LegalFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(LegalFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    private final class HelpFragmentInjectorImpl implements BindHelpFragment.HelpFragmentSubcomponent {
      private HelpFragmentInjectorImpl(HelpFragmentBuilderImpl builder) {}

      @Override
      public void inject(HelpFragment instance) {
        injectMembers(instance);
      }

      private HelpFragment injectMembers(HelpFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        return instance;
      }
    }

    private final class HelpFragmentBuilderImpl extends BindHelpFragment.HelpFragmentSubcomponent.Builder {
      private HelpFragment target;

      @Override
      public BindHelpFragment.HelpFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(HelpFragment.class.getCanonicalName() + " must be set");
        }
        return new HelpFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(HelpFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    private final class InfoFragmentInjectorImpl implements BindInfoFragment.InfoFragmentSubcomponent {
      private InfoFragmentInjectorImpl(InfoFragmentBuilderImpl builder) {}

      @Override
      public void inject(InfoFragment instance) {
        injectMembers(instance);
      }

      private InfoFragment injectMembers(InfoFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        return instance;
      }
    }

    private final class InfoFragmentBuilderImpl extends BindInfoFragment.InfoFragmentSubcomponent.Builder {
      private InfoFragment target;

      @Override
      public BindInfoFragment.InfoFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(InfoFragment.class.getCanonicalName() + " must be set");
        }
        return new InfoFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(InfoFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * JoinTeamDialog takes this activity's PopupManager.
     */
    private final class JoinTeamDialogInjectorImpl implements BindJoinTeamDialog.JoinTeamDialogSubcomponent {
      private JoinTeamDialogInjectorImpl(JoinTeamDialogBuilderImpl builder) {}

      @Override
      public void inject(JoinTeamDialog instance) {
        injectMembers(instance);
      }

      private JoinTeamDialog injectMembers(JoinTeamDialog instance) {
        dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        JoinTeamDialogInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
        JoinTeamDialogInjector.injectPreferenceStore(instance, preferencesProvider.get());
        JoinTeamDialogInjector.injectPopupManager(instance, MainActivityInjectorImpl.this.popupManagerProvider.get());
        JoinTeamDialogInjector.injectAnalyticsTracker(instance, toolsProvider.get());
        return instance;
      }
    }

    private final class JoinTeamDialogBuilderImpl extends BindJoinTeamDialog.JoinTeamDialogSubcomponent.Builder {
      private JoinTeamDialog target;

      @Override
      public BindJoinTeamDialog.JoinTeamDialogSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(JoinTeamDialog.class.getCanonicalName() + " must be set");
        }
        return new JoinTeamDialogInjectorImpl(this);
      }

      @Override
      public void seedInstance(JoinTeamDialog instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * CreateTeamDialog shares this activity's ChallengesAccessModel and PopupManager.
     */
    private final class CreateTeamDialogInjectorImpl implements BindCreateTeamDialog.CreateTeamDialogSubcomponent {
      private CreateTeamDialogInjectorImpl(CreateTeamDialogBuilderImpl builder) {}

      @Override
      public void inject(CreateTeamDialog instance) {
        injectMembers(instance);
      }

      private CreateTeamDialog injectMembers(CreateTeamDialog instance) {
        dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        CreateTeamDialogInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
        CreateTeamDialogInjector.injectChallengesAccessModel(instance, MainActivityInjectorImpl.this.challengesAccessModelProvider.get());
        CreateTeamDialogInjector.injectSrRouter(instance, srRouterProvider.get());
        CreateTeamDialogInjector.injectPopupManager(instance, MainActivityInjectorImpl.this.popupManagerProvider.get());
        CreateTeamDialogInjector.injectAnalyticsTracker(instance, toolsProvider.get());
        return instance;
      }
    }

    private final class CreateTeamDialogBuilderImpl extends BindCreateTeamDialog.CreateTeamDialogSubcomponent.Builder {
      private CreateTeamDialog target;

      @Override
      public BindCreateTeamDialog.CreateTeamDialogSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(CreateTeamDialog.class.getCanonicalName() + " must be set");
        }
        return new CreateTeamDialogInjectorImpl(this);
      }

      @Override
      public void seedInstance(CreateTeamDialog instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * TeamDialog shares this activity's TeamsAccessModel.
     */
    private final class TeamDialogInjectorImpl implements BindTeamDialog.TeamDialogSubcomponent {
      private TeamDialogInjectorImpl(TeamDialogBuilderImpl builder) {}

      @Override
      public void inject(TeamDialog instance) {
        injectMembers(instance);
      }

      private TeamDialog injectMembers(TeamDialog instance) {
        dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        TeamDialogInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
        TeamDialogInjector.injectRetrofit(instance, retrofitProvider.get());
        TeamDialogInjector.injectSrService(instance, srServiceProvider.get());
        TeamDialogInjector.injectTeamsAccessModel(instance, MainActivityInjectorImpl.this.teamsAccessModelProvider.get());
        return instance;
      }
    }

    private final class TeamDialogBuilderImpl extends BindTeamDialog.TeamDialogSubcomponent.Builder {
      private TeamDialog target;

      @Override
      public BindTeamDialog.TeamDialogSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(TeamDialog.class.getCanonicalName() + " must be set");
        }
        return new TeamDialogInjectorImpl(this);
      }

      @Override
      public void seedInstance(TeamDialog instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * InviteDialog shares this activity's PopupManager.
     */
    private final class InviteDialogInjectorImpl implements BindInviteDialog.InviteDialogSubcomponent {
      private InviteDialogInjectorImpl(InviteDialogBuilderImpl builder) {}

      @Override
      public void inject(InviteDialog instance) {
        injectMembers(instance);
      }

      private InviteDialog injectMembers(InviteDialog instance) {
        dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        InviteDialogInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
        InviteDialogInjector.injectSrRouter(instance, srRouterProvider.get());
        InviteDialogInjector.injectPopupManager(instance, MainActivityInjectorImpl.this.popupManagerProvider.get());
        InviteDialogInjector.injectAnalyticsTracker(instance, toolsProvider.get());
        return instance;
      }
    }

    private final class InviteDialogBuilderImpl extends BindInviteDialog.InviteDialogSubcomponent.Builder {
      private InviteDialog target;

      @Override
      public BindInviteDialog.InviteDialogSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(InviteDialog.class.getCanonicalName() + " must be set");
        }
        return new InviteDialogInjectorImpl(this);
      }

      @Override
      public void seedInstance(InviteDialog instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    private final class UnitsDialogInjectorImpl implements BindUnitsDialog.UnitsDialogSubcomponent {
      private UnitsDialogInjectorImpl(UnitsDialogBuilderImpl builder) {}

      @Override
      public void inject(UnitsDialog instance) {
        injectMembers(instance);
      }

      private UnitsDialog injectMembers(UnitsDialog instance) {
        dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        UnitsDialogInjector.injectPreferenceStore(instance, preferencesProvider.get());
        return instance;
      }
    }

    private final class UnitsDialogBuilderImpl extends BindUnitsDialog.UnitsDialogSubcomponent.Builder {
      private UnitsDialog target;

      @Override
      public BindUnitsDialog.UnitsDialogSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(UnitsDialog.class.getCanonicalName() + " must be set");
        }
        return new UnitsDialogInjectorImpl(this);
      }

      @Override
      public void seedInstance(UnitsDialog instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    private final class ConversationsFragmentInjectorImpl implements BindConversationsFragment.ConversationsFragmentSubcomponent {
      private ConversationsFragmentInjectorImpl(ConversationsFragmentBuilderImpl builder) {}

      @Override
      public void inject(ConversationsFragment instance) {
        injectMembers(instance);
      }

      private ConversationsFragment injectMembers(ConversationsFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        ConversationsFragmentInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
        return instance;
      }
    }

    private final class ConversationsFragmentBuilderImpl extends BindConversationsFragment.ConversationsFragmentSubcomponent.Builder {
      private ConversationsFragment target;

      @Override
      public BindConversationsFragment.ConversationsFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(ConversationsFragment.class.getCanonicalName() + " must be set");
        }
        return new ConversationsFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(ConversationsFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    private final class LogoutDialogInjectorImpl implements BindLogoutDialog.LogoutDialogSubcomponent {
      private LogoutDialogInjectorImpl(LogoutDialogBuilderImpl builder) {}

      @Override
      public void inject(LogoutDialog instance) {
        injectMembers(instance);
      }

      private LogoutDialog injectMembers(LogoutDialog instance) {
        dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        LogoutDialogInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
        return instance;
      }
    }

    private final class LogoutDialogBuilderImpl extends BindLogoutDialog.LogoutDialogSubcomponent.Builder {
      private LogoutDialog target;

      @Override
      public BindLogoutDialog.LogoutDialogSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(LogoutDialog.class.getCanonicalName() + " must be set");
        }
        return new LogoutDialogInjectorImpl(this);
      }

      @Override
      public void seedInstance(LogoutDialog instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    private final class TrackerDialogInjectorImpl implements BindTrackerDialog.TrackerDialogSubcomponent {
      private TrackerDialogInjectorImpl(TrackerDialogBuilderImpl builder) {}

      @Override
      public void inject(TrackerDialog instance) {
        injectMembers(instance);
      }

      private TrackerDialog injectMembers(TrackerDialog instance) {
        dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        TrackerDialogInjector.injectPreferenceStore(instance, preferencesProvider.get());
        TrackerDialogInjector.injectGoogleFitTracker(instance, trackerProvider.get());
        return instance;
      }
    }

    private final class TrackerDialogBuilderImpl extends BindTrackerDialog.TrackerDialogSubcomponent.Builder {
      private TrackerDialog target;

      @Override
      public BindTrackerDialog.TrackerDialogSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(TrackerDialog.class.getCanonicalName() + " must be set");
        }
        return new TrackerDialogInjectorImpl(this);
      }

      @Override
      public void seedInstance(TrackerDialog instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    private final class InfoDialogInjectorImpl implements BindInfoDialog.InfoDialogSubcomponent {
      private InfoDialogInjectorImpl(InfoDialogBuilderImpl builder) {}

      @Override
      public void inject(InfoDialog instance) {
        injectMembers(instance);
      }

      private InfoDialog injectMembers(InfoDialog instance) {
        dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        return instance;
      }
    }

    private final class InfoDialogBuilderImpl extends BindInfoDialog.InfoDialogSubcomponent.Builder {
      private InfoDialog target;

      @Override
      public BindInfoDialog.InfoDialogSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(InfoDialog.class.getCanonicalName() + " must be set");
        }
        return new InfoDialogInjectorImpl(this);
      }

      @Override
      public void seedInstance(InfoDialog instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    private final class NotificationSettingsFragmentInjectorImpl implements BindNotificationSettingsFragment.NotificationSettingsFragmentSubcomponent {
      private NotificationSettingsFragmentInjectorImpl(NotificationSettingsFragmentBuilderImpl builder) {}

      @Override
      public void inject(NotificationSettingsFragment instance) {
        injectMembers(instance);
      }

      private NotificationSettingsFragment injectMembers(NotificationSettingsFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        NotificationSettingsFragmentInjector.injectMainNavigator(instance, mainNavigatorProvider.get());
        return instance;
      }
    }

    private final class NotificationSettingsFragmentBuilderImpl extends BindNotificationSettingsFragment.NotificationSettingsFragmentSubcomponent.Builder {
      private NotificationSettingsFragment target;

      @Override
      public BindNotificationSettingsFragment.NotificationSettingsFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(NotificationSettingsFragment.class.getCanonicalName() + " must be set");
        }
        return new NotificationSettingsFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(NotificationSettingsFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    private final class FaqFragmentInjectorImpl implements BindFaqFragment.FaqFragmentSubcomponent {
      private FaqFragmentInjectorImpl(FaqFragmentBuilderImpl builder) {}

      @Override
      public void inject(FaqFragment instance) {
        injectMembers(instance);
      }

      private FaqFragment injectMembers(FaqFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        FaqFragmentInjector.injectMainNavigator(instance, mainNavigatorProvider.get());
        return instance;
      }
    }

    private final class FaqFragmentBuilderImpl extends BindFaqFragment.FaqFragmentSubcomponent.Builder {
      private FaqFragment target;

      @Override
      public BindFaqFragment.FaqFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(FaqFragment.class.getCanonicalName() + " must be set");
        }
        return new FaqFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(FaqFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    private final class ChallengeSetupFragmentInjectorImpl implements BindChallengeSetupFragment.ChallengeSetupFragmentSubcomponent {
      private ChallengeSetupFragmentInjectorImpl(ChallengeSetupFragmentBuilderImpl builder) {}

      @Override
      public void inject(ChallengeSetupFragment instance) {
        injectMembers(instance);
      }

      private ChallengeSetupFragment injectMembers(ChallengeSetupFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        ChallengeSetupFragmentInjector.injectPreferenceStore(instance, preferencesProvider.get());
        ChallengeSetupFragmentInjector.injectChallengeProfile(instance, challengeProfileProvider.get());
        ChallengeSetupFragmentInjector.injectMainNavigator(instance, mainNavigatorProvider.get());
        return instance;
      }
    }

    private final class ChallengeSetupFragmentBuilderImpl extends BindChallengeSetupFragment.ChallengeSetupFragmentSubcomponent.Builder {
      private ChallengeSetupFragment target;

      @Override
      public BindChallengeSetupFragment.ChallengeSetupFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(ChallengeSetupFragment.class.getCanonicalName() + " must be set");
        }
        return new ChallengeSetupFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(ChallengeSetupFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    private final class AboutFragmentInjectorImpl implements BindAboutFragment.AboutFragmentSubcomponent {
      private AboutFragmentInjectorImpl(AboutFragmentBuilderImpl builder) {}

      @Override
      public void inject(AboutFragment instance) {
        injectMembers(instance);
      }

      private AboutFragment injectMembers(AboutFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        AboutFragmentInjector.injectMainNavigator(instance, mainNavigatorProvider.get());
        return instance;
      }
    }

    private final class AboutFragmentBuilderImpl extends BindAboutFragment.AboutFragmentSubcomponent.Builder {
      private AboutFragment target;

      @Override
      public BindAboutFragment.AboutFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(AboutFragment.class.getCanonicalName() + " must be set");
        }
        return new AboutFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(AboutFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    private final class EditTeamFragmentInjectorImpl implements BindEditTeamFragment.EditTeamFragmentSubcomponent {
      private EditTeamFragmentInjectorImpl(EditTeamFragmentBuilderImpl builder) {}

      @Override
      public void inject(EditTeamFragment instance) {
        injectMembers(instance);
      }

      private EditTeamFragment injectMembers(EditTeamFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        EditTeamFragmentInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
        EditTeamFragmentInjector.injectRetrofit(instance, retrofitProvider.get());
        EditTeamFragmentInjector.injectPhotoPicker(instance, photoPickerProvider.get());
        return instance;
      }
    }

    private final class EditTeamFragmentBuilderImpl extends BindEditTeamFragment.EditTeamFragmentSubcomponent.Builder {
      private EditTeamFragment target;

      @Override
      public BindEditTeamFragment.EditTeamFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(EditTeamFragment.class.getCanonicalName() + " must be set");
        }
        return new EditTeamFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(EditTeamFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    private final class EditProfileFragmentInjectorImpl implements BindEditProfileFragment.EditProfileFragmentSubcomponent {
      private EditProfileFragmentInjectorImpl(EditProfileFragmentBuilderImpl builder) {}

      @Override
      public void inject(EditProfileFragment instance) {
        injectMembers(instance);
      }

      private EditProfileFragment injectMembers(EditProfileFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        EditProfileFragmentInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
        EditProfileFragmentInjector.injectRetrofit(instance, retrofitProvider.get());
        EditProfileFragmentInjector.injectPhotoPicker(instance, photoPickerProvider.get());
        return instance;
      }
    }

    private final class EditProfileFragmentBuilderImpl extends BindEditProfileFragment.EditProfileFragmentSubcomponent.Builder {
      private EditProfileFragment target;

      @Override
      public BindEditProfileFragment.EditProfileFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(EditProfileFragment.class.getCanonicalName() + " must be set");
        }
        return new EditProfileFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(EditProfileFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    private final class AccountSettingsFragmentInjectorImpl implements BindAccountSettingsFragment.AccountSettingsFragmentSubcomponent {
      private AccountSettingsFragmentInjectorImpl(AccountSettingsFragmentBuilderImpl builder) {}

      @Override
      public void inject(AccountSettingsFragment instance) {
        injectMembers(instance);
      }

      private AccountSettingsFragment injectMembers(AccountSettingsFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        AccountSettingsFragmentInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
        AccountSettingsFragmentInjector.injectRetrofit(instance, retrofitProvider.get());
        AccountSettingsFragmentInjector.injectChallengeProfile(instance, challengeProfileProvider.get());
        AccountSettingsFragmentInjector.injectMainNavigator(instance, mainNavigatorProvider.get());
        AccountSettingsFragmentInjector.injectAnalyticsTracker(instance, toolsProvider.get());
        AccountSettingsFragmentInjector.injectGoogleFitTracker(instance, trackerProvider.get());
        return instance;
      }
    }

    private final class AccountSettingsFragmentBuilderImpl extends BindAccountSettingsFragment.AccountSettingsFragmentSubcomponent.Builder {
      private AccountSettingsFragment target;

      @Override
      public BindAccountSettingsFragment.AccountSettingsFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(AccountSettingsFragment.class.getCanonicalName() + " must be set");
        }
        return new AccountSettingsFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(AccountSettingsFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    private final class FragmentSettingsInjectorImpl implements BindFragmentSettings.FragmentSettingsSubcomponent {
      private FragmentSettingsInjectorImpl(FragmentSettingsBuilderImpl builder) {}

      @Override
      public void inject(FragmentSettings instance) {
        injectMembers(instance);
      }

      private FragmentSettings injectMembers(FragmentSettings instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        FragmentSettingsInjector.injectMainNavigator(instance, mainNavigatorProvider.get());
        return instance;
      }
    }

    private final class FragmentSettingsBuilderImpl extends BindFragmentSettings.FragmentSettingsSubcomponent.Builder {
      private FragmentSettings target;

      @Override
      public BindFragmentSettings.FragmentSettingsSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(FragmentSettings.class.getCanonicalName() + " must be set");
        }
        return new FragmentSettingsInjectorImpl(this);
      }

      @Override
      public void seedInstance(FragmentSettings instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * This is the only fragment here that receives the application Context directly.
     */
    private final class TrackerPermissionsFragmentInjectorImpl implements BindTrackerPermissionsFragment.TrackerPermissionsFragmentSubcomponent {
      private TrackerPermissionsFragmentInjectorImpl(TrackerPermissionsFragmentBuilderImpl builder) {}

      @Override
      public void inject(TrackerPermissionsFragment instance) {
        injectMembers(instance);
      }

      private TrackerPermissionsFragment injectMembers(TrackerPermissionsFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        TrackerPermissionsFragmentInjector.injectContext(instance, contextProvider.get());
        TrackerPermissionsFragmentInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
        TrackerPermissionsFragmentInjector.injectPreferenceStore(instance, preferencesProvider.get());
        TrackerPermissionsFragmentInjector.injectAnalyticsTracker(instance, toolsProvider.get());
        TrackerPermissionsFragmentInjector.injectGoogleFitTracker(instance, trackerProvider.get());
        return instance;
      }
    }

    private final class TrackerPermissionsFragmentBuilderImpl extends BindTrackerPermissionsFragment.TrackerPermissionsFragmentSubcomponent.Builder {
      private TrackerPermissionsFragment target;

      @Override
      public BindTrackerPermissionsFragment.TrackerPermissionsFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(TrackerPermissionsFragment.class.getCanonicalName() + " must be set");
        }
        return new TrackerPermissionsFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(TrackerPermissionsFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    private final class TrackerSettingsFragmentInjectorImpl implements BindTrackerSettingsFragment.TrackerSettingsFragmentSubcomponent {
      private TrackerSettingsFragmentInjectorImpl(TrackerSettingsFragmentBuilderImpl builder) {}

      @Override
      public void inject(TrackerSettingsFragment instance) {
        injectMembers(instance);
      }

      private TrackerSettingsFragment injectMembers(TrackerSettingsFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        TrackerSettingsFragmentInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
        TrackerSettingsFragmentInjector.injectPreferenceStore(instance, preferencesProvider.get());
        TrackerSettingsFragmentInjector.injectGoogleFitTracker(instance, trackerProvider.get());
        return instance;
      }
    }

    private final class TrackerSettingsFragmentBuilderImpl extends BindTrackerSettingsFragment.TrackerSettingsFragmentSubcomponent.Builder {
      private TrackerSettingsFragment target;

      @Override
      public BindTrackerSettingsFragment.TrackerSettingsFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(TrackerSettingsFragment.class.getCanonicalName() + " must be set");
        }
        return new TrackerSettingsFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(TrackerSettingsFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    private final class TrackerConnectFragmentInjectorImpl implements BindTrackerConnectFragment.TrackerConnectFragmentSubcomponent {
      private TrackerConnectFragmentInjectorImpl(TrackerConnectFragmentBuilderImpl builder) {}

      @Override
      public void inject(TrackerConnectFragment instance) {
        injectMembers(instance);
      }

      private TrackerConnectFragment injectMembers(TrackerConnectFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        TrackerConnectFragmentInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
        TrackerConnectFragmentInjector.injectRetrofit(instance, retrofitProvider.get());
        TrackerConnectFragmentInjector.injectPreferenceStore(instance, preferencesProvider.get());
        TrackerConnectFragmentInjector.injectAnalyticsTracker(instance, toolsProvider.get());
        TrackerConnectFragmentInjector.injectFriendsAccessModel(instance, MainActivityInjectorImpl.this.friendsAccessModelProvider.get());
        TrackerConnectFragmentInjector.injectGoogleFitTracker(instance, trackerProvider.get());
        return instance;
      }
    }

    private final class TrackerConnectFragmentBuilderImpl extends BindTrackerConnectFragment.TrackerConnectFragmentSubcomponent.Builder {
      private TrackerConnectFragment target;

      @Override
      public BindTrackerConnectFragment.TrackerConnectFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(TrackerConnectFragment.class.getCanonicalName() + " must be set");
        }
        return new TrackerConnectFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(TrackerConnectFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * TrackersFragment needs only the AnalyticsTracker.
     */
    private final class TrackersFragmentInjectorImpl implements BindTrackersFragment.TrackersFragmentSubcomponent {
      private TrackersFragmentInjectorImpl(TrackersFragmentBuilderImpl builder) {}

      @Override
      public void inject(TrackersFragment instance) {
        injectMembers(instance);
      }

      private TrackersFragment injectMembers(TrackersFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        TrackersFragmentInjector.injectAnalyticsTracker(instance, toolsProvider.get());
        return instance;
      }
    }

    private final class TrackersFragmentBuilderImpl extends BindTrackersFragment.TrackersFragmentSubcomponent.Builder {
      private TrackersFragment target;

      @Override
      public BindTrackersFragment.TrackersFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(TrackersFragment.class.getCanonicalName() + " must be set");
        }
        return new TrackersFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(TrackersFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    private final class FollowersFragmentInjectorImpl implements BindFollowersFragment.FollowersFragmentSubcomponent {
      private FollowersFragmentInjectorImpl(FollowersFragmentBuilderImpl builder) {}

      @Override
      public void inject(FollowersFragment instance) {
        injectMembers(instance);
      }

      private FollowersFragment injectMembers(FollowersFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        FollowersFragmentInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
        FollowersFragmentInjector.injectFriendsAccessModel(instance, MainActivityInjectorImpl.this.friendsAccessModelProvider.get());
        FollowersFragmentInjector.injectPhotoPicker(instance, photoPickerProvider.get());
        return instance;
      }
    }

    private final class FollowersFragmentBuilderImpl extends BindFollowersFragment.FollowersFragmentSubcomponent.Builder {
      private FollowersFragment target;

      @Override
      public BindFollowersFragment.FollowersFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(FollowersFragment.class.getCanonicalName() + " must be set");
        }
        return new FollowersFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(FollowersFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    private final class LikesFragmentInjectorImpl implements BindLikesFragment.LikesFragmentSubcomponent {
      private LikesFragmentInjectorImpl(LikesFragmentBuilderImpl builder) {}

      @Override
      public void inject(LikesFragment instance) {
        injectMembers(instance);
      }

      private LikesFragment injectMembers(LikesFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        LikesFragmentInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
        LikesFragmentInjector.injectFriendsAccessModel(instance, MainActivityInjectorImpl.this.friendsAccessModelProvider.get());
        LikesFragmentInjector.injectAnalyticsTracker(instance, toolsProvider.get());
        return instance;
      }
    }

    private final class LikesFragmentBuilderImpl extends BindLikesFragment.LikesFragmentSubcomponent.Builder {
      private LikesFragment target;

      @Override
      public BindLikesFragment.LikesFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(LikesFragment.class.getCanonicalName() + " must be set");
        }
        return new LikesFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(LikesFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    private final class CommentsFragmentInjectorImpl implements BindCommentsFragment.CommentsFragmentSubcomponent {
      private CommentsFragmentInjectorImpl(CommentsFragmentBuilderImpl builder) {}

      @Override
      public void inject(CommentsFragment instance) {
        injectMembers(instance);
      }

      private CommentsFragment injectMembers(CommentsFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        CommentsFragmentInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
        CommentsFragmentInjector.injectMainNavigator(instance, mainNavigatorProvider.get());
        CommentsFragmentInjector.injectFriendsAccessModel(instance, MainActivityInjectorImpl.this.friendsAccessModelProvider.get());
        CommentsFragmentInjector.injectAnalyticsTracker(instance, toolsProvider.get());
        return instance;
      }
    }

    private final class CommentsFragmentBuilderImpl extends BindCommentsFragment.CommentsFragmentSubcomponent.Builder {
      private CommentsFragment target;

      @Override
      public BindCommentsFragment.CommentsFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(CommentsFragment.class.getCanonicalName() + " must be set");
        }
        return new CommentsFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(CommentsFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    private final class FriendSuggestionsFragmentInjectorImpl implements BindFriendSuggestionsFragment.FriendSuggestionsFragmentSubcomponent {
      private FriendSuggestionsFragmentInjectorImpl(FriendSuggestionsFragmentBuilderImpl builder) {}

      @Override
      public void inject(FriendSuggestionsFragment instance) {
        injectMembers(instance);
      }

      private FriendSuggestionsFragment injectMembers(FriendSuggestionsFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        FriendSuggestionsFragmentInjector.injectFriendsAccessModel(instance, MainActivityInjectorImpl.this.friendsAccessModelProvider.get());
        FriendSuggestionsFragmentInjector.injectAnalyticsTracker(instance, toolsProvider.get());
        return instance;
      }
    }

    private final class FriendSuggestionsFragmentBuilderImpl extends BindFriendSuggestionsFragment.FriendSuggestionsFragmentSubcomponent.Builder {
      private FriendSuggestionsFragment target;

      @Override
      public BindFriendSuggestionsFragment.FriendSuggestionsFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(FriendSuggestionsFragment.class.getCanonicalName() + " must be set");
        }
        return new FriendSuggestionsFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(FriendSuggestionsFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    private final class FriendRequestsFragmentInjectorImpl implements BindFriendRequestsFragment.FriendRequestsFragmentSubcomponent {
      private FriendRequestsFragmentInjectorImpl(FriendRequestsFragmentBuilderImpl builder) {}

      @Override
      public void inject(FriendRequestsFragment instance) {
        injectMembers(instance);
      }

      private FriendRequestsFragment injectMembers(FriendRequestsFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        FriendRequestsFragmentInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
        FriendRequestsFragmentInjector.injectSrService(instance, srServiceProvider.get());
        FriendRequestsFragmentInjector.injectMainNavigator(instance, mainNavigatorProvider.get());
        FriendRequestsFragmentInjector.injectFriendsAccessModel(instance, MainActivityInjectorImpl.this.friendsAccessModelProvider.get());
        return instance;
      }
    }

    private final class FriendRequestsFragmentBuilderImpl extends BindFriendRequestsFragment.FriendRequestsFragmentSubcomponent.Builder {
      private FriendRequestsFragment target;

      @Override
      public BindFriendRequestsFragment.FriendRequestsFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(FriendRequestsFragment.class.getCanonicalName() + " must be set");
        }
        return new FriendRequestsFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(FriendRequestsFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    private final class PostsFragmentInjectorImpl implements BindPostsFragment.PostsFragmentSubcomponent {
      private PostsFragmentInjectorImpl(PostsFragmentBuilderImpl builder) {}

      @Override
      public void inject(PostsFragment instance) {
        injectMembers(instance);
      }

      private PostsFragment injectMembers(PostsFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        PostsFragmentInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
        PostsFragmentInjector.injectRetrofit(instance, retrofitProvider.get());
        PostsFragmentInjector.injectAnalyticsTracker(instance, toolsProvider.get());
        return instance;
      }
    }

    private final class PostsFragmentBuilderImpl extends BindPostsFragment.PostsFragmentSubcomponent.Builder {
      private PostsFragment target;

      @Override
      public BindPostsFragment.PostsFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(PostsFragment.class.getCanonicalName() + " must be set");
        }
        return new PostsFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(PostsFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    private final class SocialFragmentInjectorImpl implements BindSocialFragment.SocialFragmentSubcomponent {
      private SocialFragmentInjectorImpl(SocialFragmentBuilderImpl builder) {}

      @Override
      public void inject(SocialFragment instance) {
        injectMembers(instance);
      }

      private SocialFragment injectMembers(SocialFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        SocialFragmentInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
        SocialFragmentInjector.injectRealmManager(instance, realmManagerProvider.get());
        SocialFragmentInjector.injectRetrofit(instance, retrofitProvider.get());
        SocialFragmentInjector.injectMainNavigator(instance, mainNavigatorProvider.get());
        SocialFragmentInjector.injectFriendsAccessModel(instance, MainActivityInjectorImpl.this.friendsAccessModelProvider.get());
        SocialFragmentInjector.injectAnalyticsTracker(instance, toolsProvider.get());
        return instance;
      }
    }

    private final class SocialFragmentBuilderImpl extends BindSocialFragment.SocialFragmentSubcomponent.Builder {
      private SocialFragment target;

      @Override
      public BindSocialFragment.SocialFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(SocialFragment.class.getCanonicalName() + " must be set");
        }
        return new SocialFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(SocialFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    private final class FriendsFragmentInjectorImpl implements BindFriendsFragment.FriendsFragmentSubcomponent {
      private FriendsFragmentInjectorImpl(FriendsFragmentBuilderImpl builder) {}

      @Override
      public void inject(FriendsFragment instance) {
        injectMembers(instance);
      }

      private FriendsFragment injectMembers(FriendsFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        FriendsFragmentInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
        FriendsFragmentInjector.injectSrService(instance, srServiceProvider.get());
        FriendsFragmentInjector.injectMainNavigator(instance, mainNavigatorProvider.get());
        return instance;
      }
    }

    private final class FriendsFragmentBuilderImpl extends BindFriendsFragment.FriendsFragmentSubcomponent.Builder {
      private FriendsFragment target;

      @Override
      public BindFriendsFragment.FriendsFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(FriendsFragment.class.getCanonicalName() + " must be set");
        }
        return new FriendsFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(FriendsFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The RankingList presenter is not cached. rankingListPresenter() creates a new one on each
     * call, from the stored view and this activity's TeamsAccessModel.
     */
    private final class RankingListFragmentInjectorImpl implements BindRankingListFragment.RankingListFragmentSubcomponent {
      private RankingListFragment view;

      private RankingListFragmentInjectorImpl(RankingListFragmentBuilderImpl builder) {
        initialize(builder);
      }

      private RankingListPresenter rankingListPresenter() {
        return new RankingListPresenter(view,
            MainActivityInjectorImpl.this.teamsAccessModelProvider.get(), loggedUserProvider.get());
      }

      /**
       * The view is stored directly, and the constructor runs this before inject can be reached.
       */
      private void initialize(RankingListFragmentBuilderImpl builder) {
        this.view = builder.target;
      }

      @Override
      public void inject(RankingListFragment instance) {
        injectMembers(instance);
      }

      private RankingListFragment injectMembers(RankingListFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        RankingListFragmentInjector.injectPresenter(instance, rankingListPresenter());
        return instance;
      }
    }

    private final class RankingListFragmentBuilderImpl extends BindRankingListFragment.RankingListFragmentSubcomponent.Builder {
      private RankingListFragment target;

      @Override
      public BindRankingListFragment.RankingListFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(RankingListFragment.class.getCanonicalName() + " must be set");
        }
        return new RankingListFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(RankingListFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The TeamMembers presenter is cached per fragment instance and gets the shared
     * AnalyticsTracker.
     */
    private final class TeamMembersFragmentInjectorImpl implements BindTeamMembersFragment.TeamMembersFragmentSubcomponent {
      private Provider<TeamMembersFragment> viewProvider;

      private Provider<TeamMembersPresenter> presenterProvider;

      private TeamMembersFragmentInjectorImpl(TeamMembersFragmentBuilderImpl builder) {
        initialize(builder);
      }

      private void initialize(TeamMembersFragmentBuilderImpl builder) {
        this.viewProvider = InstanceFactory.create(builder.target);
        this.presenterProvider = DoubleCheck.provider(TeamMembersPresenterFactory.create(viewProvider, loggedUserProvider, toolsProvider));
      }

      @Override
      public void inject(TeamMembersFragment instance) {
        injectMembers(instance);
      }

      private TeamMembersFragment injectMembers(TeamMembersFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        TeamMembersFragmentInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
      }
    }

    private final class TeamMembersFragmentBuilderImpl extends BindTeamMembersFragment.TeamMembersFragmentSubcomponent.Builder {
      private TeamMembersFragment target;

      @Override
      public BindTeamMembersFragment.TeamMembersFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(TeamMembersFragment.class.getCanonicalName() + " must be set");
        }
        return new TeamMembersFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(TeamMembersFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * This is the main-screen binding of TeamManagementDialog. It differs from the sign-up one
     * only in using this activity's PopupManager.
     */
    private final class TeamManagementDialogInjectorImpl implements BindTeamManagementDialog.TeamManagementDialogSubcomponent {
      private Provider<TeamManagementDialog> viewProvider;

      private Provider<TeamManagementPopUpPresenter> presenterProvider;

      private TeamManagementDialogInjectorImpl(TeamManagementDialogBuilderImpl builder) {
        initialize(builder);
      }

      private void initialize(TeamManagementDialogBuilderImpl builder) {
        this.viewProvider = InstanceFactory.create(builder.target);
        this.presenterProvider = DoubleCheck.provider(TeamManagementPopUpPresenterFactory.create(viewProvider, loggedUserProvider, srRouterProvider, retrofitProvider,
            MainActivityInjectorImpl.this.popupManagerProvider));
      }

      @Override
      public void inject(TeamManagementDialog instance) {
        injectMembers(instance);
      }

      private TeamManagementDialog injectMembers(TeamManagementDialog instance) {
        dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        TeamManagementDialogInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
      }
    }

    private final class TeamManagementDialogBuilderImpl extends BindTeamManagementDialog.TeamManagementDialogSubcomponent.Builder {
      private TeamManagementDialog target;

      @Override
      public BindTeamManagementDialog.TeamManagementDialogSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(TeamManagementDialog.class.getCanonicalName() + " must be set");
        }
        return new TeamManagementDialogInjectorImpl(this);
      }

      @Override
      public void seedInstance(TeamManagementDialog instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The Ranking presenter is built from this activity's StatsAccessModel plus the shared
     * providers.
     */
    private final class RankingFragmentInjectorImpl implements BindRankingFragment.RankingFragmentSubcomponent {
      private Provider<RankingFragment> viewProvider;

      private Provider<RankingPresenter> presenterProvider;

      private RankingFragmentInjectorImpl(RankingFragmentBuilderImpl builder) {
        initialize(builder);
      }

      private void initialize(RankingFragmentBuilderImpl builder) {
        this.viewProvider = InstanceFactory.create(builder.target);
        this.presenterProvider = DoubleCheck.provider(RankingPresenterFactory.create(viewProvider, loggedUserProvider, srServiceProvider,
            MainActivityInjectorImpl.this.statsAccessModelProvider, mainNavigatorProvider, toolsProvider));
      }

      @Override
      public void inject(RankingFragment instance) {
        injectMembers(instance);
      }

      private RankingFragment injectMembers(RankingFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        RankingFragmentInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
      }
    }

    private final class RankingFragmentBuilderImpl extends BindRankingFragment.RankingFragmentSubcomponent.Builder {
      private RankingFragment target;

      @Override
      public BindRankingFragment.RankingFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(RankingFragment.class.getCanonicalName() + " must be set");
        }
        return new RankingFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(RankingFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    private final class ProfileFragmentInjectorImpl implements BindProfileFragment.ProfileFragmentSubcomponent {
      private Provider<ProfileFragment> viewProvider;

      private Provider<ProfilePresenter> presenterProvider;

      private ProfileFragmentInjectorImpl(ProfileFragmentBuilderImpl builder) {
        initialize(builder);
      }

      private void initialize(ProfileFragmentBuilderImpl builder) {
        this.viewProvider = InstanceFactory.create(builder.target);
        this.presenterProvider = DoubleCheck.provider(ProfilePresenterFactory.create(viewProvider, loggedUserProvider, challengeProfileProvider, preferencesProvider,
            mainNavigatorProvider, toolsProvider));
      }

      @Override
      public void inject(ProfileFragment instance) {
        injectMembers(instance);
      }

      private ProfileFragment injectMembers(ProfileFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        ProfileFragmentInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
      }
    }

    private final class ProfileFragmentBuilderImpl extends BindProfileFragment.ProfileFragmentSubcomponent.Builder {
      private ProfileFragment target;

      @Override
      public BindProfileFragment.ProfileFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(ProfileFragment.class.getCanonicalName() + " must be set");
        }
        return new ProfileFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(ProfileFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * TeamPresenter takes this activity's TeamsAccessModel and RankingAccessModel. The fragment
     * also receives the AnalyticsTracker directly, in addition to the one the presenter gets.
     */
    private final class TeamFragmentInjectorImpl implements BindTeamFragment.TeamFragmentSubcomponent {
      private Provider<TeamFragment> viewProvider;

      private Provider<TeamPresenter> presenterProvider;

      private TeamFragmentInjectorImpl(TeamFragmentBuilderImpl builder) {
        initialize(builder);
      }

      private void initialize(TeamFragmentBuilderImpl builder) {
        this.viewProvider = InstanceFactory.create(builder.target);
        this.presenterProvider = DoubleCheck.provider(TeamPresenterFactory.create(viewProvider, loggedUserProvider, srRouterProvider, realmManagerProvider,
            MainActivityInjectorImpl.this.teamsAccessModelProvider, MainActivityInjectorImpl.this.rankingAccessModelProvider,
            mainNavigatorProvider, toolsProvider));
      }

      @Override
      public void inject(TeamFragment instance) {
        injectMembers(instance);
      }

      private TeamFragment injectMembers(TeamFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        TeamFragmentInjector.injectPresenter(instance, presenterProvider.get());
        TeamFragmentInjector.injectAnalyticsTracker(instance, toolsProvider.get());
        return instance;
      }
    }

    private final class TeamFragmentBuilderImpl extends BindTeamFragment.TeamFragmentSubcomponent.Builder {
      private TeamFragment target;

      @Override
      public BindTeamFragment.TeamFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(TeamFragment.class.getCanonicalName() + " must be set");
        }
        return new TeamFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(TeamFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * ChallengePresenter takes this activity's ChatAccessModel.
     */
    private final class ChallengeFragmentInjectorImpl implements BindChallengeFragment.ChallengeFragmentSubcomponent {
      private Provider<ChallengeFragment> viewProvider;

      private Provider<ChallengePresenter> presenterProvider;

      private ChallengeFragmentInjectorImpl(ChallengeFragmentBuilderImpl builder) {
        initialize(builder);
      }

      private void initialize(ChallengeFragmentBuilderImpl builder) {
        this.viewProvider = InstanceFactory.create(builder.target);
        this.presenterProvider = DoubleCheck.provider(ChallengePresenterFactory.create(viewProvider, loggedUserProvider, mainNavigatorProvider,
            MainActivityInjectorImpl.this.chatAccessModelProvider, toolsProvider));
      }

      @Override
      public void inject(ChallengeFragment instance) {
        injectMembers(instance);
      }

      private ChallengeFragment injectMembers(ChallengeFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        ChallengeFragmentInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
      }
    }

    private final class ChallengeFragmentBuilderImpl extends BindChallengeFragment.ChallengeFragmentSubcomponent.Builder {
      private ChallengeFragment target;

      @Override
      public BindChallengeFragment.ChallengeFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(ChallengeFragment.class.getCanonicalName() + " must be set");
        }
        return new ChallengeFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(ChallengeFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * StepsPresenter gets the shared StepsSyncManager through trackerRouterProvider and the shared
     * GoogleFitTracker through trackerProvider.
     */
    private final class StepsFragmentInjectorImpl implements BindStepsFragment.StepsFragmentSubcomponent {
      private Provider<StepsFragment> viewProvider;

      private Provider<StepsPresenter> presenterProvider;

      private StepsFragmentInjectorImpl(StepsFragmentBuilderImpl builder) {
        initialize(builder);
      }

      private void initialize(StepsFragmentBuilderImpl builder) {
        this.viewProvider = InstanceFactory.create(builder.target);
        this.presenterProvider = DoubleCheck.provider(StepsPresenterFactory.create(viewProvider, loggedUserProvider, srServiceProvider, preferencesProvider,
            trackerRouterProvider, mainNavigatorProvider, trackerProvider));
      }

      @Override
      public void inject(StepsFragment instance) {
        injectMembers(instance);
      }

      private StepsFragment injectMembers(StepsFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        StepsFragmentInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
      }
    }

    private final class StepsFragmentBuilderImpl extends BindStepsFragment.StepsFragmentSubcomponent.Builder {
      private StepsFragment target;

      @Override
      public BindStepsFragment.StepsFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(StepsFragment.class.getCanonicalName() + " must be set");
        }
        return new StepsFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(StepsFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * FeedPresenter draws on most of this activity's access models together with TrackersManager
     * and PopupManager. Those must all be assigned in initialize() before a FeedFragment is
     * injected, and they are, because the constructor runs initialize().
     */
    private final class FeedFragmentInjectorImpl implements BindFeedFragment.FeedFragmentSubcomponent {
      private Provider<FeedFragment> viewProvider;

      private Provider<FeedPresenter> presenterProvider;

      private FeedFragmentInjectorImpl(FeedFragmentBuilderImpl builder) {
        initialize(builder);
      }

      private void initialize(FeedFragmentBuilderImpl builder) {
        this.viewProvider = InstanceFactory.create(builder.target);
        this.presenterProvider = DoubleCheck.provider(FeedPresenterFactory.create(viewProvider, loggedUserProvider, srServiceProvider,
            MainActivityInjectorImpl.this.challengesAccessModelProvider, MainActivityInjectorImpl.this.rankingAccessModelProvider,
            MainActivityInjectorImpl.this.popupManagerProvider, preferencesProvider, MainActivityInjectorImpl.this.teamsAccessModelProvider,
            MainActivityInjectorImpl.this.trackersManagerProvider, mainNavigatorProvider, toolsProvider, srRouterProvider,
            trackerProvider));
      }

      @Override
      public void inject(FeedFragment instance) {
        injectMembers(instance);
      }

      private FeedFragment injectMembers(FeedFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        FeedFragmentInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
      }
    }

    private final class FeedFragmentBuilderImpl extends BindFeedFragment.FeedFragmentSubcomponent.Builder {
      private FeedFragment target;

      @Override
      public BindFeedFragment.FeedFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(FeedFragment.class.getCanonicalName() + " must be set");
        }
        return new FeedFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(FeedFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }
  }

  /**
   * RunActivity has no module, so only the seeded activity is checked.
   */
  private final class RunActivityBuilderImpl
      extends BindRunActivity.RunActivitySubcomponent.Builder {
    private RunActivity target;

    @Override
    public BindRunActivity.RunActivitySubcomponent build() {
      if (target == null) {
        throw new IllegalStateException(
            RunActivity.class.getCanonicalName() + " must be set");
      }
      return new RunActivityInjectorImpl(this);
    }

    @Override
    public void seedInstance(RunActivity instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The RunPresenter is activity-level and belongs to this subcomponent. The activity also
   * receives activityReferenceManager, which governs the ActivityScope providers of every activity
   * subcomponent, not only this one.
   */
  private final class RunActivityInjectorImpl
      implements BindRunActivity.RunActivitySubcomponent {
    private Provider<RunActivity> runActivityProvider;

    private Provider<RunPresenter> runPresenterProvider;

    private RunActivityInjectorImpl(RunActivityBuilderImpl builder) {
      initialize(builder);
    }

    /**
     * The fragment maps are empty, so no fragment inside RunActivity can be injected through
     * these.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment>
    frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>emptyMap());
    }

    private void initialize(final RunActivityBuilderImpl builder) {
      this.runActivityProvider = InstanceFactory.create(builder.target);
      // runActivityProvider must be assigned before RunPresenterFactory, which takes it.
      this.runPresenterProvider =
          ReferenceReleasingProvider.create(
              RunPresenterFactory.create(
                  runActivityProvider,
                  preferencesProvider,
                  challengeProfileProvider,
                  toolsProvider) , activityReferenceManager);
    }

    @Override
    public void inject(RunActivity instance) {
      injectMembers(instance);
    }

    private RunActivity injectMembers(RunActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, fragmentInjector());
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, frameworkFragmentInjector());
      RunActivityInjector.injectPresenter(instance, runPresenterProvider.get());
      RunActivityInjector.injectReferenceManager(instance, activityReferenceManagerProvider.get());
      return instance;
    }
  }

  private final class ChallengeEndActivityBuilderImpl
      extends BindChallengeEndActivity.ChallengeEndActivitySubcomponent.Builder {
    private ChallengeEndActivity target;

    @Override
    public BindChallengeEndActivity.ChallengeEndActivitySubcomponent build() {
      if (target == null) {
        throw new IllegalStateException(ChallengeEndActivity.class.getCanonicalName() + " must be set");
      }
      return new ChallengeEndActivityInjectorImpl(this);
    }

    @Override
    public void seedInstance(ChallengeEndActivity instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * ChallengeEndActivity only needs the shared user provider, so the constructor keeps nothing
   * from the builder. The target check in the builder only forces seedInstance to be called.
   */
  private final class ChallengeEndActivityInjectorImpl
      implements BindChallengeEndActivity.ChallengeEndActivitySubcomponent {
    private ChallengeEndActivityInjectorImpl(ChallengeEndActivityBuilderImpl builder) {

    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment>
    frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>emptyMap());
    }

    @Override
    public void inject(ChallengeEndActivity instance) {
      injectMembers(instance);
    }

    private ChallengeEndActivity injectMembers(ChallengeEndActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, fragmentInjector());
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, frameworkFragmentInjector());
      ChallengeEndActivityInjector.injectLoggedUserProvider(instance, DaggerAppComponent.this.loggedUserProvider.get());
      return instance;
    }
  }

  private final class GarminAuthBuilderImpl
      extends BindGarminAuth.GarminAuthSubcomponent.Builder {
    private GarminAuth target;

    @Override
    public BindGarminAuth.GarminAuthSubcomponent build() {
      if (target == null) {
        throw new IllegalStateException(GarminAuth.class.getCanonicalName() + " must be set");
      }
      return new GarminAuthInjectorImpl(this);
    }

    @Override
    public void seedInstance(GarminAuth instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The auth activities below all take only shared providers. Their constructors ignore the
   * builder, and their fragment maps are empty.
   */
  private final class GarminAuthInjectorImpl
      implements BindGarminAuth.GarminAuthSubcomponent {
    private GarminAuthInjectorImpl(GarminAuthBuilderImpl builder) {

    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment>
    frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>emptyMap());
    }

    @Override
    public void inject(GarminAuth instance) {
      injectMembers(instance);
    }

    private GarminAuth injectMembers(GarminAuth instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, fragmentInjector());
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, frameworkFragmentInjector());
      // The user provider, Retrofit and preferences come from application-level providers and are
      // shared with every other consumer.
      GarminAuthSetters.setUserProvider(instance, loggedUserProvider.get());
      GarminAuthSetters.setRetrofit(instance, retrofitProvider.get());
      GarminAuthSetters.setPreferences(instance, preferencesProvider.get());
      return instance;
    }
  }

  private final class RunkeeperAuthBuilderImpl
      extends BindRunkeeperAuth.RunkeeperAuthSubcomponent.Builder {
    private Runkeeper.RunkeeperAuth target;

    @Override
    public BindRunkeeperAuth.RunkeeperAuthSubcomponent build() {
      if (target == null) {
        throw new IllegalStateException(Runkeeper.RunkeeperAuth.class.getCanonicalName() + " must be set");
      }
      return new RunkeeperAuthInjectorImpl(this);
    }

    @Override
    public void seedInstance(Runkeeper.RunkeeperAuth instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  private final class RunkeeperAuthInjectorImpl
      implements BindRunkeeperAuth.RunkeeperAuthSubcomponent {
    private RunkeeperAuthInjectorImpl(RunkeeperAuthBuilderImpl builder) {

    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment>
    frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>emptyMap());
    }

    @Override
    public void inject(Runkeeper.RunkeeperAuth instance) {
      injectMembers(instance);
    }

    private Runkeeper.RunkeeperAuth injectMembers(Runkeeper.RunkeeperAuth instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, fragmentInjector());
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, frameworkFragmentInjector());
      // Runkeeper's auth screen needs only the shared PreferenceStore.
      RunkeeperAuthInjector.setSettings(instance, preferencesProvider.get());
      return instance;
    }
  }

  private final class StravaAuthBuilderImpl
      extends BindStravaAuth.StravaAuthSubcomponent.Builder {
    private StravaAuth target;

    @Override
    public BindStravaAuth.StravaAuthSubcomponent build() {
      if (target == null) {
        throw new IllegalStateException(StravaAuth.class.getCanonicalName() + " must be set");
      }
      return new StravaAuthInjectorImpl(this);
    }

    @Override
    public void seedInstance(StravaAuth instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  private final class StravaAuthInjectorImpl
      implements BindStravaAuth.StravaAuthSubcomponent {
    private StravaAuthInjectorImpl(StravaAuthBuilderImpl builder) {

    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment>
    frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>emptyMap());
    }

    @Override
    public void inject(StravaAuth instance) {
      injectMembers(instance);
    }

    private StravaAuth injectMembers(StravaAuth instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, fragmentInjector());
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, frameworkFragmentInjector());
      // Strava's auth screen needs only the shared PreferenceStore.
      StravaAuthSetters.setPreferences(instance, preferencesProvider.get());
      return instance;
    }
  }

  private final class MapMyRunAuthBuilderImpl
      extends BindMapMyRunAuth.MapMyRunAuthSubcomponent.Builder {
    private MapMyRun.MapMyRunAuth target;

    @Override
    public BindMapMyRunAuth.MapMyRunAuthSubcomponent build() {
      if (target == null) {
        throw new IllegalStateException(MapMyRun.MapMyRunAuth.class.getCanonicalName() + " must be set");
      }
      return new MapMyRunAuthInjectorImpl(this);
    }

    @Override
    public void seedInstance(MapMyRun.MapMyRunAuth instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  private final class MapMyRunAuthInjectorImpl
      implements BindMapMyRunAuth.MapMyRunAuthSubcomponent {
    private MapMyRunAuthInjectorImpl(MapMyRunAuthBuilderImpl builder) {

    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment>
    frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>emptyMap());
    }

    @Override
    public void inject(MapMyRun.MapMyRunAuth instance) {
      injectMembers(instance);
    }

    private MapMyRun.MapMyRunAuth injectMembers(MapMyRun.MapMyRunAuth instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector());
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector());
      // MapMyRun's auth screen needs only the shared PreferenceStore.
      MapMyRunAuthBinder.bindSettings(instance, preferencesProvider.get());
      return instance;
    }
  }

  private final class FitBitAuthBuilderImpl
      extends BindFitBitAuth.FitBitAuthSubcomponent.Builder {
    private FitBit.FitBitAuth target;

    @Override
    public BindFitBitAuth.FitBitAuthSubcomponent build() {
      if (target == null) {
        throw new IllegalStateException(FitBit.FitBitAuth.class.getCanonicalName() + " must be set");
      }
      return new FitBitAuthInjectorImpl(this);
    }

    @Override
    public void seedInstance(FitBit.FitBitAuth instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  private final class FitBitAuthInjectorImpl
      implements BindFitBitAuth.FitBitAuthSubcomponent {
    private FitBitAuthInjectorImpl(FitBitAuthBuilderImpl builder) {

    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment>
    frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>emptyMap());
    }

    @Override
    public void inject(FitBit.FitBitAuth instance) {
      injectMembers(instance);
    }

    private FitBit.FitBitAuth injectMembers(FitBit.FitBitAuth instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, fragmentInjector());
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, frameworkFragmentInjector());
      // FitBit's auth screen takes the shared user provider and preferences.
      FitBitAuthInjector.setUserProvider(instance, loggedUserProvider.get());
      FitBitAuthInjector.setSettings(instance, preferencesProvider.get());
      return instance;
    }
  }

  private final class ImageChooserBuilderImpl
      extends BindImageChooser.ImageChooserSubcomponent.Builder {
    private ImageChooser target;

    @Override
    public BindImageChooser.ImageChooserSubcomponent build() {
      if (target == null) {
        throw new IllegalStateException(ImageChooser.class.getCanonicalName() + " must be set");
      }
      return new ImageChooserInjectorImpl(this);
    }

    @Override
    public void seedInstance(ImageChooser instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  private final class ImageChooserInjectorImpl
      implements BindImageChooser.ImageChooserSubcomponent {
    private ImageChooserInjectorImpl(ImageChooserBuilderImpl builder) {

    }

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment>
    frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>emptyMap());
    }

    @Override
    public void inject(ImageChooser instance) {
      injectMembers(instance);
    }

    private ImageChooser injectMembers(ImageChooser instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, fragmentInjector());
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, frameworkFragmentInjector());
      // ImageChooser receives the same shared PhotoPicker that the profile, team and sign-up
      // screens use.
      ImageChooserInjector.injectPhotoPicker(instance, photoPickerProvider.get());
      return instance;
    }
  }

  private final class RegistrationIntentServiceBuilderImpl
      extends BindRegistrationIntentService.RegistrationIntentServiceSubcomponent.Builder {
    private RegistrationIntentService target;

    @Override
    public BindRegistrationIntentService.RegistrationIntentServiceSubcomponent build() {
      if (target == null) {
        throw new IllegalStateException(RegistrationIntentService.class.getCanonicalName() + " must be set");
      }
      return new RegistrationIntentServiceInjectorImpl(this);
    }

    @Override
    public void seedInstance(RegistrationIntentService instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Service subcomponents set no fragment injectors, because a Service hosts no fragments.
   */
  private final class RegistrationIntentServiceInjectorImpl
      implements BindRegistrationIntentService.RegistrationIntentServiceSubcomponent {
    private RegistrationIntentServiceInjectorImpl(RegistrationIntentServiceBuilderImpl builder) {

    }

    @Override
    public void inject(RegistrationIntentService instance) {
      injectMembers(instance);
    }

    private RegistrationIntentService injectMembers(RegistrationIntentService instance) {
      RegistrationIntentServiceInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
      RegistrationIntentServiceInjector.injectRetrofit(instance, retrofitProvider.get());
      return instance;
    }
  }

  private final class LocationServiceBuilderImpl
      extends BindLocationService.LocationServiceSubcomponent.Builder {
    private LocationService target;

    @Override
    public BindLocationService.LocationServiceSubcomponent build() {
      if (target == null) {
        throw new IllegalStateException(LocationService.class.getCanonicalName() + " must be set");
      }
      return new LocationServiceInjectorImpl(this);
    }

    @Override
    public void seedInstance(LocationService instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  private final class LocationServiceInjectorImpl
      implements BindLocationService.LocationServiceSubcomponent {
    private LocationServiceInjectorImpl(LocationServiceBuilderImpl builder) {

    }

    @Override
    public void inject(LocationService instance) {
      injectMembers(instance);
    }

    private LocationService injectMembers(LocationService instance) {
      LocationServiceInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
      LocationServiceInjector.injectSRService(instance, srServiceProvider.get());
      LocationServiceInjector.injectRealmManager(instance, realmManagerProvider.get());
      LocationServiceInjector.injectPreferenceStore(instance, preferencesProvider.get());
      // The service receives referenceManager, the ApplicationScope manager, so it can release and
      // restore the strong references of all shared providers.
      LocationServiceInjector.injectReferenceManager(instance, referenceManagerProvider.get());
      return instance;
    }
  }

  private final class StepSensorServiceBuilderImpl
      extends BindStepSensorService.StepSensorServiceSubcomponent.Builder {
    private StepSensorService target;

    @Override
    public BindStepSensorService.StepSensorServiceSubcomponent build() {
      if (target == null) {
        throw new IllegalStateException(StepSensorService.class.getCanonicalName() + " must be set");
      }
      return new StepSensorServiceInjectorImpl(this);
    }

    @Override
    public void seedInstance(StepSensorService instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  private final class StepSensorServiceInjectorImpl
      implements BindStepSensorService.StepSensorServiceSubcomponent {
    private StepSensorServiceInjectorImpl(StepSensorServiceBuilderImpl builder) {

    }

    @Override
    public void inject(StepSensorService instance) {
      injectMembers(instance);
    }

    private StepSensorService injectMembers(StepSensorService instance) {
      // The StepsSyncManager and GoogleFitTracker are the same shared instances that MainActivity
      // and its step screens receive.
      StepSensorServiceInjector.setStepsSyncManager(instance, trackerRouterProvider.get());
      StepSensorServiceInjector.setGoogleFitTracker(instance, trackerProvider.get());
      // Like LocationService, this service gets the ApplicationScope manager rather than the
      // activity one.
      StepSensorServiceInjector.setReferenceManager(instance, referenceManagerProvider.get());
      return instance;
    }
  }
}
