/*
 * Builds the app's object graph and hands objects out by class. The application receives two
 * dispatching injectors, one for activities and one for services. Each dispatcher maps a class to
 * a provider that returns a fresh builder for that class's subcomponent. Shared objects such as
 * the HTTP stack, preferences, user session and trackers are wired once in initialize() and cached
 * under an app-scope reference manager. Activity subcomponents add their own per-activity objects
 * under an activity-scope manager, and fragment subcomponents nested inside them read both levels
 * through the enclosing instances. Cached objects are made on their first get(), so the order of
 * assignment in each initialize() matters more than the order of use.
 */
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
import co.seldarel.squadr.accessmodels.MissionsRepository;
import co.seldarel.squadr.accessmodels.BattleResultsRepositoryFactory;
import co.seldarel.squadr.accessmodels.NotificationsAccessModel;
import co.seldarel.squadr.accessmodels.NotificationsAccessModelFactory;
import co.seldarel.squadr.accessmodels.RunsAccessModel;
import co.seldarel.squadr.accessmodels.RunsAccessModelFactory;
import co.seldarel.squadr.accessmodels.SquadStatsAccessModel;
import co.seldarel.squadr.accessmodels.SquadStatsAccessModelFactory;
import co.seldarel.squadr.accessmodels.PopupManager;
import co.seldarel.squadr.accessmodels.PopupManagerFactory;
import co.seldarel.squadr.accessmodels.SponsorRankingsRepository;
import co.seldarel.squadr.accessmodels.ReferentialsAccessModelFactory;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.accessmodels.SquadMembersAccessModel;
import co.seldarel.squadr.accessmodels.SquadMembersAccessModelFactory;
import co.seldarel.squadr.accessmodels.EnhancementsAccessModel;
import co.seldarel.squadr.accessmodels.EnhancementsAccessModelFactory;
import co.seldarel.squadr.accessmodels.trackers.StepsSyncManager;
import co.seldarel.squadr.accessmodels.trackers.StepsSyncManagerFactory;
import co.seldarel.squadr.fragments.HomeContainerFragment;
import co.seldarel.squadr.fragments.HomeContainerFragmentInjector;
import co.seldarel.squadr.fragments.ActivityContainerFragment;
import co.seldarel.squadr.fragments.ActivityContainerFragmentInjector;
import co.seldarel.squadr.fragments.ChatContainerFragment;
import co.seldarel.squadr.fragments.ChatContainerFragmentInjector;
import co.seldarel.squadr.fragments.ChatConversationFragment;
import co.seldarel.squadr.fragments.ChatConversationFragmentInjector;
import co.seldarel.squadr.fragments.MainTabsFragment;
import co.seldarel.squadr.fragments.MainTabsFragmentInjector;
import co.seldarel.squadr.fragments.OtherUserFragment;
import co.seldarel.squadr.fragments.OtherUserFragmentInjector;
import co.seldarel.squadr.views.detail.UserStatsFragment;
import co.seldarel.squadr.views.detail.ListViewBinder;
import co.seldarel.squadr.fragments.dialogs.OkDialogFragment;
import co.seldarel.squadr.fragments.dialogs.QuizPopupFragment;
import co.seldarel.squadr.fragments.dialogs.QuizPopupFragmentInjector;
import co.seldarel.squadr.fragments.dialogs.EditTextDialogFragment;
import co.seldarel.squadr.fragments.dialogs.EditTextDialogInjector;
import co.seldarel.squadr.fragments.dialogs.BoostDialogFragment;
import co.seldarel.squadr.fragments.dialogs.ApiFragmentInjector;
import co.seldarel.squadr.fragments.dialogs.ChangeAppPopupFragment;
import co.seldarel.squadr.fragments.dialogs.ChangeAppPopupFragmentInjector;
import co.seldarel.squadr.fragments.dialogs.LoginEndomondoDialogFragment;
import co.seldarel.squadr.fragments.dialogs.DelegateBinder;
import co.seldarel.squadr.fragments.settings.HelpSettingsFragment;
import co.seldarel.squadr.fragments.help.HelpHomeFragment;
import co.seldarel.squadr.fragments.settings.AccountSettingsFragment;
import co.seldarel.squadr.fragments.settings.UnitsFragmentInjector;
import co.seldarel.squadr.fragments.settings.ProfileEditFragment;
import co.seldarel.squadr.fragments.settings.ProfileEditFragmentInjector;
import co.seldarel.squadr.fragments.settings.TeamManagementFragment;
import co.seldarel.squadr.fragments.settings.TeamManagementFragmentInjector;
import co.seldarel.squadr.fragments.settings.FragmentSettings;
import co.seldarel.squadr.fragments.settings.FragmentSettingsInjector;
import co.seldarel.squadr.fragments.settings.SettingsContainerFragment;
import co.seldarel.squadr.fragments.settings.SettingsContainerInjector;
import co.seldarel.squadr.fragments.statistics.StatisticsMapFragment;
import co.seldarel.squadr.fragments.statistics.MapFragmentInjector;
import co.seldarel.squadr.fragments.statistics.StatisticsDistributionFragment;
import co.seldarel.squadr.fragments.statistics.UserProviderInjector;
import co.seldarel.squadr.fragments.statistics.ShareRunFragment;
import co.seldarel.squadr.fragments.statistics.StatisticsFragmentInjector;
import co.seldarel.squadr.fragments.statistics.RunStatisticsFragment;
import co.seldarel.squadr.fragments.statistics.RunStatisticsFragmentInjector;
import co.seldarel.squadr.fragments.statistics.ProgressionFragment;
import co.seldarel.squadr.fragments.statistics.ProgressionFragmentInjector;
import co.seldarel.squadr.fragments.statistics.StatsProgressionFragment;
import co.seldarel.squadr.fragments.statistics.StatsProgressionInjector;
import co.seldarel.squadr.fragments.statistics.StatsRunsFragment;
import co.seldarel.squadr.fragments.statistics.StatsRunsInjector;
import co.seldarel.squadr.fragments.connect.TrackerInfoFragment;
import co.seldarel.squadr.fragments.connect.TrackerInfoFragmentInjector;
import co.seldarel.squadr.fragments.connect.RunSyncFragment;
import co.seldarel.squadr.fragments.connect.RunSyncFragmentInjector;
import co.seldarel.squadr.fragments.connect.TrackerListFragment;
import co.seldarel.squadr.fragments.connect.TrackerListFragmentInjector;
import co.seldarel.squadr.fragments.connect.ConnectAppFragment;
import co.seldarel.squadr.fragments.connect.ConnectAppFragmentInjector;
import co.seldarel.squadr.injection.AppContextFactory;
import co.seldarel.squadr.injection.ChallengeEndActivityModule;
import co.seldarel.squadr.injection.FitBitAuthModule;
import co.seldarel.squadr.injection.GarminAuthModule;
import co.seldarel.squadr.injection.ImageChooserModule;
import co.seldarel.squadr.injection.LocationServiceModule;
import co.seldarel.squadr.injection.LoginActivityModule;
import co.seldarel.squadr.injection.MainActivityModule;
import co.seldarel.squadr.injection.MapMyRunAuthModule;
import co.seldarel.squadr.injection.RegistrationIntentServiceModule;
import co.seldarel.squadr.injection.RunActivityModule;
import co.seldarel.squadr.injection.RunkeeperAuthModule;
import co.seldarel.squadr.injection.SplashscreenModule;
import co.seldarel.squadr.injection.StepSensorServiceModule;
import co.seldarel.squadr.injection.StravaAuthModule;
import co.seldarel.squadr.injection.CacheFactory;
import co.seldarel.squadr.injection.AppModule;
import co.seldarel.squadr.injection.LoggedUserProviderFactory;
import co.seldarel.squadr.injection.LoggedUserProviderModule;
import co.seldarel.squadr.injection.NetworkModule;
import co.seldarel.squadr.injection.OkHttpClientFactory;
import co.seldarel.squadr.injection.PreferencesModule;
import co.seldarel.squadr.injection.RetrofitFactory;
import co.seldarel.squadr.injection.SRRouterFactory;
import co.seldarel.squadr.injection.SRServiceFactory;
import co.seldarel.squadr.injection.ToolsFactory;
import co.seldarel.squadr.injection.modules.EmailSignupPresenterModule;
import co.seldarel.squadr.injection.modules.SignupStepPresenterFactory;
import co.seldarel.squadr.injection.modules.SignupRouterPresenterModule;
import co.seldarel.squadr.injection.modules.SignupEmailPresenterFactory;
import co.seldarel.squadr.injection.modules.SignupStepBindingsModule;
import co.seldarel.squadr.injection.modules.SignupEmailBindingsModule;
import co.seldarel.squadr.injection.modules.SignupPhoneBindingsModule;
import co.seldarel.squadr.injection.modules.SignupCodeBindingsModule;
import co.seldarel.squadr.injection.modules.ProfileBindingsModule;
import co.seldarel.squadr.injection.modules.HomeBindingsModule;
import co.seldarel.squadr.injection.modules.SettingsBindingsModule;
import co.seldarel.squadr.injection.modules.FeedBindingsModule;
import co.seldarel.squadr.injection.modules.SignupNameBindingsModule;
import co.seldarel.squadr.injection.modules.SignupFinishBindingsModule;
import co.seldarel.squadr.injection.modules.SignupVerifyBindingsModule;
import co.seldarel.squadr.injection.modules.SignupPasswordBindingsModule;
import co.seldarel.squadr.injection.modules.OnboardingBindingsModule;
import co.seldarel.squadr.injection.modules.SignupUserPresenterModule;
import co.seldarel.squadr.injection.modules.SignupCodePresenterFactory;
import co.seldarel.squadr.injection.modules.AuthInitializerModule;
import co.seldarel.squadr.injection.modules.LoginHelperFactory;
import co.seldarel.squadr.injection.modules.SignupServicePresenterModule;
import co.seldarel.squadr.injection.modules.SignupNamePresenterFactory;
import co.seldarel.squadr.injection.modules.SignupImagePresenterModule;
import co.seldarel.squadr.injection.modules.SignupPhonePresenterFactory;
import co.seldarel.squadr.injection.modules.SignupFullPresenterModule;
import co.seldarel.squadr.injection.modules.SignupPresenterFactory;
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
import co.seldarel.squadr.di.module.NavigationModule;
import co.seldarel.squadr.di.scope.ActivityScope;
import co.seldarel.squadr.di.scope.AppScope;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.ChallengeProfile_Factory;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.presenters.ChatPresenter;
import co.seldarel.squadr.presenters.DataPresenterFactory;
import co.seldarel.squadr.presenters.HomePresenter;
import co.seldarel.squadr.presenters.HomePresenterFactory;
import co.seldarel.squadr.presenters.RunMapPresenter;
import co.seldarel.squadr.presenters.RunMapPresenterFactory;
import co.seldarel.squadr.presenters.SquadPresenter;
import co.seldarel.squadr.presenters.SrServicePresenterFactory;
import co.seldarel.squadr.presenters.RunPresenter;
import co.seldarel.squadr.presenters.RunPresenterFactory2;
import co.seldarel.squadr.presenters.StepsSyncPresenter;
import co.seldarel.squadr.presenters.TrackerPresenterFactory;
import co.seldarel.squadr.presenters.TeamManagementPopUpPresenter;
import co.seldarel.squadr.presenters.TeamManagementPopUpPresenterFactory;
import co.seldarel.squadr.presenters.SponsorRankingsPresenter;
import co.seldarel.squadr.presenters.ViewPresenterFactory;
import co.seldarel.squadr.presenters.RankingPresenter;
import co.seldarel.squadr.presenters.RunPresenterFactory;
import co.seldarel.squadr.presenters.medals.MedalsPresenter;
import co.seldarel.squadr.presenters.signup.SquadJoinPresenter;
import co.seldarel.squadr.presenters.signup.ProfilePhotoPresenter;
import co.seldarel.squadr.presenters.signup.RegisterPresenter;
import co.seldarel.squadr.presenters.signup.PasscodePresenter;
import co.seldarel.squadr.presenters.signup.NewsletterPresenter;
import co.seldarel.squadr.presenters.signup.CreateSquadPresenter;
import co.seldarel.squadr.presenters.signup.SignUpPresenter;
import co.seldarel.squadr.tools.AnalyticsTracker;
import co.seldarel.squadr.tools.ContextFactory;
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
import co.seldarel.squadr.trackers.TrackerManager;
import co.seldarel.squadr.trackers.TrackerProviderFactory;
import co.seldarel.squadr.trackers.garmin.GarminAuth;
import co.seldarel.squadr.trackers.garmin.GarminAuthSetters;
import co.seldarel.squadr.trackers.strava.StravaAuth;
import co.seldarel.squadr.trackers.strava.StravaAuthSetters;
import co.seldarel.squadr.views.notifications.NotificationsFragment;
import co.seldarel.squadr.views.notifications.NotificationsPresenterBinder;
import co.seldarel.squadr.views.dashboard.ProfileFragment;
import co.seldarel.squadr.views.dashboard.ProfilePresenterBinder;
import co.seldarel.squadr.views.detail.RunDetailFragment;
import co.seldarel.squadr.views.detail.DetailViewBinder;
import co.seldarel.squadr.views.detail.RunPointsFragment;
import co.seldarel.squadr.views.detail.AccessModelBinder;
import co.seldarel.squadr.fragments.RunFragment;
import co.seldarel.squadr.fragments.RunFragmentInjector;
import co.seldarel.squadr.views.challenge.OnboardingFragment;
import co.seldarel.squadr.views.challenge.ChallengeProfileBinder;
import co.seldarel.squadr.views.factory.TrackingFragment;
import co.seldarel.squadr.views.factory.PresenterInjector;
import co.seldarel.squadr.views.medals.SquadDetailFragment;
import co.seldarel.squadr.views.medals.SquadFragmentBinder;
import co.seldarel.squadr.views.medals.MedalResultsFragment;
import co.seldarel.squadr.views.medals.SquadPresenterBinder;
import co.seldarel.squadr.views.login.LoginFragment;
import co.seldarel.squadr.views.login.SessionInjector;
import co.seldarel.squadr.views.search.SearchView;
import co.seldarel.squadr.views.search.SearchViewInjector;
import co.seldarel.squadr.views.serviceinjection.SignInFragment;
import co.seldarel.squadr.views.serviceinjection.ServiceInjector;
import co.seldarel.squadr.views.signup.SignupTermsFragment;
import co.seldarel.squadr.views.signup.SignUpFragmentInjector;
import co.seldarel.squadr.views.signup.photo.PhotoFragmentInjector;
import co.seldarel.squadr.views.signup.account.RegisterFragment;
import co.seldarel.squadr.views.signup.account.AccountFragmentInjector;
import co.seldarel.squadr.views.signup.passcode.PasscodeFragment;
import co.seldarel.squadr.views.signup.passcode.PasscodeInjector;
import co.seldarel.squadr.views.signup.freetrial.SignUpFreeTrialFragment;
import co.seldarel.squadr.views.signup.freetrial.SignUpFreeTrialInjector;
import co.seldarel.squadr.views.signup2.SignUpFragment;
import co.seldarel.squadr.views.signup2.SignupPresenterBinder;
import co.seldarel.squadr.views.welcome.WelcomeFragment;
import co.seldarel.squadr.views.welcome.SquadItemHolderInjector;
import co.seldarel.squadr.views.welcome.SignupFullView;
import co.seldarel.squadr.views.welcome.SquadsFragmentInjector;
import co.seldarel.squadr.views.activity.ActivityFragment;
import co.seldarel.squadr.views.activity.ActivityPresenterBinder;
import co.seldarel.squadr.views.league.LeagueFragment;
import co.seldarel.squadr.views.league.LeagueFragmentInjector;
import co.seldarel.squadr.views.league.SponsorFragment;
import co.seldarel.squadr.views.popups.MissionPopupFragment;
import co.seldarel.squadr.views.popups.PopupInjector;
import co.seldarel.squadr.views.popups.QuizMissionPopupDialog;
import co.seldarel.squadr.views.popups.PopupViewInjector;
import co.seldarel.squadr.views.popups.TeamManagementPopUpFragment;
import co.seldarel.squadr.views.popups.TeamPopupInjector;
import co.seldarel.squadr.views.onboarding.OnBoardingFragment;
import co.seldarel.squadr.views.onboarding.ProfileBinder;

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
   * Fourteen builder providers, one per activity or service binding. Each returns a new builder on
   * every get(), so each activity or service that is dispatched gets its own subcomponent. They
   * are read only as map values by activityInjectorMap() and serviceInjectorMap(), and never
   * directly by the injectors.
   */
  private Provider<SplashscreenModule.SplashscreenSubcomponent.SplashscreenSubcomponentBuilder> splashscreenBuilderProvider;

  private Provider<LoginActivityModule.LoginActivitySubcomponent.LoginActivitySubcomponentBuilder> loginActivityBuilderProvider;

  private Provider<MainActivityModule.MainActivitySubcomponent.MainActivitySubcomponentBuilder> mainActivityBuilderProvider;

  private Provider<RunActivityModule.RunActivitySubcomponent.RunActivitySubcomponentBuilder> runActivityBuilderProvider;

  private Provider<ChallengeEndActivityModule.ChallengeEndActivitySubcomponent.ChallengeEndActivitySubcomponentBuilder> challengeEndActivityBuilderProvider;

  private Provider<GarminAuthModule.GarminAuthSubcomponent.GarminAuthSubcomponentBuilder> garminAuthBuilderProvider;

  private Provider<RunkeeperAuthModule.RunkeeperAuthSubcomponent.RunkeeperAuthSubcomponentBuilder> runkeeperAuthBuilderProvider;

  private Provider<StravaAuthModule.StravaAuthSubcomponent.StravaAuthSubcomponentBuilder> stravaAuthBuilderProvider;

  private Provider<MapMyRunAuthModule.MapMyRunAuthSubcomponent.MapMyRunAuthSubcomponentBuilder> mapMyRunAuthBuilderProvider;

  private Provider<FitBitAuthModule.FitBitAuthSubcomponent.FitBitAuthSubcomponentBuilder> fitBitAuthBuilderProvider;

  private Provider<ImageChooserModule.ImageChooserSubcomponent.ImageChooserSubcomponentBuilder> imageChooserBuilderProvider;

  private Provider<RegistrationIntentServiceModule.RegistrationIntentServiceSubcomponent.RegistrationIntentServiceSubcomponentBuilder> registrationIntentServiceBuilderProvider;

  private Provider<LocationServiceModule.LocationServiceSubcomponent.LocationServiceSubcomponentBuilder> locationServiceBuilderProvider;

  private Provider<StepSensorServiceModule.StepSensorServiceSubcomponent.StepSensorServiceSubcomponentBuilder> stepSensorServiceBuilderProvider;

  /**
   * Wraps the seeded GlobalApplication. It is the root input: contextProvider is derived from it,
   * and the cache, preferences, analytics, photo picker and GoogleFitTracker are derived from the
   * context.
   */
  private Provider<GlobalApplication> applicationProvider;

  /**
   * Context derived from the application through the AppModule held in the builder. It is cached
   * under the app-scope manager, so every consumer shares one Context for as long as that
   * reference is held.
   */
  private Provider<Context> contextProvider;

  /**
   * HTTP cache built by NetworkModule from the context. Its only consumer here is the OkHttpClient
   * factory, so it is created on the first request that reaches the client.
   */
  private Provider<Cache> cacheProvider;

  /**
   * Preferences store built by PreferencesModule from the context. Other bindings take it,
   * including the logged-user provider, GoogleFitTracker, StepsSyncManager, the session
   * initializers and many fragments, which makes it one of the earliest objects created.
   */
  private Provider<PreferenceStore> preferencesProvider;

  /**
   * MainNavigator built with no inputs. One shared instance goes to the logged-user provider, to
   * MainActivity and to many fragments under MainActivity, where it is passed into setters with
   * names such as router, teamHelper and shareController.
   */
  private Provider<MainNavigator> mainNavigatorProvider;

  /**
   * Built from the preferences and the navigator. The OkHttpClient factory takes it, and so do
   * almost every activity, fragment presenter and service, which makes it the most widely injected
   * object in the graph.
   */
  private Provider<LoggedUserProvider> loggedUserProvider;

  /**
   * OkHttpClient combining the cache with the logged-user provider. Retrofit is the only binding
   * built from it, so callers reach it only through Retrofit.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Retrofit over the shared client. SRService and SRRouter are both created from it, and several
   * access models, dialogs and fragments also take it directly.
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * API interface created from Retrofit by NetworkModule. It is injected into the splash screen,
   * the login flow, MainActivity, LocationService and several presenters. It also feeds
   * StepsSyncManager and SquadStatsAccessModel.
   */
  private Provider<SRService> srServiceProvider;

  /**
   * ChallengeProfile built with no inputs and cached app-wide. The splash screen, the login
   * activity, the onboarding fragments and several MainActivity fragments therefore see the same
   * instance.
   */
  private Provider<ChallengeProfile> challengeProfileProvider;

  /**
   * Router created from Retrofit by NetworkModule. The PhotoPicker, the session initializers,
   * several access models and several presenters take it.
   */
  private Provider<SRRouter> srRouterProvider;

  /**
   * PhotoPicker built from the context, the logged-user provider and the router. It is used by
   * ImageChooser, by the profile and team editing fragments, and by two sign-up presenters.
   */
  private Provider<PhotoPicker> photoPickerProvider;

  /**
   * AnalyticsTracker created from the context by ContextFactory. Despite the factory's name, the
   * cached value is the tracker, not a Context.
   */
  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * RealmManager taken from RealmManagerFactory.getInstance() with no inputs. It is shared by
   * MainActivity, LocationService, StatsRunsFragment and, through their factories, most access
   * models and StepsSyncManager.
   */
  private Provider<RealmManager> realmManagerProvider;

  /**
   * GoogleFitTracker built from the context, the logged user and the preferences. It is also an
   * input of StepsSyncManager, so asking for the sync manager first creates this tracker as a side
   * effect.
   */
  private Provider<GoogleFitTracker> googleFitTrackerProvider;

  /**
   * StepsSyncManager. It is injected into MainActivity through injectTrackerStore, into the steps
   * presenter and into StepSensorService as its local steps fetcher.
   */
  private Provider<StepsSyncManager> stepsSyncManagerProvider;

  /**
   * Returns the activity-scope manager field on each get() instead of caching it. RunActivity
   * receives that manager through this provider.
   */
  private Provider<ReleasableReferenceManager> activityReferenceManagerProvider;

  /**
   * Returns the app-scope manager field on each get(). LocationService and StepSensorService
   * receive that manager through this provider.
   */
  private Provider<ReleasableReferenceManager> referenceManagerProvider;

  /**
   * Entry point of the graph. The returned Builder must be seeded with the GlobalApplication
   * before build(), or build() throws IllegalStateException.
   */
  public static AppComponent.Builder newBuilder() {
    return new Builder();
  }

  /**
   * Private, so a component is only made by Builder.build(), which has already defaulted the
   * modules and checked the application. The field initializers for referenceManager and
   * activityReferenceManager run before this constructor body, so both managers exist when
   * initialize() hands them to providers.
   */
  private DaggerAppComponent(Builder builder) {

    initialize(builder);
  }

  /**
   * Assigns every provider field in dependency order. Each factory call receives the provider
   * fields it depends on as they stand at that moment, so a field passed before its own assignment
   * would go in as null. New bindings must be placed below the ones they take.
   */
  private void initialize(final Builder builder) {
    // Each anonymous builder provider holds no state. Calling get() twice gives two unrelated
    // builders, and each is later seeded with exactly one activity or service.
    this.splashscreenBuilderProvider =
        new Provider<SplashscreenModule.SplashscreenSubcomponent.SplashscreenSubcomponentBuilder>() {
          @Override
          public SplashscreenModule.SplashscreenSubcomponent.SplashscreenSubcomponentBuilder get() {
            return new SplashscreenBuilderImpl();
          }
        };
    this.loginActivityBuilderProvider =
        new Provider<LoginActivityModule.LoginActivitySubcomponent.LoginActivitySubcomponentBuilder>() {
          @Override
          public LoginActivityModule.LoginActivitySubcomponent.LoginActivitySubcomponentBuilder get() {
            return new LoginActivityBuilderImpl();
          }
        };
    this.mainActivityBuilderProvider =
        new Provider<MainActivityModule.MainActivitySubcomponent.MainActivitySubcomponentBuilder>() {
          @Override
          public MainActivityModule.MainActivitySubcomponent.MainActivitySubcomponentBuilder get() {
            return new MainActivityBuilderImpl();
          }
        };
    this.runActivityBuilderProvider =
        new Provider<RunActivityModule.RunActivitySubcomponent.RunActivitySubcomponentBuilder>() {
          @Override
          public RunActivityModule.RunActivitySubcomponent.RunActivitySubcomponentBuilder get() {
            return new RunActivityBuilderImpl();
          }
        };
    this.challengeEndActivityBuilderProvider =
        new Provider<ChallengeEndActivityModule.ChallengeEndActivitySubcomponent.ChallengeEndActivitySubcomponentBuilder>() {
          @Override
          public ChallengeEndActivityModule.ChallengeEndActivitySubcomponent.ChallengeEndActivitySubcomponentBuilder get() {
            return new ChallengeEndActivityBuilderImpl();
          }
        };
    this.garminAuthBuilderProvider =
        new Provider<GarminAuthModule.GarminAuthSubcomponent.GarminAuthSubcomponentBuilder>() {
          @Override
          public GarminAuthModule.GarminAuthSubcomponent.GarminAuthSubcomponentBuilder get() {
            return new GarminAuthBuilderImpl();
          }
        };
    this.runkeeperAuthBuilderProvider =
        new Provider<RunkeeperAuthModule.RunkeeperAuthSubcomponent.RunkeeperAuthSubcomponentBuilder>() {
          @Override
          public RunkeeperAuthModule.RunkeeperAuthSubcomponent.RunkeeperAuthSubcomponentBuilder get() {
            return new RunkeeperAuthBuilderImpl();
          }
        };
    this.stravaAuthBuilderProvider =
        new Provider<StravaAuthModule.StravaAuthSubcomponent.StravaAuthSubcomponentBuilder>() {
          @Override
          public StravaAuthModule.StravaAuthSubcomponent.StravaAuthSubcomponentBuilder get() {
            return new StravaAuthBuilderImpl();
          }
        };
    this.mapMyRunAuthBuilderProvider =
        new Provider<MapMyRunAuthModule.MapMyRunAuthSubcomponent.MapMyRunAuthSubcomponentBuilder>() {
          @Override
          public MapMyRunAuthModule.MapMyRunAuthSubcomponent.MapMyRunAuthSubcomponentBuilder get() {
            return new MapMyRunAuthBuilderImpl();
          }
        };
    this.fitBitAuthBuilderProvider =
        new Provider<FitBitAuthModule.FitBitAuthSubcomponent.FitBitAuthSubcomponentBuilder>() {
          @Override
          public FitBitAuthModule.FitBitAuthSubcomponent.FitBitAuthSubcomponentBuilder get() {
            return new FitBitAuthBuilderImpl();
          }
        };
    this.imageChooserBuilderProvider =
        new Provider<ImageChooserModule.ImageChooserSubcomponent.ImageChooserSubcomponentBuilder>() {
          @Override
          public ImageChooserModule.ImageChooserSubcomponent.ImageChooserSubcomponentBuilder get() {
            return new ImageChooserBuilderImpl();
          }
        };
    this.registrationIntentServiceBuilderProvider =
        new Provider<RegistrationIntentServiceModule.RegistrationIntentServiceSubcomponent.RegistrationIntentServiceSubcomponentBuilder>() {
          @Override
          public RegistrationIntentServiceModule.RegistrationIntentServiceSubcomponent.RegistrationIntentServiceSubcomponentBuilder get() {
            return new RegistrationIntentServiceBuilderImpl();
          }
        };
    this.locationServiceBuilderProvider =
        new Provider<LocationServiceModule.LocationServiceSubcomponent.LocationServiceSubcomponentBuilder>() {
          @Override
          public LocationServiceModule.LocationServiceSubcomponent.LocationServiceSubcomponentBuilder get() {
            return new LocationServiceBuilderImpl();
          }
        };
    this.stepSensorServiceBuilderProvider =
        new Provider<StepSensorServiceModule.StepSensorServiceSubcomponent.StepSensorServiceSubcomponentBuilder>() {
          @Override
          public StepSensorServiceModule.StepSensorServiceSubcomponent.StepSensorServiceSubcomponentBuilder get() {
            return new StepSensorServiceBuilderImpl();
          }
        };
    // InstanceFactory returns the same seeded application on every get() without any reference
    // manager, so the application reference is never released.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // Context comes from the seeded application through AppModule. The cache, preferences,
    // analytics and tracker providers below all take it, so it must be assigned first.
    this.contextProvider =
        ReferenceReleasingProvider.create(
            AppContextFactory.create(builder.contextModule, applicationProvider), referenceManager);
    // ReferenceReleasingProvider caches the first value its factory makes and registers with
    // referenceManager. That manager can release the cached value to a weak reference and restore
    // it, so a later get() may build a new instance if the released one was collected. The
    // app-level objects that follow all use this pattern.
    this.cacheProvider = ReferenceReleasingProvider.create( CacheFactory.create(builder.networkModule, contextProvider), referenceManager);
    // Preferences depend only on the context, so this line can follow it directly. The logged-user
    // provider and GoogleFitTracker below both depend on it.
    this.preferencesProvider = ReferenceReleasingProvider.create( ToolsFactory.create(builder.preferencesModule, contextProvider), referenceManager);
    // NavigatorFactory takes no providers. Its position matters only for the logged-user provider
    // on the next line, which takes it.
    this.mainNavigatorProvider = ReferenceReleasingProvider.create( NavigatorFactory.create(), referenceManager);
    // The logged-user provider needs both preferencesProvider and mainNavigatorProvider assigned
    // above. The client below and nearly every subcomponent in turn take it.
    this.loggedUserProvider =
        ReferenceReleasingProvider.create( LoggedUserProviderFactory.create(
            builder.loggedUserProviderModule, preferencesProvider, mainNavigatorProvider) , referenceManager);
    // The client needs the cache and the logged-user provider, so it must follow both. Retrofit on
    // the next line depends on it, which makes the chain context, cache, client, Retrofit.
    this.okHttpClientProvider =
        ReferenceReleasingProvider.create(  OkHttpClientFactory.create(builder.networkModule, cacheProvider, loggedUserProvider) , referenceManager);
    // Retrofit takes only the client. SRService, SRRouter and many access models take Retrofit, so
    // it must be assigned before all of them.
    this.retrofitProvider =
        ReferenceReleasingProvider.create( RetrofitFactory.create(builder.networkModule, okHttpClientProvider), referenceManager);
    // SRService and SRRouter do not depend on each other. Both need only retrofitProvider and the
    // network module.
    this.srServiceProvider =
        ReferenceReleasingProvider.create(
            SRServiceFactory.create(builder.networkModule, retrofitProvider), referenceManager);
    // ChallengeProfile_Factory takes no providers, so no earlier assignment constrains this line.
    // The result is still cached app-wide under referenceManager.
    this.challengeProfileProvider =
        ReferenceReleasingProvider.create( ChallengeProfile_Factory.create() , referenceManager);
    // The router must be assigned before photoPickerProvider, which takes it on the next
    // statement.
    this.srRouterProvider =
        ReferenceReleasingProvider.create( SRRouterFactory.create(builder.networkModule, retrofitProvider), referenceManager);
    // PhotoPicker takes the context, the logged user and the router, all assigned above. Like the
    // other app-level objects, it is cached under the app-scope manager.
    this.photoPickerProvider =
        ReferenceReleasingProvider.create(  PhotoPickerFactory.create(contextProvider, loggedUserProvider, srRouterProvider), referenceManager );
    // ContextFactory builds the AnalyticsTracker from the context only, so it could sit anywhere
    // after contextProvider.
    this.analyticsTrackerProvider = ReferenceReleasingProvider.create( ContextFactory.create(contextProvider), referenceManager);
    // getInstance() is passed no providers. Its result is still wrapped and cached under the
    // app-scope manager like the other objects.
    this.realmManagerProvider = ReferenceReleasingProvider.create( RealmManagerFactory.getInstance() , referenceManager);
    // GoogleFitTracker takes the context, the logged user and preferences. It must be assigned
    // before stepsSyncManagerProvider, which takes it.
    this.googleFitTrackerProvider =
        ReferenceReleasingProvider.create( GoogleFitTrackerFactory.create(contextProvider, loggedUserProvider, preferencesProvider), referenceManager);
    // StepsSyncManager takes five earlier providers, including googleFitTrackerProvider, so it has to come
    // after all of them.
    this.stepsSyncManagerProvider =
        ReferenceReleasingProvider.create(
            StepsSyncManagerFactory.create(
                srServiceProvider, loggedUserProvider, realmManagerProvider, preferencesProvider, googleFitTrackerProvider), referenceManager);
    // Unlike the other fields, these two providers return a reference-manager field instead of
    // caching a built value. Because both fields are final, they always return the same manager
    // object.
    this.activityReferenceManagerProvider = new Provider<ReleasableReferenceManager>() {
      @Override
      public ReleasableReferenceManager get() {
        return DaggerAppComponent.this.activityReferenceManager;
      }
    };
    // Same pattern for the app-scope manager. Services use this provider to receive the manager
    // that every app-level provider registers with.
    this.referenceManagerProvider = new Provider<ReleasableReferenceManager>() {
      @Override
      public ReleasableReferenceManager get() {
        return DaggerAppComponent.this.referenceManager;
      }
    };
  }

  /**
   * Called once with the running application. It sets the two dispatching injectors that the
   * application later uses to inject activities and services.
   */
  @Override
  public void inject(GlobalApplication globalApplication) {
    injectApplication(globalApplication);
  }

  /**
   * Returns the instance so the call can be chained. inject() ignores the result.
   */
  private GlobalApplication injectApplication(GlobalApplication instance) {
    // activityInjector() builds a new map and a new DispatchingAndroidInjector on each call. The
    // map values are the shared builder provider fields, so any dispatcher made from it leads to
    // the same bindings.
    GlobalApplicationInjector.injectActivityInjector(instance, activityInjector());
    // The service dispatcher is set the same way from the three service builder providers.
    GlobalApplicationInjector.injectServiceInjector(instance, serviceInjector());
    return instance;
  }

  // The subcomponent builder providers are stored with their own types and widened here.
  @SuppressWarnings({"unchecked", "rawtypes"})
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
  activityInjectorMap() {
    // Eleven keys for eleven activity builder providers, and the capacity passed to newMapBuilder
    // is a size hint. Example: dispatching a Splashscreen finds splashscreenBuilderProvider, whose
    // get() returns a new SplashscreenBuilderImpl. The dispatcher seeds it with the activity,
    // builds SplashscreenInjectorImpl and calls inject. An activity class with no key here finds
    // no factory, and the dispatcher's inject throws IllegalArgumentException.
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
   * Wraps the map in a dispatcher. For each activity it looks up the runtime class, asks the
   * provider for a builder, seeds the builder with the activity, builds the subcomponent and
   * injects.
   */
  private DispatchingAndroidInjector<Activity> activityInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(activityInjectorMap());
  }

  /**
   * Unchecked casts widen each service builder provider to the map's value type, as in the
   * activity map.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>
  serviceInjectorMap() {
    // Three keys for three services. Their subcomponents have no fragment injectors, so dispatch
    // only sets fields on the service.
    return MapBuilder
        .<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>
            newMapBuilder(3)
        .put(RegistrationIntentService.class, (Provider) this.registrationIntentServiceBuilderProvider)
        .put(LocationService.class, (Provider) this.locationServiceBuilderProvider)
        .put(StepSensorService.class, (Provider) this.stepSensorServiceBuilderProvider)
        .build();
  }

  /**
   * A new dispatcher over a new map on each call. The application calls it once, from
   * injectApplication.
   */
  private DispatchingAndroidInjector<Service> serviceInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(serviceInjectorMap());
  }

  /**
   * The app-scope manager that every app-level provider in initialize() registers with. As a final
   * field with an initializer, it is assigned before the constructor body runs, even though it is
   * declared after initialize().
   */
  private final ReferenceReleasingProviderManager referenceManager = new ReferenceReleasingProviderManager(AppScope.class);

  /**
   * The activity-scope manager shared by every activity subcomponent. Each activity-level
   * ReferenceReleasingProvider registers here, so one release or restore through this manager
   * reaches the per-activity objects of every live subcomponent at once.
   */
  private final ReferenceReleasingProviderManager activityReferenceManager = new ReferenceReleasingProviderManager(ActivityScope.class);

  /**
   * Collects the seeded application and four modules. Only the application is mandatory, and each
   * module that is left unset is replaced by a no-argument default in build().
   */
  private static final class Builder extends AppComponent.Builder {
    /**
     * Set only through seedInstance. build() throws if it is still null.
     */
    private GlobalApplication application;

    /**
     * Supplies the Context and is passed to AppContextFactory. Like the three modules below, it is
     * defaulted in build() when left null.
     */
    private AppModule contextModule;

    /**
     * Used for the cache, client, Retrofit, SRService and router factories, so one instance backs
     * the whole network chain.
     */
    private NetworkModule networkModule;

    private PreferencesModule preferencesModule;

    private LoggedUserProviderModule
        loggedUserProviderModule;

    /**
     * Defaults any null module first, then checks the application. An unset application therefore
     * fails only after the defaults have been created, which has no effect beyond object creation.
     */
    @Override
    public AppComponent build() {
      if (contextModule == null) {
        this.contextModule = new AppModule();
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
      // An unset application ends the build with IllegalStateException naming GlobalApplication.
      // No component is created.
      if (application == null) {
        throw new IllegalStateException(GlobalApplication.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Stores the application. Preconditions.checkNotNull throws NullPointerException on null, so a
     * null application is rejected here rather than in build().
     */
    @Override
    public void seedInstance(GlobalApplication application) {
      this.application = Preconditions.checkNotNull(application);
    }
  }

  /**
   * NavigationModule is optional and defaulted. The Splashscreen itself is required because the
   * session initializer is built from it.
   */
  private final class SplashscreenBuilderImpl
      extends SplashscreenModule.SplashscreenSubcomponent.SplashscreenSubcomponentBuilder {
    /**
     * Passed to the session-initializer factory. build() defaults it when it is not set.
     */
    private NavigationModule module;

    /**
     * The activity being injected. The dispatcher seeds it before calling build().
     */
    private Splashscreen target;

    /**
     * Defaults the module first, then rejects an unseeded builder. The resulting subcomponent
     * serves exactly one Splashscreen.
     */
    @Override
    public SplashscreenModule.SplashscreenSubcomponent build() {
      if (module == null) {
        this.module = new NavigationModule();
      }
      // Reached only if build() is called without seedInstance, because the dispatcher always
      // seeds the builder first.
      if (target == null) {
        throw new IllegalStateException(Splashscreen.class.getCanonicalName() + " must be set");
      }
      return new SplashscreenInjectorImpl(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException for null, so a null target never
     * reaches build().
     */
    @Override
    public void seedInstance(Splashscreen instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Per-Splashscreen subcomponent. It holds the activity and its cached SessionInitializer, and
   * takes every other object from the enclosing DaggerAppComponent.
   */
  private final class SplashscreenInjectorImpl
      implements SplashscreenModule.SplashscreenSubcomponent {
    private Provider<Splashscreen> splashscreenProvider;

    /**
     * Cached under the activity-scope manager. Each splash-screen subcomponent therefore keeps one
     * SessionInitializer built from its own activity.
     */
    private Provider<SessionInitializer> sessionInitializerProvider;

    /**
     * All provider setup happens in initialize(), which runs before any inject call on this
     * instance.
     */
    private SplashscreenInjectorImpl(SplashscreenBuilderImpl builder) {
      initialize(builder);
    }

    /**
     * Both dispatchers use empty maps. A fragment hosted by the splash screen that asks for
     * injection finds no factory.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment>
    frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>emptyMap());
    }

    private void initialize(final SplashscreenBuilderImpl builder) {
      // Wraps the seeded activity so that the session-initializer factory can depend on it.
      this.splashscreenProvider = InstanceFactory.create(builder.target);
      // This is the ToolsFactory in the di.module package, not the injection-package ToolsFactory
      // used for preferences. It takes the module, the activity, the logged user, the router and
      // the preferences.
      this.sessionInitializerProvider =
          ReferenceReleasingProvider.create( co.seldarel.squadr.di.module.ToolsFactory.create(
              builder.module,
              splashscreenProvider,
              loggedUserProvider,
              srRouterProvider,
              preferencesProvider) ,  activityReferenceManager);
    }

    /**
     * Entry point used by the dispatcher after build(). It delegates to injectMembers, which sets
     * every field.
     */
    @Override
    public void inject(Splashscreen instance) {
      injectMembers(instance);
    }

    /**
     * Sets the two fragment injectors, then the four fields. Each get() returns the cached shared
     * object or creates it on first use.
     */
    private Splashscreen injectMembers(Splashscreen instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, fragmentInjector());
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, frameworkFragmentInjector());
      // This may be the first request for SRService, which then builds the cache, client and
      // Retrofit in that order, each through its own cached provider.
      SplashscreenInjector.injectSrService(instance, srServiceProvider.get());
      SplashscreenInjector.injectPreferences(instance, preferencesProvider.get());
      // The same app-wide ChallengeProfile that the login flow and MainActivity fragments receive.
      SplashscreenInjector.injectChallengeProfile(instance, challengeProfileProvider.get());
      // Cached per subcomponent, and the dispatcher makes a new subcomponent for each injection.
      // Injecting a new Splashscreen therefore builds a new SessionInitializer around that
      // activity.
      SplashscreenInjector.injectSessionManager(instance, sessionInitializerProvider.get());
      return instance;
    }
  }

  /**
   * AuthInitializerModule is optional and defaulted. The LoginActivity is required because the
   * module builds the SessionInitializer from it.
   */
  private final class LoginActivityBuilderImpl
      extends LoginActivityModule.LoginActivitySubcomponent.LoginActivitySubcomponentBuilder {
    /**
     * Passed to LoginHelperFactory. build() defaults it when it is not set.
     */
    private AuthInitializerModule module;

    /**
     * The LoginActivity being injected. It is seeded by the dispatcher and wrapped in
     * initialize().
     */
    private LoginActivity target;

    /**
     * Defaults AuthInitializerModule, then rejects an unseeded builder with IllegalStateException.
     */
    @Override
    public LoginActivityModule.LoginActivitySubcomponent build() {
      if (module == null) {
        this.module = new AuthInitializerModule();
      }
      if (target == null) {
        throw new IllegalStateException(
            LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivityInjectorImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity instance) {
      // Preconditions.checkNotNull rejects a null activity with NullPointerException before it can
      // be stored.
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Holds thirteen fragment builder providers plus the activity, its SessionInitializer and its
   * PopupManager. Fragments in the login flow read those three through
   * LoginActivityInjectorImpl.this, while every other object comes from the app level.
   */
  private final class LoginActivityInjectorImpl
      implements LoginActivityModule.LoginActivitySubcomponent {
    /**
     * This and the next twelve fields each provide fresh builders for one fragment binding. They
     * are read only as values of fragmentInjectorMap(); which fragment class each one serves is
     * fixed there.
     */
    private Provider<ProfileBindingsModule.Subcomponent.Builder> onboardingFragmentBuilderProvider;

    private Provider<OnboardingBindingsModule.Subcomponent.Builder> welcomeFragmentBuilderProvider;

    private Provider<SignupPhoneBindingsModule.Subcomponent.Builder> credentialsStepFragmentBuilderProvider;

    private Provider<SignupFinishBindingsModule.Subcomponent.Builder> teamStepFragmentBuilderProvider;

    private Provider<SignupCodeBindingsModule.Subcomponent.Builder> detailsStepFragmentBuilderProvider;

    private Provider<SignupNameBindingsModule.Subcomponent.Builder> sportsStepFragmentBuilderProvider;

    private Provider<SignupStepBindingsModule.Subcomponent.Builder> accountStepFragmentBuilderProvider;

    private Provider<SignupVerifyBindingsModule.Subcomponent.Builder> trackersInfoFragmentBuilderProvider;

    private Provider<SignupEmailBindingsModule.Subcomponent.Builder> avatarStepFragmentBuilderProvider;

    private Provider<SignupPasswordBindingsModule.Subcomponent.Builder> trackersStepFragmentBuilderProvider;

    private Provider<FeedBindingsModule.Subcomponent.Builder> teamManagementDialogBuilderProvider;

    private Provider<SettingsBindingsModule.Subcomponent.Builder> signInFragmentBuilderProvider;

    private Provider<HomeBindingsModule.Subcomponent.Builder> registerFragmentBuilderProvider;

    /**
     * Wraps the seeded LoginActivity for the SessionInitializer factory.
     */
    private Provider<LoginActivity> loginActivityProvider;

    /**
     * One SessionInitializer per LoginActivity subcomponent. The activity, LoginFragment,
     * SignInFragment and five sign-up presenters all read this provider, so they share one
     * instance.
     */
    private Provider<SessionInitializer> sessionInitializerProvider;

    /**
     * Used only by the sign-up binding of TeamManagementPopUpFragment. It is separate from
     * MainActivity's PopupManager.
     */
    private Provider<PopupManager> popupManagerProvider;

    /**
     * initialize() assigns all sixteen provider fields before any fragment can be dispatched
     * through this subcomponent.
     */
    private LoginActivityInjectorImpl(LoginActivityBuilderImpl builder) {
      initialize(builder);
    }

    /**
     * The capacity 13 equals the number of entries. TeamManagementPopUpFragment maps to the sign-up
     * binding here, while MainActivity's map binds the same class to a different subcomponent.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap() {
      // Two different classes named LoginFragment are keys here: the imported views.login one and
      // the fully qualified views.signup.photo one, each with its own builder. Example:
      // dispatching a SignInFragment finds signInFragmentBuilderProvider, whose get() returns a
      // new SignInFragmentBuilderImpl that is seeded, built into SignInFragmentInjectorImpl and
      // injected.
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(13)
          .put(OnboardingFragment.class, (Provider) this.onboardingFragmentBuilderProvider)
          .put(OnBoardingFragment.class, (Provider) this.welcomeFragmentBuilderProvider)
          .put(RegisterFragment.class, (Provider) this.credentialsStepFragmentBuilderProvider)
          .put(SignUpFragment.class, (Provider) this.teamStepFragmentBuilderProvider)
          .put(PasscodeFragment.class, (Provider) this.detailsStepFragmentBuilderProvider)
          .put(SignUpFreeTrialFragment.class, (Provider) this.sportsStepFragmentBuilderProvider)
          .put(SignupTermsFragment.class, (Provider) this.accountStepFragmentBuilderProvider)
          .put(WelcomeFragment.class, (Provider) this.trackersInfoFragmentBuilderProvider)
          .put(co.seldarel.squadr.views.signup.photo.LoginFragment.class, (Provider) this.avatarStepFragmentBuilderProvider)
          .put(SignupFullView.class, (Provider) this.trackersStepFragmentBuilderProvider)
          .put(TeamManagementPopUpFragment.class, (Provider) this.teamManagementDialogBuilderProvider)
          .put(SignInFragment.class, (Provider) this.signInFragmentBuilderProvider)
          .put(LoginFragment.class, (Provider) this.registerFragmentBuilderProvider)
          .build();
    }

    /**
     * Rebuilds the map and dispatcher on each call. The activity and each fragment injector below
     * call it, and every result shares the same provider fields.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    /**
     * Empty map, so framework fragments inside the login activity have no bindings.
     */
    private DispatchingAndroidInjector<android.app.Fragment>
    frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>emptyMap());
    }

    /**
     * Fragment builder providers are assigned first, and the activity-level objects after them.
     * The builders read sessionInitializerProvider and popupManagerProvider only when a fragment
     * is dispatched, so this order does not leave them null.
     */
    private void initialize(final LoginActivityBuilderImpl builder) {
      this.onboardingFragmentBuilderProvider = new Provider<ProfileBindingsModule.Subcomponent.Builder>() {
        @Override
        public ProfileBindingsModule.Subcomponent.Builder get() {
          return new OnboardingFragmentBuilderImpl();
        }
      };
      this.welcomeFragmentBuilderProvider = new Provider<OnboardingBindingsModule.Subcomponent.Builder>() {
        @Override
        public OnboardingBindingsModule.Subcomponent.Builder get() {
          return new WelcomeFragmentBuilderImpl();
        }
      };
      this.credentialsStepFragmentBuilderProvider = new Provider<SignupPhoneBindingsModule.Subcomponent.Builder>() {
        @Override
        public SignupPhoneBindingsModule.Subcomponent.Builder get() {
          return new CredentialsStepFragmentBuilderImpl();
        }
      };
      this.teamStepFragmentBuilderProvider = new Provider<SignupFinishBindingsModule.Subcomponent.Builder>() {
        @Override
        public SignupFinishBindingsModule.Subcomponent.Builder get() {
          return new TeamStepFragmentBuilderImpl();
        }
      };
      this.detailsStepFragmentBuilderProvider = new Provider<SignupCodeBindingsModule.Subcomponent.Builder>() {
        @Override
        public SignupCodeBindingsModule.Subcomponent.Builder get() {
          return new DetailsStepFragmentBuilderImpl();
        }
      };
      this.sportsStepFragmentBuilderProvider = new Provider<SignupNameBindingsModule.Subcomponent.Builder>() {
        @Override
        public SignupNameBindingsModule.Subcomponent.Builder get() {
          return new SportsStepFragmentBuilderImpl();
        }
      };
      this.accountStepFragmentBuilderProvider = new Provider<SignupStepBindingsModule.Subcomponent.Builder>() {
        @Override
        public SignupStepBindingsModule.Subcomponent.Builder get() {
          return new AccountStepFragmentBuilderImpl();
        }
      };
      this.trackersInfoFragmentBuilderProvider = new Provider<SignupVerifyBindingsModule.Subcomponent.Builder>() {
        @Override
        public SignupVerifyBindingsModule.Subcomponent.Builder get() {
          return new TrackersInfoFragmentBuilderImpl();
        }
      };
      this.avatarStepFragmentBuilderProvider = new Provider<SignupEmailBindingsModule.Subcomponent.Builder>() {
        @Override
        public SignupEmailBindingsModule.Subcomponent.Builder get() {
          return new AvatarStepFragmentBuilderImpl();
        }
      };
      this.trackersStepFragmentBuilderProvider = new Provider<SignupPasswordBindingsModule.Subcomponent.Builder>() {
        @Override
        public SignupPasswordBindingsModule.Subcomponent.Builder get() {
          return new TrackersStepFragmentBuilderImpl();
        }
      };
      this.teamManagementDialogBuilderProvider = new Provider<FeedBindingsModule.Subcomponent.Builder>() {
        @Override
        public FeedBindingsModule.Subcomponent.Builder get() {
          return new TeamManagementDialogBuilderImpl();
        }
      };
      this.signInFragmentBuilderProvider = new Provider<SettingsBindingsModule.Subcomponent.Builder>() {
        @Override
        public SettingsBindingsModule.Subcomponent.Builder get() {
          return new SignInFragmentBuilderImpl();
        }
      };
      this.registerFragmentBuilderProvider = new Provider<HomeBindingsModule.Subcomponent.Builder>() {
        @Override
        public HomeBindingsModule.Subcomponent.Builder get() {
          return new RegisterFragmentBuilderImpl();
        }
      };
      // Must come before sessionInitializerProvider, which takes it.
      this.loginActivityProvider = InstanceFactory.create(builder.target);
      // LoginHelperFactory builds the SessionInitializer from AuthInitializerModule plus the
      // activity, logged user, router and preferences. The result is cached under the
      // activity-scope manager.
      this.sessionInitializerProvider =
          ReferenceReleasingProvider.create(
              LoginHelperFactory.create(
                  builder.module, loginActivityProvider, loggedUserProvider, srRouterProvider, preferencesProvider),
              activityReferenceManager);
      // The PopupManager needs only the logged user and the preferences. It is cached per login
      // subcomponent under the activity-scope manager.
      this.popupManagerProvider =
          ReferenceReleasingProvider.create(
              PopupManagerFactory.create(loggedUserProvider, preferencesProvider), activityReferenceManager);
    }

    @Override
    public void inject(LoginActivity instance) {
      injectMembers(instance);
    }

    /**
     * The activity receives the same SessionInitializer instance that the fragments read, because
     * all of them go through this subcomponent's provider.
     */
    private LoginActivity injectMembers(LoginActivity instance) {
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector());
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector());
      // App-level objects come first, then the subcomponent's own SessionInitializer on the last
      // setter.
      LoginActivityInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
      LoginActivityInjector.injectSquadService(instance, srServiceProvider.get());
      LoginActivityInjector.injectPreferences(instance, preferencesProvider.get());
      LoginActivityInjector.injectChallengeProfile(instance, challengeProfileProvider.get());
      // The SessionInitializer is set through the setter named injectOnboardingFlags.
      LoginActivityInjector.injectOnboardingFlags(instance, sessionInitializerProvider.get());
      return instance;
    }

    /**
     * LoginFragment keeps nothing from its builder. Everything comes from shared providers,
     * plus the enclosing activity's SessionInitializer.
     */
    private final class RegisterFragmentInjectorImpl implements HomeBindingsModule.Subcomponent {
      /**
       * The builder argument is ignored. The fragment is not kept because nothing in this
       * subcomponent is built from it.
       */
      private RegisterFragmentInjectorImpl(RegisterFragmentBuilderImpl builder) {}

      @Override
      public void inject(LoginFragment instance) {
        injectMembers(instance);
      }

      /**
       * The fragment's child injector is the activity's fragment injector, so nested fragments are
       * resolved through the same thirteen entries.
       */
      private LoginFragment injectMembers(LoginFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, LoginActivityInjectorImpl.this.fragmentInjector());
        SessionInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
        SessionInjector.injectService(instance, srServiceProvider.get());
        SessionInjector.injectRouter(instance, srRouterProvider.get());
        SessionInjector.injectPreferences(instance, preferencesProvider.get());
        SessionInjector.injectChallengeProfile(instance, challengeProfileProvider.get());
        // Read through the outer instance, so the fragment and the LoginActivity share one
        // SessionInitializer.
        SessionInjector.injectSessionInitializer(instance, LoginActivityInjectorImpl.this.sessionInitializerProvider.get());
        SessionInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the views.login LoginFragment. It holds only the target and has no module to
     * default.
     */
    private final class RegisterFragmentBuilderImpl extends HomeBindingsModule.Subcomponent.Builder {
      private LoginFragment target;

      @Override
      public HomeBindingsModule.Subcomponent build() {
        // Only a build() without seedInstance reaches this, because the dispatcher seeds the
        // builder first.
        if (target == null) {
          throw new IllegalStateException(LoginFragment.class.getCanonicalName() + " must be set");
        }
        return new RegisterFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(LoginFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Like LoginFragment, this fragment takes its SessionInitializer from the enclosing
     * LoginActivity subcomponent.
     */
    private final class SignInFragmentInjectorImpl implements SettingsBindingsModule.Subcomponent {
      /**
       * Ignores the builder, like the LoginFragment binding. Everything injected comes from shared
       * providers or the enclosing activity.
       */
      private SignInFragmentInjectorImpl(SignInFragmentBuilderImpl builder) {}

      @Override
      public void inject(SignInFragment instance) {
        injectMembers(instance);
      }

      /**
       * Same seven setters in the same order as LoginFragment's, here through ServiceInjector,
       * including the activity's SessionInitializer.
       */
      private SignInFragment injectMembers(SignInFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, LoginActivityInjectorImpl.this.fragmentInjector());
        ServiceInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
        ServiceInjector.injectService(instance, srServiceProvider.get());
        ServiceInjector.injectRouter(instance, srRouterProvider.get());
        ServiceInjector.injectPreferences(instance, preferencesProvider.get());
        ServiceInjector.injectChallengeProfile(instance, challengeProfileProvider.get());
        ServiceInjector.injectSessionInitializer(instance, LoginActivityInjectorImpl.this.sessionInitializerProvider.get());
        ServiceInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
        return instance;
      }
    }

    /**
     * Holds only the fragment, and build() refuses to run without it.
     */
    private final class SignInFragmentBuilderImpl extends SettingsBindingsModule.Subcomponent.Builder {
      private SignInFragment target;

      @Override
      public SettingsBindingsModule.Subcomponent build() {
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
     * This is the sign-up binding of TeamManagementPopUpFragment. Its presenter is given the
     * LoginActivity's PopupManager, not the one from MainActivity.
     */
    private final class TeamManagementDialogInjectorImpl implements FeedBindingsModule.Subcomponent {
      /**
       * Wraps the seeded dialog so that the presenter can be constructed with it as its view.
       */
      private Provider<TeamManagementPopUpFragment> viewProvider;

      /**
       * DoubleCheck caches the presenter for this subcomponent with double-checked locking. The
       * dispatcher makes a new subcomponent per injection, so injecting the dialog again gives it
       * a new presenter.
       */
      private Provider<TeamManagementPopUpPresenter> presenterProvider;

      private TeamManagementDialogInjectorImpl(TeamManagementDialogBuilderImpl builder) {
        initialize(builder);
      }

      private void initialize(TeamManagementDialogBuilderImpl builder) {
        this.viewProvider = InstanceFactory.create(builder.target);
        // The presenter is built from the view, the logged user, the router, Retrofit and the
        // LoginActivity's PopupManager, in that order.
        this.presenterProvider = DoubleCheck.provider(TeamManagementPopUpPresenterFactory.create(viewProvider, loggedUserProvider, srRouterProvider, retrofitProvider,
            LoginActivityInjectorImpl.this.popupManagerProvider));
      }

      @Override
      public void inject(TeamManagementPopUpFragment instance) {
        injectMembers(instance);
      }

      private TeamManagementPopUpFragment injectMembers(TeamManagementPopUpFragment instance) {
        // Dialog fragments use the DaggerAppCompatDialogFragment members injector rather than the
        // DaggerFragment one, but they still receive the activity's fragment injector for their
        // children.
        dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(instance, LoginActivityInjectorImpl.this.fragmentInjector());
        TeamPopupInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the login-side dialog binding. It needs only the dialog instance.
     */
    private final class TeamManagementDialogBuilderImpl extends FeedBindingsModule.Subcomponent.Builder {
      private TeamManagementPopUpFragment target;

      @Override
      public FeedBindingsModule.Subcomponent build() {
        if (target == null) {
          throw new IllegalStateException(TeamManagementPopUpFragment.class.getCanonicalName() + " must be set");
        }
        return new TeamManagementDialogInjectorImpl(this);
      }

      @Override
      public void seedInstance(TeamManagementPopUpFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The TrackersStep presenter comes from SignupFullPresenterModule and is cached per fragment
     * instance, as for the dialog above.
     */
    private final class TrackersStepFragmentInjectorImpl implements SignupPasswordBindingsModule.Subcomponent {
      private Provider<SignupFullView> viewProvider;

      /**
       * Cached for this subcomponent by DoubleCheck. The presenter is set on the fragment through
       * SquadsFragmentInjector.
       */
      private Provider<SignUpPresenter> presenterProvider;

      private TrackersStepFragmentInjectorImpl(TrackersStepFragmentBuilderImpl builder) {
        initialize(builder);
      }

      private void initialize(TrackersStepFragmentBuilderImpl builder) {
        this.viewProvider = InstanceFactory.create(builder.target);
        // SignupPresenterFactory takes the module, the view, the logged user, Retrofit, SRService,
        // the router and the activity's SessionInitializer.
        this.presenterProvider = DoubleCheck.provider(SignupPresenterFactory.create(builder.module, viewProvider, loggedUserProvider, retrofitProvider,
            srServiceProvider, srRouterProvider, LoginActivityInjectorImpl.this.sessionInitializerProvider));
      }

      @Override
      public void inject(SignupFullView instance) {
        injectMembers(instance);
      }

      private SignupFullView injectMembers(SignupFullView instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, LoginActivityInjectorImpl.this.fragmentInjector());
        // The presenter is injected through SquadsFragmentInjector.
        SquadsFragmentInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
      }
    }

    private final class TrackersStepFragmentBuilderImpl extends SignupPasswordBindingsModule.Subcomponent.Builder {
      private SignupFullPresenterModule module;

      private SignupFullView target;

      @Override
      public SignupPasswordBindingsModule.Subcomponent build() {
        // SignupFullPresenterModule has a no-argument default. Only the fragment must be seeded.
        if (module == null) {
          this.module = new SignupFullPresenterModule();
        }
        if (target == null) {
          throw new IllegalStateException(SignupFullView.class.getCanonicalName() + " must be set");
        }
        return new TrackersStepFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(SignupFullView instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Binding for the photo-package LoginFragment. Its ProfilePhotoPresenter is cached for the
     * subcomponent by DoubleCheck.
     */
    private final class AvatarStepFragmentInjectorImpl implements SignupEmailBindingsModule.Subcomponent {
      private Provider<co.seldarel.squadr.views.signup.photo.LoginFragment> viewProvider;

      private Provider<ProfilePhotoPresenter> presenterProvider;

      private AvatarStepFragmentInjectorImpl(AvatarStepFragmentBuilderImpl builder) {
        initialize(builder);
      }

      private void initialize(AvatarStepFragmentBuilderImpl builder) {
        this.viewProvider = InstanceFactory.create(builder.target);
        // Built by SignupEmailPresenterFactory from SignupRouterPresenterModule, the view, the
        // logged user, the router, the PhotoPicker and the activity's SessionInitializer.
        this.presenterProvider = DoubleCheck.provider(SignupEmailPresenterFactory.create(builder.module, viewProvider, loggedUserProvider, srRouterProvider,
            photoPickerProvider, LoginActivityInjectorImpl.this.sessionInitializerProvider));
      }

      @Override
      public void inject(co.seldarel.squadr.views.signup.photo.LoginFragment instance) {
        injectMembers(instance);
      }

      /**
       * Sets the child injector, then the presenter through PhotoFragmentInjector.
       */
      private co.seldarel.squadr.views.signup.photo.LoginFragment injectMembers(co.seldarel.squadr.views.signup.photo.LoginFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, LoginActivityInjectorImpl.this.fragmentInjector());
        PhotoFragmentInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
      }
    }

    private final class AvatarStepFragmentBuilderImpl extends SignupEmailBindingsModule.Subcomponent.Builder {
      private SignupRouterPresenterModule module;

      private co.seldarel.squadr.views.signup.photo.LoginFragment target;

      @Override
      public SignupEmailBindingsModule.Subcomponent build() {
        // SignupRouterPresenterModule has a no-argument default, so only the fragment must be
        // seeded.
        if (module == null) {
          this.module = new SignupRouterPresenterModule();
        }
        if (target == null) {
          throw new IllegalStateException(co.seldarel.squadr.views.signup.photo.LoginFragment.class.getCanonicalName() + " must be set");
        }
        return new AvatarStepFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(co.seldarel.squadr.views.signup.photo.LoginFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * WelcomeFragment only needs the shared MainNavigator, so its constructor keeps nothing
     * from the builder.
     */
    private final class TrackersInfoFragmentInjectorImpl implements SignupVerifyBindingsModule.Subcomponent {
      /**
       * The builder is ignored because the only injected object is the shared navigator.
       */
      private TrackersInfoFragmentInjectorImpl(TrackersInfoFragmentBuilderImpl builder) {}

      @Override
      public void inject(WelcomeFragment instance) {
        injectMembers(instance);
      }

      private WelcomeFragment injectMembers(WelcomeFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, LoginActivityInjectorImpl.this.fragmentInjector());
        // The MainNavigator is passed to a setter named injectPresenter.
        SquadItemHolderInjector.injectPresenter(instance, mainNavigatorProvider.get());
        return instance;
      }
    }

    private final class TrackersInfoFragmentBuilderImpl extends SignupVerifyBindingsModule.Subcomponent.Builder {
      private WelcomeFragment target;

      @Override
      public SignupVerifyBindingsModule.Subcomponent build() {
        if (target == null) {
          throw new IllegalStateException(WelcomeFragment.class.getCanonicalName() + " must be set");
        }
        return new TrackersInfoFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(WelcomeFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The AccountStep presenter is cached per fragment instance and is built by EmailSignupPresenterModule.
     */
    private final class AccountStepFragmentInjectorImpl implements SignupStepBindingsModule.Subcomponent {
      /**
       * Wraps the seeded SignupTermsFragment for the presenter factory.
       */
      private Provider<SignupTermsFragment> viewProvider;

      private Provider<SquadJoinPresenter> presenterProvider;

      private AccountStepFragmentInjectorImpl(AccountStepFragmentBuilderImpl builder) {
        initialize(builder);
      }

      private void initialize(AccountStepFragmentBuilderImpl builder) {
        this.viewProvider = InstanceFactory.create(builder.target);
        // SignupStepPresenterFactory combines the module, the view, the logged user, SRService and
        // the activity's SessionInitializer into a SquadJoinPresenter.
        this.presenterProvider = DoubleCheck.provider(SignupStepPresenterFactory.create(builder.module, viewProvider, loggedUserProvider, srServiceProvider,
            LoginActivityInjectorImpl.this.sessionInitializerProvider));
      }

      @Override
      public void inject(SignupTermsFragment instance) {
        injectMembers(instance);
      }

      private SignupTermsFragment injectMembers(SignupTermsFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, LoginActivityInjectorImpl.this.fragmentInjector());
        // The presenter is set through SignUpFragmentInjector.injectFragment.
        SignUpFragmentInjector.injectFragment(instance, presenterProvider.get());
        return instance;
      }
    }

    private final class AccountStepFragmentBuilderImpl extends SignupStepBindingsModule.Subcomponent.Builder {
      private EmailSignupPresenterModule module;

      private SignupTermsFragment target;

      @Override
      public SignupStepBindingsModule.Subcomponent build() {
        // EmailSignupPresenterModule is defaulted when not set, so only the fragment must be
        // seeded.
        if (module == null) {
          this.module = new EmailSignupPresenterModule();
        }
        if (target == null) {
          throw new IllegalStateException(SignupTermsFragment.class.getCanonicalName() + " must be set");
        }
        return new AccountStepFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(SignupTermsFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * NewsletterPresenter binding for SignUpFreeTrialFragment. Of the shared objects, it takes
     * only SRService.
     */
    private final class SportsStepFragmentInjectorImpl implements SignupNameBindingsModule.Subcomponent {
      private Provider<SignUpFreeTrialFragment> viewProvider;

      private Provider<NewsletterPresenter> presenterProvider;

      private SportsStepFragmentInjectorImpl(SportsStepFragmentBuilderImpl builder) {
        initialize(builder);
      }

      private void initialize(SportsStepFragmentBuilderImpl builder) {
        this.viewProvider = InstanceFactory.create(builder.target);
        // SignupNamePresenterFactory takes only the module, the view and SRService. This step
        // reads nothing from the login activity.
        this.presenterProvider = DoubleCheck.provider(SignupNamePresenterFactory.create(builder.module, viewProvider, srServiceProvider));
      }

      @Override
      public void inject(SignUpFreeTrialFragment instance) {
        injectMembers(instance);
      }

      /**
       * Sets the child injector and the cached presenter, and nothing else.
       */
      private SignUpFreeTrialFragment injectMembers(SignUpFreeTrialFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, LoginActivityInjectorImpl.this.fragmentInjector());
        SignUpFreeTrialInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
      }
    }

    private final class SportsStepFragmentBuilderImpl extends SignupNameBindingsModule.Subcomponent.Builder {
      private SignupServicePresenterModule module;

      private SignUpFreeTrialFragment target;

      @Override
      public SignupNameBindingsModule.Subcomponent build() {
        if (module == null) {
          // SignupServicePresenterModule is defaulted when not set.
          this.module = new SignupServicePresenterModule();
        }
        if (target == null) {
          throw new IllegalStateException(SignUpFreeTrialFragment.class.getCanonicalName() + " must be set");
        }
        return new SportsStepFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(SignUpFreeTrialFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * PasscodePresenter binding for PasscodeFragment. It is built from the logged user and
     * SRService and cached per subcomponent.
     */
    private final class DetailsStepFragmentInjectorImpl implements SignupCodeBindingsModule.Subcomponent {
      private Provider<PasscodeFragment> viewProvider;

      private Provider<PasscodePresenter> presenterProvider;

      private DetailsStepFragmentInjectorImpl(DetailsStepFragmentBuilderImpl builder) {
        initialize(builder);
      }

      private void initialize(DetailsStepFragmentBuilderImpl builder) {
        this.viewProvider = InstanceFactory.create(builder.target);
        // SignupCodePresenterFactory takes SignupUserPresenterModule, the view, the logged user
        // and SRService.
        this.presenterProvider = DoubleCheck.provider(SignupCodePresenterFactory.create(builder.module, viewProvider, loggedUserProvider, srServiceProvider));
      }

      @Override
      public void inject(PasscodeFragment instance) {
        injectMembers(instance);
      }

      private PasscodeFragment injectMembers(PasscodeFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, LoginActivityInjectorImpl.this.fragmentInjector());
        PasscodeInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
      }
    }

    private final class DetailsStepFragmentBuilderImpl extends SignupCodeBindingsModule.Subcomponent.Builder {
      private SignupUserPresenterModule module;

      private PasscodeFragment target;

      @Override
      public SignupCodeBindingsModule.Subcomponent build() {
        if (module == null) {
          // SignupUserPresenterModule is defaulted when not set.
          this.module = new SignupUserPresenterModule();
        }
        if (target == null) {
          throw new IllegalStateException(PasscodeFragment.class.getCanonicalName() + " must be set");
        }
        return new DetailsStepFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(PasscodeFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * CreateSquadPresenter binding for SignUpFragment from the signup2 package.
     */
    private final class TeamStepFragmentInjectorImpl implements SignupFinishBindingsModule.Subcomponent {
      private Provider<SignUpFragment> viewProvider;

      private Provider<CreateSquadPresenter> presenterProvider;

      private TeamStepFragmentInjectorImpl(TeamStepFragmentBuilderImpl builder) {
        initialize(builder);
      }

      private void initialize(TeamStepFragmentBuilderImpl builder) {
        this.viewProvider = InstanceFactory.create(builder.target);
        // Besides the logged user and router, it needs the PhotoPicker and the activity's
        // SessionInitializer.
        this.presenterProvider = DoubleCheck.provider(SignupPhonePresenterFactory.create(builder.module, viewProvider, loggedUserProvider, srRouterProvider,
            photoPickerProvider, LoginActivityInjectorImpl.this.sessionInitializerProvider));
      }

      @Override
      public void inject(SignUpFragment instance) {
        injectMembers(instance);
      }

      private SignUpFragment injectMembers(SignUpFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, LoginActivityInjectorImpl.this.fragmentInjector());
        // The presenter is set through SignupPresenterBinder.
        SignupPresenterBinder.setPresenter(instance, presenterProvider.get());
        return instance;
      }
    }

    private final class TeamStepFragmentBuilderImpl extends SignupFinishBindingsModule.Subcomponent.Builder {
      private SignupImagePresenterModule module;

      private SignUpFragment target;

      @Override
      public SignupFinishBindingsModule.Subcomponent build() {
        if (module == null) {
          // SignupImagePresenterModule is defaulted when not set.
          this.module = new SignupImagePresenterModule();
        }
        if (target == null) {
          throw new IllegalStateException(SignUpFragment.class.getCanonicalName() + " must be set");
        }
        return new TeamStepFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(SignUpFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Unlike the other sign-up steps, this binding keeps the fragment itself and builds its
     * presenter by hand instead of through a cached provider.
     */
    private final class CredentialsStepFragmentInjectorImpl implements SignupPhoneBindingsModule.Subcomponent {
      /**
       * The seeded RegisterFragment. It is set once in initialize() and passed as the view to
       * every presenter created here.
       */
      private RegisterFragment view;

      private CredentialsStepFragmentInjectorImpl(CredentialsStepFragmentBuilderImpl builder) {
        initialize(builder);
      }

      /**
       * A new RegisterPresenter is created on every call, each time taking the current
       * instances from the shared providers. view is set by initialize(), which the constructor
       * runs before inject can be reached.
       */
      private RegisterPresenter credentialsStepPresenter() {
        // Nothing caches the result, so two injectMembers calls on one subcomponent would give two
        // presenters. Each would read the shared providers at that moment.
        return new RegisterPresenter(view, loggedUserProvider.get(),
            retrofitProvider.get(), srServiceProvider.get(),
            preferencesProvider.get(),
            LoginActivityInjectorImpl.this.sessionInitializerProvider.get());
      }

      /**
       * Copies the target from the builder. The builder already rejected a null target, so view is
       * non-null here.
       */
      private void initialize(CredentialsStepFragmentBuilderImpl builder) {
        this.view = builder.target;
      }

      @Override
      public void inject(RegisterFragment instance) {
        injectMembers(instance);
      }

      private RegisterFragment injectMembers(RegisterFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, LoginActivityInjectorImpl.this.fragmentInjector());
        // The presenter is created inline at the moment of injection and set through
        // AccountFragmentInjector.
        AccountFragmentInjector.injectPresenter(instance, credentialsStepPresenter());
        return instance;
      }
    }

    /**
     * Holds no module, so only the fragment is required.
     */
    private final class CredentialsStepFragmentBuilderImpl extends SignupPhoneBindingsModule.Subcomponent.Builder {
      private RegisterFragment target;

      @Override
      public SignupPhoneBindingsModule.Subcomponent build() {
        if (target == null) {
          throw new IllegalStateException(RegisterFragment.class.getCanonicalName() + " must be set");
        }
        return new CredentialsStepFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(RegisterFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * OnBoardingFragment, with a capital B, is a different class from OnboardingFragment below.
     * Each has its own map key and builder.
     */
    private final class WelcomeFragmentInjectorImpl implements OnboardingBindingsModule.Subcomponent {
      private WelcomeFragmentInjectorImpl(WelcomeFragmentBuilderImpl builder) {}

      @Override
      public void inject(OnBoardingFragment instance) {
        injectMembers(instance);
      }

      private OnBoardingFragment injectMembers(OnBoardingFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, LoginActivityInjectorImpl.this.fragmentInjector());
        // Receives the shared ChallengeProfile through ProfileBinder.setProfile.
        ProfileBinder.setProfile(instance, challengeProfileProvider.get());
        return instance;
      }
    }

    private final class WelcomeFragmentBuilderImpl extends OnboardingBindingsModule.Subcomponent.Builder {
      private OnBoardingFragment target;

      @Override
      public OnboardingBindingsModule.Subcomponent build() {
        if (target == null) {
          throw new IllegalStateException(OnBoardingFragment.class.getCanonicalName() + " must be set");
        }
        return new WelcomeFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(OnBoardingFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The builder is ignored. The only injected object is the app-wide ChallengeProfile.
     */
    private final class OnboardingFragmentInjectorImpl implements ProfileBindingsModule.Subcomponent {
      private OnboardingFragmentInjectorImpl(OnboardingFragmentBuilderImpl builder) {}

      @Override
      public void inject(OnboardingFragment instance) {
        injectMembers(instance);
      }

      private OnboardingFragment injectMembers(OnboardingFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, LoginActivityInjectorImpl.this.fragmentInjector());
        // The same ChallengeProfile as the OnBoardingFragment binding, here set through
        // ChallengeProfileBinder.
        ChallengeProfileBinder.bindProfile(instance, challengeProfileProvider.get());
        return instance;
      }
    }

    /**
     * Holds only the fragment and has no module to default.
     */
    private final class OnboardingFragmentBuilderImpl extends ProfileBindingsModule.Subcomponent.Builder {
      private OnboardingFragment target;

      @Override
      public ProfileBindingsModule.Subcomponent build() {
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
   * MainActivity's subcomponent needs no module, only the activity instance.
   */
  private final class MainActivityBuilderImpl
      extends MainActivityModule.MainActivitySubcomponent.MainActivitySubcomponentBuilder {
    private MainActivity target;

    @Override
    public MainActivityModule.MainActivitySubcomponent build() {
      if (target == null) {
        throw new IllegalStateException(
            MainActivity.class.getCanonicalName() + " must be set");
      }
      // The builder's target is never read by MainActivityInjectorImpl. The activity's fields are
      // set from the instance passed to inject.
      return new MainActivityInjectorImpl(this);
    }

    @Override
    public void seedInstance(MainActivity instance) {
      this.target = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The access models, TrackerManager and PopupManager here are activity-level. Each MainActivity
   * subcomponent holds its own set, and fragments inside that activity share them through
   * MainActivityInjectorImpl.this.
   */
  private final class MainActivityInjectorImpl
      implements MainActivityModule.MainActivitySubcomponent {
    /**
     * This and the next forty-five fields provide fresh builders for one fragment or dialog
     * binding each. The class each one serves is fixed only by fragmentInjectorMap(); for example,
     * feedFragmentBuilderProvider serves ProfileFragment.
     */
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

    private Provider<BindSearchView.SearchViewSubcomponent.Builder> searchViewBuilderProvider;

    private Provider<BindTeamsFragment.TeamsFragmentSubcomponent.Builder> teamsFragmentBuilderProvider;

    private Provider<BindHomeFragment.HomeFragmentSubcomponent.Builder> homeFragmentBuilderProvider;

    private Provider<BindUsersFragment.UsersFragmentSubcomponent.Builder> usersFragmentBuilderProvider;

    private Provider<BindNotificationsFragment.NotificationsFragmentSubcomponent.Builder> notificationsFragmentBuilderProvider;

    private Provider<BindMenuFragment.MenuFragmentSubcomponent.Builder> menuFragmentBuilderProvider;

    /**
     * Shared within this activity by MainActivity, OtherUserFragment, BoostDialogFragment, the
     * medals presenter, RankingPresenter and HomePresenter.
     */
    private Provider<EnhancementsAccessModel> enhancementsAccessModelProvider;

    /**
     * Read by MainActivity, TrackerManager and seven fragments: TrackerInfo, ShareRun,
     * RunStatistics, StatisticsMap, RunPoints, RunDetail and StatsRuns.
     */
    private Provider<RunsAccessModel> runsAccessModelProvider;

    /**
     * Built by BattleResultsRepositoryFactory. It is shared by MainActivity, MissionPopupFragment
     * and HomePresenter.
     */
    private Provider<MissionsRepository> missionsRepositoryProvider;

    /**
     * Built from the shared context, user, Retrofit and preferences plus this activity's
     * RunsAccessModel. It is injected into MainActivity and HomePresenter.
     */
    private Provider<TrackerManager> trackersManagerProvider;

    /**
     * Built by ReferentialsAccessModelFactory. It is shared by RankingPresenter and HomePresenter.
     */
    private Provider<SponsorRankingsRepository> sponsorRankingsRepositoryProvider;

    /**
     * This activity's PopupManager. It is shared by two quiz popups, the mission popup, the team
     * management dialog and HomePresenter.
     */
    private Provider<PopupManager> popupManagerProvider;

    /**
     * Read only by the ChatPresenter that serves NotificationsFragment.
     */
    private Provider<NotificationsAccessModel> notificationsAccessModelProvider;

    /**
     * Read only by the SquadPresenter that serves SquadDetailFragment.
     */
    private Provider<SquadMembersAccessModel> squadMembersAccessModelProvider;

    /**
     * Read only by ProgressionFragment.
     */
    private Provider<SquadStatsAccessModel> squadStatsAccessModelProvider;

    /**
     * initialize() assigns all builder providers and activity-level objects before any fragment of
     * this activity can be dispatched.
     */
    private MainActivityInjectorImpl(MainActivityBuilderImpl builder) {
      initialize(builder);
    }

    /**
     * The capacity 46 equals the number of entries, so keep it in step when adding a fragment or
     * dialog. Every class that calls for injection inside MainActivity needs an entry here,
     * including the ones that only take the child fragment injector.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap() {
      // Example: a StatsRunsFragment dispatched here resolves to socialFragmentBuilderProvider.
      // Its builder creates SocialFragmentInjectorImpl, which sets the user, Realm, Retrofit,
      // navigator, this activity's RunsAccessModel and analytics. TeamManagementPopUpFragment is
      // also a key in LoginActivity's map, but each activity consults only its own map.
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(46)
          .put(ProfileFragment.class, (Provider) this.feedFragmentBuilderProvider)
          .put(ActivityFragment.class, (Provider) this.stepsFragmentBuilderProvider)
          .put(NotificationsFragment.class, (Provider) this.challengeFragmentBuilderProvider)
          .put(LeagueFragment.class, (Provider) this.teamFragmentBuilderProvider)
          .put(TrackingFragment.class, (Provider) this.profileFragmentBuilderProvider)
          .put(SquadDetailFragment.class, (Provider) this.rankingFragmentBuilderProvider)
          .put(TeamManagementPopUpFragment.class, (Provider) this.teamManagementDialogBuilderProvider)
          .put(SponsorFragment.class, (Provider) this.teamMembersFragmentBuilderProvider)
          .put(MedalResultsFragment.class, (Provider) this.rankingListFragmentBuilderProvider)
          .put(RunFragment.class, (Provider) this.friendsFragmentBuilderProvider)
          .put(StatsRunsFragment.class, (Provider) this.socialFragmentBuilderProvider)
          .put(StatsProgressionFragment.class, (Provider) this.postsFragmentBuilderProvider)
          .put(RunDetailFragment.class, (Provider) this.friendRequestsFragmentBuilderProvider)
          .put(RunPointsFragment.class, (Provider) this.friendSuggestionsFragmentBuilderProvider)
          .put(StatisticsMapFragment.class, (Provider) this.commentsFragmentBuilderProvider)
          .put(RunStatisticsFragment.class, (Provider) this.likesFragmentBuilderProvider)
          .put(ShareRunFragment.class, (Provider) this.followersFragmentBuilderProvider)
          .put(ConnectAppFragment.class, (Provider) this.trackersFragmentBuilderProvider)
          .put(TrackerInfoFragment.class, (Provider) this.trackerConnectFragmentBuilderProvider)
          .put(TrackerListFragment.class, (Provider) this.trackerSettingsFragmentBuilderProvider)
          .put(RunSyncFragment.class, (Provider) this.trackerPermissionsFragmentBuilderProvider)
          .put(FragmentSettings.class, (Provider) this.fragmentSettingsBuilderProvider)
          .put(AccountSettingsFragment.class, (Provider) this.accountSettingsFragmentBuilderProvider)
          .put(ProfileEditFragment.class, (Provider) this.editProfileFragmentBuilderProvider)
          .put(TeamManagementFragment.class, (Provider) this.editTeamFragmentBuilderProvider)
          .put(HomeContainerFragment.class, (Provider) this.aboutFragmentBuilderProvider)
          .put(ActivityContainerFragment.class, (Provider) this.challengeSetupFragmentBuilderProvider)
          .put(ChatContainerFragment.class, (Provider) this.faqFragmentBuilderProvider)
          .put(SettingsContainerFragment.class, (Provider) this.notificationSettingsFragmentBuilderProvider)
          .put(OkDialogFragment.class, (Provider) this.infoDialogBuilderProvider)
          .put(ChangeAppPopupFragment.class, (Provider) this.trackerDialogBuilderProvider)
          .put(EditTextDialogFragment.class, (Provider) this.logoutDialogBuilderProvider)
          .put(StatisticsDistributionFragment.class, (Provider) this.conversationsFragmentBuilderProvider)
          .put(LoginEndomondoDialogFragment.class, (Provider) this.unitsDialogBuilderProvider)
          .put(QuizPopupFragment.class, (Provider) this.inviteDialogBuilderProvider)
          .put(BoostDialogFragment.class, (Provider) this.teamDialogBuilderProvider)
          .put(MissionPopupFragment.class, (Provider) this.createTeamDialogBuilderProvider)
          .put(QuizMissionPopupDialog.class, (Provider) this.joinTeamDialogBuilderProvider)
          .put(HelpHomeFragment.class, (Provider) this.infoFragmentBuilderProvider)
          .put(HelpSettingsFragment.class, (Provider) this.helpFragmentBuilderProvider)
          .put(SearchView.class, (Provider) this.searchViewBuilderProvider)
          .put(OtherUserFragment.class, (Provider) this.teamsFragmentBuilderProvider)
          .put(ChatConversationFragment.class, (Provider) this.homeFragmentBuilderProvider)
          .put(UserStatsFragment.class, (Provider) this.usersFragmentBuilderProvider)
          .put(ProgressionFragment.class, (Provider) this.notificationsFragmentBuilderProvider)
          .put(MainTabsFragment.class, (Provider) this.menuFragmentBuilderProvider)
          .build();
    }

    /**
     * Each call builds a new forty-six-entry map and dispatcher. MainActivity and every fragment
     * injector below call it to get the injector for their children.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
    }

    /**
     * Empty map, so framework fragments in MainActivity have no bindings.
     */
    private DispatchingAndroidInjector<android.app.Fragment>
    frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>emptyMap());
    }

    /**
     * runsAccessModelProvider must be assigned before trackersManagerProvider, which takes it.
     * The other access models have no order among themselves.
     */
    private void initialize(final MainActivityBuilderImpl builder) {
      // As in the login subcomponent, builder providers are assigned first. None of them reads
      // another field until a fragment is dispatched.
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
      // Each activity-level object is cached under the activity-scope manager inside this
      // subcomponent. The enhancements model takes Retrofit and RealmManager.
      this.enhancementsAccessModelProvider = ReferenceReleasingProvider.create(
          EnhancementsAccessModelFactory.create(retrofitProvider, realmManagerProvider), activityReferenceManager);
      // RunsAccessModel takes the router rather than Retrofit, plus RealmManager.
      this.runsAccessModelProvider = ReferenceReleasingProvider.create(
          RunsAccessModelFactory.create(srRouterProvider, realmManagerProvider), activityReferenceManager);
      // MissionsRepository is produced by BattleResultsRepositoryFactory from Retrofit and
      // RealmManager.
      this.missionsRepositoryProvider = ReferenceReleasingProvider.create(
          BattleResultsRepositoryFactory.create(retrofitProvider, realmManagerProvider), activityReferenceManager);
      // TrackerManager depends on the RunsAccessModel of this same activity, which is assigned
      // two lines above.
      this.trackersManagerProvider = ReferenceReleasingProvider.create(
          TrackerProviderFactory.create(contextProvider, loggedUserProvider, retrofitProvider, preferencesProvider,
              runsAccessModelProvider), activityReferenceManager);
      // SponsorRankingsRepository is produced by ReferentialsAccessModelFactory from Retrofit and
      // RealmManager.
      this.sponsorRankingsRepositoryProvider = ReferenceReleasingProvider.create(
          ReferentialsAccessModelFactory.create(retrofitProvider, realmManagerProvider), activityReferenceManager);
      // A separate PopupManager from LoginActivity's, although both come from PopupManagerFactory
      // with the same two inputs.
      this.popupManagerProvider = ReferenceReleasingProvider.create(
          PopupManagerFactory.create(loggedUserProvider, preferencesProvider), activityReferenceManager);
      // NotificationsAccessModel takes the logged user, the router and RealmManager.
      this.notificationsAccessModelProvider = ReferenceReleasingProvider.create(
          NotificationsAccessModelFactory.create(loggedUserProvider, srRouterProvider, realmManagerProvider),
          activityReferenceManager);
      // SquadMembersAccessModel takes Retrofit and RealmManager.
      this.squadMembersAccessModelProvider = ReferenceReleasingProvider.create(
          SquadMembersAccessModelFactory.create(retrofitProvider, realmManagerProvider), activityReferenceManager);
      // SquadStatsAccessModel takes only SRService.
      this.squadStatsAccessModelProvider = ReferenceReleasingProvider.create(
          SquadStatsAccessModelFactory.create(srServiceProvider), activityReferenceManager);
    }

    /**
     * Called by the activity dispatcher once this subcomponent is built around the MainActivity.
     */
    @Override
    public void inject(MainActivity instance) {
      injectMembers(instance);
    }

    /**
     * The activity receives the same access-model and TrackerManager instances that its fragments
     * get later. The shared providers give the application-wide instances.
     */
    private MainActivity injectMembers(MainActivity instance) {
      // The support fragment injector set here is the one DaggerFragment subclasses in this
      // activity dispatch through when they ask for injection.
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, fragmentInjector());
      dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, frameworkFragmentInjector());
      // App-level objects come first: user, API, Realm, preferences and navigator.
      MainActivityInjector.injectUserProvider(instance, loggedUserProvider.get());
      MainActivityInjector.injectApiService(instance, srServiceProvider.get());
      MainActivityInjector.injectUserDataManager(instance, realmManagerProvider.get());
      MainActivityInjector.injectPrefs(instance, preferencesProvider.get());
      MainActivityInjector.injectFragmentNavigator(instance, mainNavigatorProvider.get());
      // From here on, this subcomponent's own enhancements, runs, missions and TrackerManager are
      // interleaved with the shared GoogleFitTracker and StepsSyncManager.
      MainActivityInjector.injectEnhancementsAccessModel(instance, enhancementsAccessModelProvider.get());
      MainActivityInjector.injectFitClient(instance, googleFitTrackerProvider.get());
      MainActivityInjector.injectRunsAccessModel(instance, runsAccessModelProvider.get());
      // injectTrackerStore receives the app-wide StepsSyncManager, not an activity-level object.
      MainActivityInjector.injectTrackerStore(instance, stepsSyncManagerProvider.get());
      MainActivityInjector.injectMissionsRepository(instance, missionsRepositoryProvider.get());
      // The RunsAccessModel inside this TrackerManager is the same cached instance injected into
      // the activity three lines earlier.
      MainActivityInjector.injectTrackingService(instance, trackersManagerProvider.get());
      return instance;
    }

    /**
     * The fragment injectors below keep nothing from their builders. Each reads app-level
     * providers directly and activity-level ones through MainActivityInjectorImpl.this.
     */
    private final class MenuFragmentInjectorImpl implements BindMenuFragment.MenuFragmentSubcomponent {
      private MenuFragmentInjectorImpl(MenuFragmentBuilderImpl builder) {}

      @Override
      public void inject(MainTabsFragment instance) {
        injectMembers(instance);
      }

      /**
       * MainTabsFragment receives the logged user and the navigator.
       */
      private MainTabsFragment injectMembers(MainTabsFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        MainTabsFragmentInjector.injectUserProvider(instance, loggedUserProvider.get());
        MainTabsFragmentInjector.injectNavigator(instance, mainNavigatorProvider.get());
        return instance;
      }
    }

    /**
     * Holds only the fragment; build() rejects an unseeded builder.
     */
    private final class MenuFragmentBuilderImpl extends BindMenuFragment.MenuFragmentSubcomponent.Builder {
      private MainTabsFragment target;

      @Override
      public BindMenuFragment.MenuFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(MainTabsFragment.class.getCanonicalName() + " must be set");
        }
        return new MenuFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(MainTabsFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The SquadStatsAccessModel is the only activity-level object injected here, and only the
     * feed presenter and this fragment would share it. Correction: this fragment is its only
     * consumer.
     */
    private final class NotificationsFragmentInjectorImpl implements BindNotificationsFragment.NotificationsFragmentSubcomponent {
      /**
       * The builder is ignored. The only activity-level object used is the SquadStatsAccessModel.
       */
      private NotificationsFragmentInjectorImpl(NotificationsFragmentBuilderImpl builder) {}

      @Override
      public void inject(ProgressionFragment instance) {
        injectMembers(instance);
      }

      private ProgressionFragment injectMembers(ProgressionFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        // setStatsService receives this activity's SquadStatsAccessModel, cached for the
        // subcomponent.
        ProgressionFragmentInjector.setStatsService(instance, MainActivityInjectorImpl.this.squadStatsAccessModelProvider.get());
        return instance;
      }
    }

    private final class NotificationsFragmentBuilderImpl extends BindNotificationsFragment.NotificationsFragmentSubcomponent.Builder {
      private ProgressionFragment target;

      @Override
      public BindNotificationsFragment.NotificationsFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(ProgressionFragment.class.getCanonicalName() + " must be set");
        }
        return new NotificationsFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(ProgressionFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * UserStatsFragment takes only app-level objects, through ListViewBinder.
     */
    private final class UsersFragmentInjectorImpl implements BindUsersFragment.UsersFragmentSubcomponent {
      private UsersFragmentInjectorImpl(UsersFragmentBuilderImpl builder) {}

      @Override
      public void inject(UserStatsFragment instance) {
        injectMembers(instance);
      }

      private UserStatsFragment injectMembers(UserStatsFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        ListViewBinder.setUserProvider(instance, loggedUserProvider.get());
        ListViewBinder.setService(instance, srServiceProvider.get());
        // setTeamHelper receives the MainNavigator.
        ListViewBinder.setTeamHelper(instance, mainNavigatorProvider.get());
        return instance;
      }
    }

    private final class UsersFragmentBuilderImpl extends BindUsersFragment.UsersFragmentSubcomponent.Builder {
      private UserStatsFragment target;

      @Override
      public BindUsersFragment.UsersFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(UserStatsFragment.class.getCanonicalName() + " must be set");
        }
        return new UsersFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(UserStatsFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * ChatConversationFragment takes the user, SRService, the navigator as its router, and
     * analytics.
     */
    private final class HomeFragmentInjectorImpl implements BindHomeFragment.HomeFragmentSubcomponent {
      private HomeFragmentInjectorImpl(HomeFragmentBuilderImpl builder) {}

      @Override
      public void inject(ChatConversationFragment instance) {
        injectMembers(instance);
      }

      private ChatConversationFragment injectMembers(ChatConversationFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        ChatConversationFragmentInjector.setLoggedUserProvider(instance, loggedUserProvider.get());
        ChatConversationFragmentInjector.setSrService(instance, srServiceProvider.get());
        ChatConversationFragmentInjector.setRouter(instance, mainNavigatorProvider.get());
        ChatConversationFragmentInjector.setTracker(instance, analyticsTrackerProvider.get());
        return instance;
      }
    }

    private final class HomeFragmentBuilderImpl extends BindHomeFragment.HomeFragmentSubcomponent.Builder {
      private ChatConversationFragment target;

      @Override
      public BindHomeFragment.HomeFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(ChatConversationFragment.class.getCanonicalName() + " must be set");
        }
        return new HomeFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(ChatConversationFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * OtherUserFragment also gets this activity's EnhancementsAccessModel through setUserService.
     */
    private final class TeamsFragmentInjectorImpl implements BindTeamsFragment.TeamsFragmentSubcomponent {
      private TeamsFragmentInjectorImpl(TeamsFragmentBuilderImpl builder) {}

      @Override
      public void inject(OtherUserFragment instance) {
        injectMembers(instance);
      }

      private OtherUserFragment injectMembers(OtherUserFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        OtherUserFragmentInjector.setLoggedUserProvider(instance, loggedUserProvider.get());
        OtherUserFragmentInjector.setRetrofit(instance, retrofitProvider.get());
        OtherUserFragmentInjector.setRouter(instance, mainNavigatorProvider.get());
        OtherUserFragmentInjector.setUserService(instance, MainActivityInjectorImpl.this.enhancementsAccessModelProvider.get());
        OtherUserFragmentInjector.setTracker(instance, analyticsTrackerProvider.get());
        return instance;
      }
    }

    private final class TeamsFragmentBuilderImpl extends BindTeamsFragment.TeamsFragmentSubcomponent.Builder {
      private OtherUserFragment target;

      @Override
      public BindTeamsFragment.TeamsFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(OtherUserFragment.class.getCanonicalName() + " must be set");
        }
        return new TeamsFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(OtherUserFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * SearchView takes the user, SRService and the navigator, all app-level.
     */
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
     * Help, Info and OkDialogFragment only take the child fragment injector. They still need a
     * subcomponent and a map entry, otherwise dispatch finds no factory for them.
     */
    private final class HelpFragmentInjectorImpl implements BindHelpFragment.HelpFragmentSubcomponent {
      private HelpFragmentInjectorImpl(HelpFragmentBuilderImpl builder) {}

      @Override
      public void inject(HelpSettingsFragment instance) {
        injectMembers(instance);
      }

      /**
       * Only the child injector is set; this fragment receives nothing else.
       */
      private HelpSettingsFragment injectMembers(HelpSettingsFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        return instance;
      }
    }

    private final class HelpFragmentBuilderImpl extends BindHelpFragment.HelpFragmentSubcomponent.Builder {
      private HelpSettingsFragment target;

      @Override
      public BindHelpFragment.HelpFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(HelpSettingsFragment.class.getCanonicalName() + " must be set");
        }
        return new HelpFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(HelpSettingsFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    private final class InfoFragmentInjectorImpl implements BindInfoFragment.InfoFragmentSubcomponent {
      private InfoFragmentInjectorImpl(InfoFragmentBuilderImpl builder) {}

      @Override
      public void inject(HelpHomeFragment instance) {
        injectMembers(instance);
      }

      /**
       * As with HelpSettingsFragment, only the child injector is set.
       */
      private HelpHomeFragment injectMembers(HelpHomeFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        return instance;
      }
    }

    private final class InfoFragmentBuilderImpl extends BindInfoFragment.InfoFragmentSubcomponent.Builder {
      private HelpHomeFragment target;

      @Override
      public BindInfoFragment.InfoFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(HelpHomeFragment.class.getCanonicalName() + " must be set");
        }
        return new InfoFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(HelpHomeFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * QuizMissionPopupDialog takes this activity's PopupManager.
     */
    private final class JoinTeamDialogInjectorImpl implements BindJoinTeamDialog.JoinTeamDialogSubcomponent {
      private JoinTeamDialogInjectorImpl(JoinTeamDialogBuilderImpl builder) {}

      @Override
      public void inject(QuizMissionPopupDialog instance) {
        injectMembers(instance);
      }

      /**
       * injectHelper receives the preferences store, and the PopupManager comes from this
       * activity.
       */
      private QuizMissionPopupDialog injectMembers(QuizMissionPopupDialog instance) {
        dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        PopupViewInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
        PopupViewInjector.injectHelper(instance, preferencesProvider.get());
        PopupViewInjector.injectPopupManager(instance, MainActivityInjectorImpl.this.popupManagerProvider.get());
        PopupViewInjector.injectAnalytics(instance, analyticsTrackerProvider.get());
        return instance;
      }
    }

    private final class JoinTeamDialogBuilderImpl extends BindJoinTeamDialog.JoinTeamDialogSubcomponent.Builder {
      private QuizMissionPopupDialog target;

      @Override
      public BindJoinTeamDialog.JoinTeamDialogSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(QuizMissionPopupDialog.class.getCanonicalName() + " must be set");
        }
        return new JoinTeamDialogInjectorImpl(this);
      }

      @Override
      public void seedInstance(QuizMissionPopupDialog instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * MissionPopupFragment shares this activity's MissionsRepository and PopupManager.
     */
    private final class CreateTeamDialogInjectorImpl implements BindCreateTeamDialog.CreateTeamDialogSubcomponent {
      private CreateTeamDialogInjectorImpl(CreateTeamDialogBuilderImpl builder) {}

      @Override
      public void inject(MissionPopupFragment instance) {
        injectMembers(instance);
      }

      private MissionPopupFragment injectMembers(MissionPopupFragment instance) {
        dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        PopupInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
        // injectNavigator receives this activity's MissionsRepository, not the MainNavigator.
        PopupInjector.injectNavigator(instance, MainActivityInjectorImpl.this.missionsRepositoryProvider.get());
        PopupInjector.injectRouter(instance, srRouterProvider.get());
        PopupInjector.injectPopupManager(instance, MainActivityInjectorImpl.this.popupManagerProvider.get());
        PopupInjector.injectAnalytics(instance, analyticsTrackerProvider.get());
        return instance;
      }
    }

    private final class CreateTeamDialogBuilderImpl extends BindCreateTeamDialog.CreateTeamDialogSubcomponent.Builder {
      private MissionPopupFragment target;

      @Override
      public BindCreateTeamDialog.CreateTeamDialogSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(MissionPopupFragment.class.getCanonicalName() + " must be set");
        }
        return new CreateTeamDialogInjectorImpl(this);
      }

      @Override
      public void seedInstance(MissionPopupFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * BoostDialogFragment shares this activity's EnhancementsAccessModel.
     */
    private final class TeamDialogInjectorImpl implements BindTeamDialog.TeamDialogSubcomponent {
      private TeamDialogInjectorImpl(TeamDialogBuilderImpl builder) {}

      @Override
      public void inject(BoostDialogFragment instance) {
        injectMembers(instance);
      }

      /**
       * The boost dialog gets the user, Retrofit, SRService and this activity's
       * EnhancementsAccessModel as its repository.
       */
      private BoostDialogFragment injectMembers(BoostDialogFragment instance) {
        dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        ApiFragmentInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
        ApiFragmentInjector.injectRetrofit(instance, retrofitProvider.get());
        ApiFragmentInjector.injectSRService(instance, srServiceProvider.get());
        ApiFragmentInjector.injectRepository(instance, MainActivityInjectorImpl.this.enhancementsAccessModelProvider.get());
        return instance;
      }
    }

    private final class TeamDialogBuilderImpl extends BindTeamDialog.TeamDialogSubcomponent.Builder {
      private BoostDialogFragment target;

      @Override
      public BindTeamDialog.TeamDialogSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(BoostDialogFragment.class.getCanonicalName() + " must be set");
        }
        return new TeamDialogInjectorImpl(this);
      }

      @Override
      public void seedInstance(BoostDialogFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * QuizPopupFragment shares this activity's PopupManager.
     */
    private final class InviteDialogInjectorImpl implements BindInviteDialog.InviteDialogSubcomponent {
      private InviteDialogInjectorImpl(InviteDialogBuilderImpl builder) {}

      @Override
      public void inject(QuizPopupFragment instance) {
        injectMembers(instance);
      }

      /**
       * injectTools receives the AnalyticsTracker. The PopupManager is this activity's.
       */
      private QuizPopupFragment injectMembers(QuizPopupFragment instance) {
        dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        QuizPopupFragmentInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
        QuizPopupFragmentInjector.injectRouter(instance, srRouterProvider.get());
        QuizPopupFragmentInjector.injectPopupManager(instance, MainActivityInjectorImpl.this.popupManagerProvider.get());
        QuizPopupFragmentInjector.injectTools(instance, analyticsTrackerProvider.get());
        return instance;
      }
    }

    private final class InviteDialogBuilderImpl extends BindInviteDialog.InviteDialogSubcomponent.Builder {
      private QuizPopupFragment target;

      @Override
      public BindInviteDialog.InviteDialogSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(QuizPopupFragment.class.getCanonicalName() + " must be set");
        }
        return new InviteDialogInjectorImpl(this);
      }

      @Override
      public void seedInstance(QuizPopupFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * LoginEndomondoDialogFragment gets only the preferences store, through
     * DelegateBinder.setDelegate.
     */
    private final class UnitsDialogInjectorImpl implements BindUnitsDialog.UnitsDialogSubcomponent {
      private UnitsDialogInjectorImpl(UnitsDialogBuilderImpl builder) {}

      @Override
      public void inject(LoginEndomondoDialogFragment instance) {
        injectMembers(instance);
      }

      private LoginEndomondoDialogFragment injectMembers(LoginEndomondoDialogFragment instance) {
        dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        DelegateBinder.setDelegate(instance, preferencesProvider.get());
        return instance;
      }
    }

    private final class UnitsDialogBuilderImpl extends BindUnitsDialog.UnitsDialogSubcomponent.Builder {
      private LoginEndomondoDialogFragment target;

      @Override
      public BindUnitsDialog.UnitsDialogSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(LoginEndomondoDialogFragment.class.getCanonicalName() + " must be set");
        }
        return new UnitsDialogInjectorImpl(this);
      }

      @Override
      public void seedInstance(LoginEndomondoDialogFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * StatisticsDistributionFragment takes only the logged-user provider.
     */
    private final class ConversationsFragmentInjectorImpl implements BindConversationsFragment.ConversationsFragmentSubcomponent {
      private ConversationsFragmentInjectorImpl(ConversationsFragmentBuilderImpl builder) {}

      @Override
      public void inject(StatisticsDistributionFragment instance) {
        injectMembers(instance);
      }

      private StatisticsDistributionFragment injectMembers(StatisticsDistributionFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        UserProviderInjector.setUserProvider(instance, loggedUserProvider.get());
        return instance;
      }
    }

    private final class ConversationsFragmentBuilderImpl extends BindConversationsFragment.ConversationsFragmentSubcomponent.Builder {
      private StatisticsDistributionFragment target;

      @Override
      public BindConversationsFragment.ConversationsFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(StatisticsDistributionFragment.class.getCanonicalName() + " must be set");
        }
        return new ConversationsFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(StatisticsDistributionFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * EditTextDialogFragment takes only the logged-user provider.
     */
    private final class LogoutDialogInjectorImpl implements BindLogoutDialog.LogoutDialogSubcomponent {
      private LogoutDialogInjectorImpl(LogoutDialogBuilderImpl builder) {}

      @Override
      public void inject(EditTextDialogFragment instance) {
        injectMembers(instance);
      }

      private EditTextDialogFragment injectMembers(EditTextDialogFragment instance) {
        dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        EditTextDialogInjector.injectUserProvider(instance, loggedUserProvider.get());
        return instance;
      }
    }

    private final class LogoutDialogBuilderImpl extends BindLogoutDialog.LogoutDialogSubcomponent.Builder {
      private EditTextDialogFragment target;

      @Override
      public BindLogoutDialog.LogoutDialogSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(EditTextDialogFragment.class.getCanonicalName() + " must be set");
        }
        return new LogoutDialogInjectorImpl(this);
      }

      @Override
      public void seedInstance(EditTextDialogFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * ChangeAppPopupFragment takes the preferences and GoogleFitTracker.
     */
    private final class TrackerDialogInjectorImpl implements BindTrackerDialog.TrackerDialogSubcomponent {
      private TrackerDialogInjectorImpl(TrackerDialogBuilderImpl builder) {}

      @Override
      public void inject(ChangeAppPopupFragment instance) {
        injectMembers(instance);
      }

      private ChangeAppPopupFragment injectMembers(ChangeAppPopupFragment instance) {
        dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        ChangeAppPopupFragmentInjector.injectPrefs(instance, preferencesProvider.get());
        ChangeAppPopupFragmentInjector.injectGoogleFitTracker(instance, googleFitTrackerProvider.get());
        return instance;
      }
    }

    private final class TrackerDialogBuilderImpl extends BindTrackerDialog.TrackerDialogSubcomponent.Builder {
      private ChangeAppPopupFragment target;

      @Override
      public BindTrackerDialog.TrackerDialogSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(ChangeAppPopupFragment.class.getCanonicalName() + " must be set");
        }
        return new TrackerDialogInjectorImpl(this);
      }

      @Override
      public void seedInstance(ChangeAppPopupFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * OkDialogFragment receives only the child injector.
     */
    private final class InfoDialogInjectorImpl implements BindInfoDialog.InfoDialogSubcomponent {
      private InfoDialogInjectorImpl(InfoDialogBuilderImpl builder) {}

      @Override
      public void inject(OkDialogFragment instance) {
        injectMembers(instance);
      }

      private OkDialogFragment injectMembers(OkDialogFragment instance) {
        dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        return instance;
      }
    }

    private final class InfoDialogBuilderImpl extends BindInfoDialog.InfoDialogSubcomponent.Builder {
      private OkDialogFragment target;

      @Override
      public BindInfoDialog.InfoDialogSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(OkDialogFragment.class.getCanonicalName() + " must be set");
        }
        return new InfoDialogInjectorImpl(this);
      }

      @Override
      public void seedInstance(OkDialogFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * SettingsContainerFragment takes only the navigator.
     */
    private final class NotificationSettingsFragmentInjectorImpl implements BindNotificationSettingsFragment.NotificationSettingsFragmentSubcomponent {
      private NotificationSettingsFragmentInjectorImpl(NotificationSettingsFragmentBuilderImpl builder) {}

      @Override
      public void inject(SettingsContainerFragment instance) {
        injectMembers(instance);
      }

      private SettingsContainerFragment injectMembers(SettingsContainerFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        SettingsContainerInjector.setNavigator(instance, mainNavigatorProvider.get());
        return instance;
      }
    }

    private final class NotificationSettingsFragmentBuilderImpl extends BindNotificationSettingsFragment.NotificationSettingsFragmentSubcomponent.Builder {
      private SettingsContainerFragment target;

      @Override
      public BindNotificationSettingsFragment.NotificationSettingsFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(SettingsContainerFragment.class.getCanonicalName() + " must be set");
        }
        return new NotificationSettingsFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(SettingsContainerFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * ChatContainerFragment takes only the navigator.
     */
    private final class FaqFragmentInjectorImpl implements BindFaqFragment.FaqFragmentSubcomponent {
      private FaqFragmentInjectorImpl(FaqFragmentBuilderImpl builder) {}

      @Override
      public void inject(ChatContainerFragment instance) {
        injectMembers(instance);
      }

      private ChatContainerFragment injectMembers(ChatContainerFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        ChatContainerFragmentInjector.injectNavigator(instance, mainNavigatorProvider.get());
        return instance;
      }
    }

    private final class FaqFragmentBuilderImpl extends BindFaqFragment.FaqFragmentSubcomponent.Builder {
      private ChatContainerFragment target;

      @Override
      public BindFaqFragment.FaqFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(ChatContainerFragment.class.getCanonicalName() + " must be set");
        }
        return new FaqFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(ChatContainerFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * ActivityContainerFragment takes preferences, the ChallengeProfile and the navigator.
     */
    private final class ChallengeSetupFragmentInjectorImpl implements BindChallengeSetupFragment.ChallengeSetupFragmentSubcomponent {
      private ChallengeSetupFragmentInjectorImpl(ChallengeSetupFragmentBuilderImpl builder) {}

      @Override
      public void inject(ActivityContainerFragment instance) {
        injectMembers(instance);
      }

      private ActivityContainerFragment injectMembers(ActivityContainerFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        ActivityContainerFragmentInjector.setUnitPreferences(instance, preferencesProvider.get());
        ActivityContainerFragmentInjector.setChallengeProfile(instance, challengeProfileProvider.get());
        ActivityContainerFragmentInjector.setRouter(instance, mainNavigatorProvider.get());
        return instance;
      }
    }

    private final class ChallengeSetupFragmentBuilderImpl extends BindChallengeSetupFragment.ChallengeSetupFragmentSubcomponent.Builder {
      private ActivityContainerFragment target;

      @Override
      public BindChallengeSetupFragment.ChallengeSetupFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(ActivityContainerFragment.class.getCanonicalName() + " must be set");
        }
        return new ChallengeSetupFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(ActivityContainerFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * HomeContainerFragment takes only the navigator, through setRouter.
     */
    private final class AboutFragmentInjectorImpl implements BindAboutFragment.AboutFragmentSubcomponent {
      private AboutFragmentInjectorImpl(AboutFragmentBuilderImpl builder) {}

      @Override
      public void inject(HomeContainerFragment instance) {
        injectMembers(instance);
      }

      private HomeContainerFragment injectMembers(HomeContainerFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        HomeContainerFragmentInjector.setRouter(instance, mainNavigatorProvider.get());
        return instance;
      }
    }

    private final class AboutFragmentBuilderImpl extends BindAboutFragment.AboutFragmentSubcomponent.Builder {
      private HomeContainerFragment target;

      @Override
      public BindAboutFragment.AboutFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(HomeContainerFragment.class.getCanonicalName() + " must be set");
        }
        return new AboutFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(HomeContainerFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * TeamManagementFragment takes the user, Retrofit and PhotoPicker, the same three objects as
     * ProfileEditFragment.
     */
    private final class EditTeamFragmentInjectorImpl implements BindEditTeamFragment.EditTeamFragmentSubcomponent {
      private EditTeamFragmentInjectorImpl(EditTeamFragmentBuilderImpl builder) {}

      @Override
      public void inject(TeamManagementFragment instance) {
        injectMembers(instance);
      }

      private TeamManagementFragment injectMembers(TeamManagementFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        TeamManagementFragmentInjector.injectUserProvider(instance, loggedUserProvider.get());
        TeamManagementFragmentInjector.injectRetrofit(instance, retrofitProvider.get());
        TeamManagementFragmentInjector.injectPhotoPicker(instance, photoPickerProvider.get());
        return instance;
      }
    }

    private final class EditTeamFragmentBuilderImpl extends BindEditTeamFragment.EditTeamFragmentSubcomponent.Builder {
      private TeamManagementFragment target;

      @Override
      public BindEditTeamFragment.EditTeamFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(TeamManagementFragment.class.getCanonicalName() + " must be set");
        }
        return new EditTeamFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(TeamManagementFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * ProfileEditFragment takes the user, Retrofit and PhotoPicker.
     */
    private final class EditProfileFragmentInjectorImpl implements BindEditProfileFragment.EditProfileFragmentSubcomponent {
      private EditProfileFragmentInjectorImpl(EditProfileFragmentBuilderImpl builder) {}

      @Override
      public void inject(ProfileEditFragment instance) {
        injectMembers(instance);
      }

      private ProfileEditFragment injectMembers(ProfileEditFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        ProfileEditFragmentInjector.injectUserProvider(instance, loggedUserProvider.get());
        ProfileEditFragmentInjector.injectRetrofit(instance, retrofitProvider.get());
        ProfileEditFragmentInjector.injectPhotoPicker(instance, photoPickerProvider.get());
        return instance;
      }
    }

    private final class EditProfileFragmentBuilderImpl extends BindEditProfileFragment.EditProfileFragmentSubcomponent.Builder {
      private ProfileEditFragment target;

      @Override
      public BindEditProfileFragment.EditProfileFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(ProfileEditFragment.class.getCanonicalName() + " must be set");
        }
        return new EditProfileFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(ProfileEditFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * AccountSettingsFragment takes six app-level objects through UnitsFragmentInjector, including
     * GoogleFitTracker.
     */
    private final class AccountSettingsFragmentInjectorImpl implements BindAccountSettingsFragment.AccountSettingsFragmentSubcomponent {
      private AccountSettingsFragmentInjectorImpl(AccountSettingsFragmentBuilderImpl builder) {}

      @Override
      public void inject(AccountSettingsFragment instance) {
        injectMembers(instance);
      }

      private AccountSettingsFragment injectMembers(AccountSettingsFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        UnitsFragmentInjector.injectUserProvider(instance, loggedUserProvider.get());
        UnitsFragmentInjector.injectRetrofit(instance, retrofitProvider.get());
        UnitsFragmentInjector.injectChallengeProfile(instance, challengeProfileProvider.get());
        UnitsFragmentInjector.injectNavigator(instance, mainNavigatorProvider.get());
        UnitsFragmentInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
        UnitsFragmentInjector.injectGoogleFitTracker(instance, googleFitTrackerProvider.get());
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

    /**
     * FragmentSettings takes only the navigator.
     */
    private final class FragmentSettingsInjectorImpl implements BindFragmentSettings.FragmentSettingsSubcomponent {
      private FragmentSettingsInjectorImpl(FragmentSettingsBuilderImpl builder) {}

      @Override
      public void inject(FragmentSettings instance) {
        injectMembers(instance);
      }

      private FragmentSettings injectMembers(FragmentSettings instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        FragmentSettingsInjector.injectNavigator(instance, mainNavigatorProvider.get());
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
     * RunSyncFragment is the only fragment here that is given the Context directly.
     */
    private final class TrackerPermissionsFragmentInjectorImpl implements BindTrackerPermissionsFragment.TrackerPermissionsFragmentSubcomponent {
      private TrackerPermissionsFragmentInjectorImpl(TrackerPermissionsFragmentBuilderImpl builder) {}

      @Override
      public void inject(RunSyncFragment instance) {
        injectMembers(instance);
      }

      private RunSyncFragment injectMembers(RunSyncFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        RunSyncFragmentInjector.injectContext(instance, contextProvider.get());
        RunSyncFragmentInjector.injectUserProvider(instance, loggedUserProvider.get());
        RunSyncFragmentInjector.injectSettings(instance, preferencesProvider.get());
        RunSyncFragmentInjector.injectTracker(instance, analyticsTrackerProvider.get());
        RunSyncFragmentInjector.injectGoogleFitTracker(instance, googleFitTrackerProvider.get());
        return instance;
      }
    }

    private final class TrackerPermissionsFragmentBuilderImpl extends BindTrackerPermissionsFragment.TrackerPermissionsFragmentSubcomponent.Builder {
      private RunSyncFragment target;

      @Override
      public BindTrackerPermissionsFragment.TrackerPermissionsFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(RunSyncFragment.class.getCanonicalName() + " must be set");
        }
        return new TrackerPermissionsFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(RunSyncFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * TrackerListFragment takes the user, preferences and GoogleFitTracker.
     */
    private final class TrackerSettingsFragmentInjectorImpl implements BindTrackerSettingsFragment.TrackerSettingsFragmentSubcomponent {
      private TrackerSettingsFragmentInjectorImpl(TrackerSettingsFragmentBuilderImpl builder) {}

      @Override
      public void inject(TrackerListFragment instance) {
        injectMembers(instance);
      }

      private TrackerListFragment injectMembers(TrackerListFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        TrackerListFragmentInjector.injectUserProvider(instance, loggedUserProvider.get());
        TrackerListFragmentInjector.injectSettings(instance, preferencesProvider.get());
        TrackerListFragmentInjector.injectGoogleFitTracker(instance, googleFitTrackerProvider.get());
        return instance;
      }
    }

    private final class TrackerSettingsFragmentBuilderImpl extends BindTrackerSettingsFragment.TrackerSettingsFragmentSubcomponent.Builder {
      private TrackerListFragment target;

      @Override
      public BindTrackerSettingsFragment.TrackerSettingsFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(TrackerListFragment.class.getCanonicalName() + " must be set");
        }
        return new TrackerSettingsFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(TrackerListFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * TrackerInfoFragment takes six objects, one of them this activity's RunsAccessModel.
     */
    private final class TrackerConnectFragmentInjectorImpl implements BindTrackerConnectFragment.TrackerConnectFragmentSubcomponent {
      private TrackerConnectFragmentInjectorImpl(TrackerConnectFragmentBuilderImpl builder) {}

      @Override
      public void inject(TrackerInfoFragment instance) {
        injectMembers(instance);
      }

      private TrackerInfoFragment injectMembers(TrackerInfoFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        TrackerInfoFragmentInjector.injectUserProvider(instance, loggedUserProvider.get());
        TrackerInfoFragmentInjector.injectRetrofit(instance, retrofitProvider.get());
        TrackerInfoFragmentInjector.injectSettings(instance, preferencesProvider.get());
        TrackerInfoFragmentInjector.injectTracker(instance, analyticsTrackerProvider.get());
        TrackerInfoFragmentInjector.injectAccessModel(instance, MainActivityInjectorImpl.this.runsAccessModelProvider.get());
        TrackerInfoFragmentInjector.injectGoogleFitTracker(instance, googleFitTrackerProvider.get());
        return instance;
      }
    }

    private final class TrackerConnectFragmentBuilderImpl extends BindTrackerConnectFragment.TrackerConnectFragmentSubcomponent.Builder {
      private TrackerInfoFragment target;

      @Override
      public BindTrackerConnectFragment.TrackerConnectFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(TrackerInfoFragment.class.getCanonicalName() + " must be set");
        }
        return new TrackerConnectFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(TrackerInfoFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * ConnectAppFragment needs only the AnalyticsTracker.
     */
    private final class TrackersFragmentInjectorImpl implements BindTrackersFragment.TrackersFragmentSubcomponent {
      private TrackersFragmentInjectorImpl(TrackersFragmentBuilderImpl builder) {}

      @Override
      public void inject(ConnectAppFragment instance) {
        injectMembers(instance);
      }

      private ConnectAppFragment injectMembers(ConnectAppFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        ConnectAppFragmentInjector.injectTracker(instance, analyticsTrackerProvider.get());
        return instance;
      }
    }

    private final class TrackersFragmentBuilderImpl extends BindTrackersFragment.TrackersFragmentSubcomponent.Builder {
      private ConnectAppFragment target;

      @Override
      public BindTrackersFragment.TrackersFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(ConnectAppFragment.class.getCanonicalName() + " must be set");
        }
        return new TrackersFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(ConnectAppFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * ShareRunFragment takes the user and RunsAccessModel, and injectNavigator receives the
     * PhotoPicker.
     */
    private final class FollowersFragmentInjectorImpl implements BindFollowersFragment.FollowersFragmentSubcomponent {
      private FollowersFragmentInjectorImpl(FollowersFragmentBuilderImpl builder) {}

      @Override
      public void inject(ShareRunFragment instance) {
        injectMembers(instance);
      }

      private ShareRunFragment injectMembers(ShareRunFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        StatisticsFragmentInjector.injectUserProvider(instance, loggedUserProvider.get());
        StatisticsFragmentInjector.injectAccessModel(instance, MainActivityInjectorImpl.this.runsAccessModelProvider.get());
        StatisticsFragmentInjector.injectNavigator(instance, photoPickerProvider.get());
        return instance;
      }
    }

    private final class FollowersFragmentBuilderImpl extends BindFollowersFragment.FollowersFragmentSubcomponent.Builder {
      private ShareRunFragment target;

      @Override
      public BindFollowersFragment.FollowersFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(ShareRunFragment.class.getCanonicalName() + " must be set");
        }
        return new FollowersFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(ShareRunFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * RunStatisticsFragment takes the user, this activity's RunsAccessModel and analytics.
     */
    private final class LikesFragmentInjectorImpl implements BindLikesFragment.LikesFragmentSubcomponent {
      private LikesFragmentInjectorImpl(LikesFragmentBuilderImpl builder) {}

      @Override
      public void inject(RunStatisticsFragment instance) {
        injectMembers(instance);
      }

      private RunStatisticsFragment injectMembers(RunStatisticsFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        RunStatisticsFragmentInjector.injectUserProvider(instance, loggedUserProvider.get());
        RunStatisticsFragmentInjector.injectAccessModel(instance, MainActivityInjectorImpl.this.runsAccessModelProvider.get());
        RunStatisticsFragmentInjector.injectAnalytics(instance, analyticsTrackerProvider.get());
        return instance;
      }
    }

    private final class LikesFragmentBuilderImpl extends BindLikesFragment.LikesFragmentSubcomponent.Builder {
      private RunStatisticsFragment target;

      @Override
      public BindLikesFragment.LikesFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(RunStatisticsFragment.class.getCanonicalName() + " must be set");
        }
        return new LikesFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(RunStatisticsFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * StatisticsMapFragment's setShareController receives the MainNavigator.
     */
    private final class CommentsFragmentInjectorImpl implements BindCommentsFragment.CommentsFragmentSubcomponent {
      private CommentsFragmentInjectorImpl(CommentsFragmentBuilderImpl builder) {}

      @Override
      public void inject(StatisticsMapFragment instance) {
        injectMembers(instance);
      }

      private StatisticsMapFragment injectMembers(StatisticsMapFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        MapFragmentInjector.setUserProvider(instance, loggedUserProvider.get());
        MapFragmentInjector.setShareController(instance, mainNavigatorProvider.get());
        MapFragmentInjector.setRunDetails(instance, MainActivityInjectorImpl.this.runsAccessModelProvider.get());
        MapFragmentInjector.setAnalytics(instance, analyticsTrackerProvider.get());
        return instance;
      }
    }

    private final class CommentsFragmentBuilderImpl extends BindCommentsFragment.CommentsFragmentSubcomponent.Builder {
      private StatisticsMapFragment target;

      @Override
      public BindCommentsFragment.CommentsFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(StatisticsMapFragment.class.getCanonicalName() + " must be set");
        }
        return new CommentsFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(StatisticsMapFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * RunPointsFragment's setViewHelper receives the AnalyticsTracker.
     */
    private final class FriendSuggestionsFragmentInjectorImpl implements BindFriendSuggestionsFragment.FriendSuggestionsFragmentSubcomponent {
      private FriendSuggestionsFragmentInjectorImpl(FriendSuggestionsFragmentBuilderImpl builder) {}

      @Override
      public void inject(RunPointsFragment instance) {
        injectMembers(instance);
      }

      private RunPointsFragment injectMembers(RunPointsFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        AccessModelBinder.setAccessModel(instance, MainActivityInjectorImpl.this.runsAccessModelProvider.get());
        AccessModelBinder.setViewHelper(instance, analyticsTrackerProvider.get());
        return instance;
      }
    }

    private final class FriendSuggestionsFragmentBuilderImpl extends BindFriendSuggestionsFragment.FriendSuggestionsFragmentSubcomponent.Builder {
      private RunPointsFragment target;

      @Override
      public BindFriendSuggestionsFragment.FriendSuggestionsFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(RunPointsFragment.class.getCanonicalName() + " must be set");
        }
        return new FriendSuggestionsFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(RunPointsFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * RunDetailFragment takes the user, SRService, the navigator and the RunsAccessModel.
     */
    private final class FriendRequestsFragmentInjectorImpl implements BindFriendRequestsFragment.FriendRequestsFragmentSubcomponent {
      private FriendRequestsFragmentInjectorImpl(FriendRequestsFragmentBuilderImpl builder) {}

      @Override
      public void inject(RunDetailFragment instance) {
        injectMembers(instance);
      }

      private RunDetailFragment injectMembers(RunDetailFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        DetailViewBinder.setUserProvider(instance, loggedUserProvider.get());
        DetailViewBinder.setService(instance, srServiceProvider.get());
        DetailViewBinder.setTeamHelper(instance, mainNavigatorProvider.get());
        DetailViewBinder.setAccessModel(instance, MainActivityInjectorImpl.this.runsAccessModelProvider.get());
        return instance;
      }
    }

    private final class FriendRequestsFragmentBuilderImpl extends BindFriendRequestsFragment.FriendRequestsFragmentSubcomponent.Builder {
      private RunDetailFragment target;

      @Override
      public BindFriendRequestsFragment.FriendRequestsFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(RunDetailFragment.class.getCanonicalName() + " must be set");
        }
        return new FriendRequestsFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(RunDetailFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * StatsProgressionFragment takes the user, Retrofit and analytics.
     */
    private final class PostsFragmentInjectorImpl implements BindPostsFragment.PostsFragmentSubcomponent {
      private PostsFragmentInjectorImpl(PostsFragmentBuilderImpl builder) {}

      @Override
      public void inject(StatsProgressionFragment instance) {
        injectMembers(instance);
      }

      private StatsProgressionFragment injectMembers(StatsProgressionFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        StatsProgressionInjector.injectUserProvider(instance, loggedUserProvider.get());
        StatsProgressionInjector.injectRetrofit(instance, retrofitProvider.get());
        StatsProgressionInjector.injectAnalytics(instance, analyticsTrackerProvider.get());
        return instance;
      }
    }

    private final class PostsFragmentBuilderImpl extends BindPostsFragment.PostsFragmentSubcomponent.Builder {
      private StatsProgressionFragment target;

      @Override
      public BindPostsFragment.PostsFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(StatsProgressionFragment.class.getCanonicalName() + " must be set");
        }
        return new PostsFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(StatsProgressionFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * StatsRunsFragment takes six objects, including RealmManager and the RunsAccessModel.
     */
    private final class SocialFragmentInjectorImpl implements BindSocialFragment.SocialFragmentSubcomponent {
      private SocialFragmentInjectorImpl(SocialFragmentBuilderImpl builder) {}

      @Override
      public void inject(StatsRunsFragment instance) {
        injectMembers(instance);
      }

      private StatsRunsFragment injectMembers(StatsRunsFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        StatsRunsInjector.injectUserProvider(instance, loggedUserProvider.get());
        StatsRunsInjector.injectRealmManager(instance, realmManagerProvider.get());
        StatsRunsInjector.injectRetrofit(instance, retrofitProvider.get());
        StatsRunsInjector.injectRunActionHelper(instance, mainNavigatorProvider.get());
        StatsRunsInjector.injectRunRepository(instance, MainActivityInjectorImpl.this.runsAccessModelProvider.get());
        StatsRunsInjector.injectAnalytics(instance, analyticsTrackerProvider.get());
        return instance;
      }
    }

    private final class SocialFragmentBuilderImpl extends BindSocialFragment.SocialFragmentSubcomponent.Builder {
      private StatsRunsFragment target;

      @Override
      public BindSocialFragment.SocialFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(StatsRunsFragment.class.getCanonicalName() + " must be set");
        }
        return new SocialFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(StatsRunsFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * RunFragment takes the user, SRService and the navigator.
     */
    private final class FriendsFragmentInjectorImpl implements BindFriendsFragment.FriendsFragmentSubcomponent {
      private FriendsFragmentInjectorImpl(FriendsFragmentBuilderImpl builder) {}

      @Override
      public void inject(RunFragment instance) {
        injectMembers(instance);
      }

      private RunFragment injectMembers(RunFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        RunFragmentInjector.setLoggedUserProvider(instance, loggedUserProvider.get());
        RunFragmentInjector.setSrService(instance, srServiceProvider.get());
        RunFragmentInjector.setRouter(instance, mainNavigatorProvider.get());
        return instance;
      }
    }

    private final class FriendsFragmentBuilderImpl extends BindFriendsFragment.FriendsFragmentSubcomponent.Builder {
      private RunFragment target;

      @Override
      public BindFriendsFragment.FriendsFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(RunFragment.class.getCanonicalName() + " must be set");
        }
        return new FriendsFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(RunFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The RankingList presenter is not cached. rankingListPresenter() creates a new one on each
     * call, from the stored view and this activity's EnhancementsAccessModel.
     */
    private final class RankingListFragmentInjectorImpl implements BindRankingListFragment.RankingListFragmentSubcomponent {
      /**
       * Kept directly, as in the login flow's credentials step, so that each presenter can be
       * constructed with it.
       */
      private MedalResultsFragment view;

      private RankingListFragmentInjectorImpl(RankingListFragmentBuilderImpl builder) {
        initialize(builder);
      }

      /**
       * Constructed with the view, this activity's EnhancementsAccessModel and the logged user, in
       * that order.
       */
      private MedalsPresenter rankingListPresenter() {
        return new MedalsPresenter(view,
            MainActivityInjectorImpl.this.enhancementsAccessModelProvider.get(), loggedUserProvider.get());
      }

      private void initialize(RankingListFragmentBuilderImpl builder) {
        this.view = builder.target;
      }

      @Override
      public void inject(MedalResultsFragment instance) {
        injectMembers(instance);
      }

      private MedalResultsFragment injectMembers(MedalResultsFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        SquadPresenterBinder.setPresenter(instance, rankingListPresenter());
        return instance;
      }
    }

    private final class RankingListFragmentBuilderImpl extends BindRankingListFragment.RankingListFragmentSubcomponent.Builder {
      private MedalResultsFragment target;

      @Override
      public BindRankingListFragment.RankingListFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(MedalResultsFragment.class.getCanonicalName() + " must be set");
        }
        return new RankingListFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(MedalResultsFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * SponsorRankingsPresenter binding for SponsorFragment. The presenter is cached per
     * subcomponent and built from the view, the user and analytics only.
     */
    private final class TeamMembersFragmentInjectorImpl implements BindTeamMembersFragment.TeamMembersFragmentSubcomponent {
      private Provider<SponsorFragment> viewProvider;

      private Provider<SponsorRankingsPresenter> presenterProvider;

      private TeamMembersFragmentInjectorImpl(TeamMembersFragmentBuilderImpl builder) {
        initialize(builder);
      }

      private void initialize(TeamMembersFragmentBuilderImpl builder) {
        this.viewProvider = InstanceFactory.create(builder.target);
        this.presenterProvider = DoubleCheck.provider(ViewPresenterFactory.create(viewProvider, loggedUserProvider, analyticsTrackerProvider));
      }

      @Override
      public void inject(SponsorFragment instance) {
        injectMembers(instance);
      }

      private SponsorFragment injectMembers(SponsorFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        // This is the league package's PresenterInjector, not the imported views.factory one used
        // for TrackingFragment.
        co.seldarel.squadr.views.league.PresenterInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
      }
    }

    private final class TeamMembersFragmentBuilderImpl extends BindTeamMembersFragment.TeamMembersFragmentSubcomponent.Builder {
      private SponsorFragment target;

      @Override
      public BindTeamMembersFragment.TeamMembersFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(SponsorFragment.class.getCanonicalName() + " must be set");
        }
        return new TeamMembersFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(SponsorFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * This is the main-screen binding of TeamManagementPopUpFragment. It differs from the sign-up one
     * only in using this activity's PopupManager.
     */
    private final class TeamManagementDialogInjectorImpl implements BindTeamManagementDialog.TeamManagementDialogSubcomponent {
      private Provider<TeamManagementPopUpFragment> viewProvider;

      private Provider<TeamManagementPopUpPresenter> presenterProvider;

      private TeamManagementDialogInjectorImpl(TeamManagementDialogBuilderImpl builder) {
        initialize(builder);
      }

      private void initialize(TeamManagementDialogBuilderImpl builder) {
        this.viewProvider = InstanceFactory.create(builder.target);
        // Same factory and inputs as the login binding, except that the PopupManager is this
        // activity's.
        this.presenterProvider = DoubleCheck.provider(TeamManagementPopUpPresenterFactory.create(viewProvider, loggedUserProvider, srRouterProvider, retrofitProvider,
            MainActivityInjectorImpl.this.popupManagerProvider));
      }

      @Override
      public void inject(TeamManagementPopUpFragment instance) {
        injectMembers(instance);
      }

      private TeamManagementPopUpFragment injectMembers(TeamManagementPopUpFragment instance) {
        dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        TeamPopupInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
      }
    }

    private final class TeamManagementDialogBuilderImpl extends BindTeamManagementDialog.TeamManagementDialogSubcomponent.Builder {
      private TeamManagementPopUpFragment target;

      @Override
      public BindTeamManagementDialog.TeamManagementDialogSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(TeamManagementPopUpFragment.class.getCanonicalName() + " must be set");
        }
        return new TeamManagementDialogInjectorImpl(this);
      }

      @Override
      public void seedInstance(TeamManagementPopUpFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The Ranking presenter is built from this activity's SquadMembersAccessModel plus the shared
     * providers.
     */
    private final class RankingFragmentInjectorImpl implements BindRankingFragment.RankingFragmentSubcomponent {
      /**
       * SquadPresenter binding for SquadDetailFragment.
       */
      private Provider<SquadDetailFragment> viewProvider;

      private Provider<SquadPresenter> presenterProvider;

      private RankingFragmentInjectorImpl(RankingFragmentBuilderImpl builder) {
        initialize(builder);
      }

      private void initialize(RankingFragmentBuilderImpl builder) {
        this.viewProvider = InstanceFactory.create(builder.target);
        // SrServicePresenterFactory takes the view, user, SRService, this activity's
        // SquadMembersAccessModel, the navigator and analytics.
        this.presenterProvider = DoubleCheck.provider(SrServicePresenterFactory.create(viewProvider, loggedUserProvider, srServiceProvider,
            MainActivityInjectorImpl.this.squadMembersAccessModelProvider, mainNavigatorProvider, analyticsTrackerProvider));
      }

      @Override
      public void inject(SquadDetailFragment instance) {
        injectMembers(instance);
      }

      private SquadDetailFragment injectMembers(SquadDetailFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        SquadFragmentBinder.setPresenter(instance, presenterProvider.get());
        return instance;
      }
    }

    private final class RankingFragmentBuilderImpl extends BindRankingFragment.RankingFragmentSubcomponent.Builder {
      private SquadDetailFragment target;

      @Override
      public BindRankingFragment.RankingFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(SquadDetailFragment.class.getCanonicalName() + " must be set");
        }
        return new RankingFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(SquadDetailFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * RunMapPresenter binding for TrackingFragment.
     */
    private final class ProfileFragmentInjectorImpl implements BindProfileFragment.ProfileFragmentSubcomponent {
      private Provider<TrackingFragment> viewProvider;

      private Provider<RunMapPresenter> presenterProvider;

      private ProfileFragmentInjectorImpl(ProfileFragmentBuilderImpl builder) {
        initialize(builder);
      }

      private void initialize(ProfileFragmentBuilderImpl builder) {
        this.viewProvider = InstanceFactory.create(builder.target);
        // RunMapPresenterFactory takes six app-level providers, including ChallengeProfile and
        // preferences.
        this.presenterProvider = DoubleCheck.provider(RunMapPresenterFactory.create(viewProvider, loggedUserProvider, challengeProfileProvider, preferencesProvider,
            mainNavigatorProvider, analyticsTrackerProvider));
      }

      @Override
      public void inject(TrackingFragment instance) {
        injectMembers(instance);
      }

      private TrackingFragment injectMembers(TrackingFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        // Uses the imported views.factory PresenterInjector.
        PresenterInjector.setPresenter(instance, presenterProvider.get());
        return instance;
      }
    }

    private final class ProfileFragmentBuilderImpl extends BindProfileFragment.ProfileFragmentSubcomponent.Builder {
      private TrackingFragment target;

      @Override
      public BindProfileFragment.ProfileFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(TrackingFragment.class.getCanonicalName() + " must be set");
        }
        return new ProfileFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(TrackingFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * RankingPresenter takes this activity's EnhancementsAccessModel and SponsorRankingsRepository. The fragment
     * also receives the AnalyticsTracker directly, in addition to the one the presenter gets.
     */
    private final class TeamFragmentInjectorImpl implements BindTeamFragment.TeamFragmentSubcomponent {
      private Provider<LeagueFragment> viewProvider;

      private Provider<RankingPresenter> presenterProvider;

      private TeamFragmentInjectorImpl(TeamFragmentBuilderImpl builder) {
        initialize(builder);
      }

      private void initialize(TeamFragmentBuilderImpl builder) {
        this.viewProvider = InstanceFactory.create(builder.target);
        // RunPresenterFactory makes the RankingPresenter from eight providers. Two of them,
        // enhancements and sponsor rankings, belong to this activity.
        this.presenterProvider = DoubleCheck.provider(RunPresenterFactory.create(viewProvider, loggedUserProvider, srRouterProvider, realmManagerProvider,
            MainActivityInjectorImpl.this.enhancementsAccessModelProvider, MainActivityInjectorImpl.this.sponsorRankingsRepositoryProvider,
            mainNavigatorProvider, analyticsTrackerProvider));
      }

      @Override
      public void inject(LeagueFragment instance) {
        injectMembers(instance);
      }

      private LeagueFragment injectMembers(LeagueFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        LeagueFragmentInjector.injectPresenter(instance, presenterProvider.get());
        LeagueFragmentInjector.injectAnalytics(instance, analyticsTrackerProvider.get());
        return instance;
      }
    }

    private final class TeamFragmentBuilderImpl extends BindTeamFragment.TeamFragmentSubcomponent.Builder {
      private LeagueFragment target;

      @Override
      public BindTeamFragment.TeamFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(LeagueFragment.class.getCanonicalName() + " must be set");
        }
        return new TeamFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(LeagueFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * ChatPresenter takes this activity's NotificationsAccessModel.
     */
    private final class ChallengeFragmentInjectorImpl implements BindChallengeFragment.ChallengeFragmentSubcomponent {
      private Provider<NotificationsFragment> viewProvider;

      private Provider<ChatPresenter> presenterProvider;

      private ChallengeFragmentInjectorImpl(ChallengeFragmentBuilderImpl builder) {
        initialize(builder);
      }

      private void initialize(ChallengeFragmentBuilderImpl builder) {
        this.viewProvider = InstanceFactory.create(builder.target);
        // DataPresenterFactory makes the ChatPresenter from five providers.
        this.presenterProvider = DoubleCheck.provider(DataPresenterFactory.create(viewProvider, loggedUserProvider, mainNavigatorProvider,
            MainActivityInjectorImpl.this.notificationsAccessModelProvider, analyticsTrackerProvider));
      }

      @Override
      public void inject(NotificationsFragment instance) {
        injectMembers(instance);
      }

      private NotificationsFragment injectMembers(NotificationsFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        NotificationsPresenterBinder.bindPresenter(instance, presenterProvider.get());
        return instance;
      }
    }

    private final class ChallengeFragmentBuilderImpl extends BindChallengeFragment.ChallengeFragmentSubcomponent.Builder {
      private NotificationsFragment target;

      @Override
      public BindChallengeFragment.ChallengeFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(NotificationsFragment.class.getCanonicalName() + " must be set");
        }
        return new ChallengeFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(NotificationsFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * StepsSyncPresenter gets the shared StepsSyncManager through stepsSyncManagerProvider and the shared
     * GoogleFitTracker through googleFitTrackerProvider.
     */
    private final class StepsFragmentInjectorImpl implements BindStepsFragment.StepsFragmentSubcomponent {
      private Provider<ActivityFragment> viewProvider;

      private Provider<StepsSyncPresenter> presenterProvider;

      private StepsFragmentInjectorImpl(StepsFragmentBuilderImpl builder) {
        initialize(builder);
      }

      private void initialize(StepsFragmentBuilderImpl builder) {
        this.viewProvider = InstanceFactory.create(builder.target);
        // TrackerPresenterFactory builds the StepsSyncPresenter from seven providers, all of them
        // app-level.
        this.presenterProvider = DoubleCheck.provider(TrackerPresenterFactory.create(viewProvider, loggedUserProvider, srServiceProvider, preferencesProvider,
            stepsSyncManagerProvider, mainNavigatorProvider, googleFitTrackerProvider));
      }

      @Override
      public void inject(ActivityFragment instance) {
        injectMembers(instance);
      }

      private ActivityFragment injectMembers(ActivityFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        ActivityPresenterBinder.bindPresenter(instance, presenterProvider.get());
        return instance;
      }
    }

    private final class StepsFragmentBuilderImpl extends BindStepsFragment.StepsFragmentSubcomponent.Builder {
      private ActivityFragment target;

      @Override
      public BindStepsFragment.StepsFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(ActivityFragment.class.getCanonicalName() + " must be set");
        }
        return new StepsFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(ActivityFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * HomePresenter draws on most of this activity's access models together with TrackerManager
     * and PopupManager. Those must all be assigned in initialize() before a ProfileFragment is
     * injected, and they are, because the constructor runs initialize().
     */
    private final class FeedFragmentInjectorImpl implements BindFeedFragment.FeedFragmentSubcomponent {
      private Provider<ProfileFragment> viewProvider;

      private Provider<HomePresenter> presenterProvider;

      private FeedFragmentInjectorImpl(FeedFragmentBuilderImpl builder) {
        initialize(builder);
      }

      private void initialize(FeedFragmentBuilderImpl builder) {
        this.viewProvider = InstanceFactory.create(builder.target);
        // Constructed with new rather than a static create(). It takes thirteen providers, five of
        // them from this activity: missions, sponsor rankings, popup manager, enhancements and
        // TrackerManager.
        this.presenterProvider = DoubleCheck.provider(new HomePresenterFactory(viewProvider, loggedUserProvider, srServiceProvider,
            MainActivityInjectorImpl.this.missionsRepositoryProvider, MainActivityInjectorImpl.this.sponsorRankingsRepositoryProvider,
            MainActivityInjectorImpl.this.popupManagerProvider, preferencesProvider, MainActivityInjectorImpl.this.enhancementsAccessModelProvider,
            MainActivityInjectorImpl.this.trackersManagerProvider, mainNavigatorProvider, analyticsTrackerProvider, srRouterProvider,
            googleFitTrackerProvider));
      }

      @Override
      public void inject(ProfileFragment instance) {
        injectMembers(instance);
      }

      private ProfileFragment injectMembers(ProfileFragment instance) {
        dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, MainActivityInjectorImpl.this.fragmentInjector());
        ProfilePresenterBinder.bindPresenter(instance, presenterProvider.get());
        return instance;
      }
    }

    private final class FeedFragmentBuilderImpl extends BindFeedFragment.FeedFragmentSubcomponent.Builder {
      private ProfileFragment target;

      @Override
      public BindFeedFragment.FeedFragmentSubcomponent build() {
        if (target == null) {
          throw new IllegalStateException(ProfileFragment.class.getCanonicalName() + " must be set");
        }
        return new FeedFragmentInjectorImpl(this);
      }

      @Override
      public void seedInstance(ProfileFragment instance) {
        this.target = Preconditions.checkNotNull(instance);
      }
    }
  }

  /**
   * RunActivity needs no module, only the activity instance.
   */
  private final class RunActivityBuilderImpl
      extends RunActivityModule.RunActivitySubcomponent.RunActivitySubcomponentBuilder {
    private RunActivity target;

    @Override
    public RunActivityModule.RunActivitySubcomponent build() {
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
   * Holds the activity and a RunPresenter cached under the activity-scope manager.
   */
  private final class RunActivityInjectorImpl
      implements RunActivityModule.RunActivitySubcomponent {
    private Provider<RunActivity> runActivityProvider;

    private Provider<RunPresenter> runPresenterProvider;

    private RunActivityInjectorImpl(RunActivityBuilderImpl builder) {
      initialize(builder);
    }

    /**
     * RunActivity has no fragment bindings.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    private DispatchingAndroidInjector<android.app.Fragment>
    frameworkFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends android.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.app.Fragment>>>emptyMap());
    }

    private void initialize(final RunActivityBuilderImpl builder) {
      // Must come before runPresenterProvider, which takes it.
      this.runActivityProvider = InstanceFactory.create(builder.target);
      // runActivityProvider must be assigned before RunPresenterFactory2, which takes it.
      this.runPresenterProvider =
          ReferenceReleasingProvider.create(
              RunPresenterFactory2.create(
                  runActivityProvider,
                  preferencesProvider,
                  challengeProfileProvider,
                  analyticsTrackerProvider) , activityReferenceManager);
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
      // One RunPresenter is kept per subcomponent, built from the activity, preferences,
      // ChallengeProfile and analytics.
      RunActivityInjector.injectPresenter(instance, runPresenterProvider.get());
      // injectAndroidInjector receives the activity-scope ReleasableReferenceManager, the same
      // object that every activity-level provider registers with.
      RunActivityInjector.injectAndroidInjector(instance, activityReferenceManagerProvider.get());
      return instance;
    }
  }

  private final class ChallengeEndActivityBuilderImpl
      extends ChallengeEndActivityModule.ChallengeEndActivitySubcomponent.ChallengeEndActivitySubcomponentBuilder {
    private ChallengeEndActivity target;

    @Override
    public ChallengeEndActivityModule.ChallengeEndActivitySubcomponent build() {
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
   * Holds no fields, and the constructor ignores the builder.
   */
  private final class ChallengeEndActivityInjectorImpl
      implements ChallengeEndActivityModule.ChallengeEndActivitySubcomponent {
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
      // The explicit DaggerAppComponent.this names the same outer field that the unqualified uses
      // elsewhere read.
      ChallengeEndActivityInjector.injectLoggedUserProvider(instance, DaggerAppComponent.this.loggedUserProvider.get());
      return instance;
    }
  }

  private final class GarminAuthBuilderImpl
      extends GarminAuthModule.GarminAuthSubcomponent.GarminAuthSubcomponentBuilder {
    private GarminAuth target;

    @Override
    public GarminAuthModule.GarminAuthSubcomponent build() {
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
   * Like the other tracker auth activities, it has no fields and empty fragment maps.
   */
  private final class GarminAuthInjectorImpl
      implements GarminAuthModule.GarminAuthSubcomponent {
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
      // Garmin auth receives the user, Retrofit and preferences through GarminAuthSetters.
      GarminAuthSetters.setUserProvider(instance, loggedUserProvider.get());
      GarminAuthSetters.setRetrofit(instance, retrofitProvider.get());
      GarminAuthSetters.setPreferences(instance, preferencesProvider.get());
      return instance;
    }
  }

  private final class RunkeeperAuthBuilderImpl
      extends RunkeeperAuthModule.RunkeeperAuthSubcomponent.RunkeeperAuthSubcomponentBuilder {
    private Runkeeper.RunkeeperAuth target;

    @Override
    public RunkeeperAuthModule.RunkeeperAuthSubcomponent build() {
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
      implements RunkeeperAuthModule.RunkeeperAuthSubcomponent {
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
      // Runkeeper auth receives only the preferences store.
      RunkeeperAuthInjector.setSettings(instance, preferencesProvider.get());
      return instance;
    }
  }

  private final class StravaAuthBuilderImpl
      extends StravaAuthModule.StravaAuthSubcomponent.StravaAuthSubcomponentBuilder {
    private StravaAuth target;

    @Override
    public StravaAuthModule.StravaAuthSubcomponent build() {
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
      implements StravaAuthModule.StravaAuthSubcomponent {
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
      // Strava auth receives only the preferences store.
      StravaAuthSetters.setPreferences(instance, preferencesProvider.get());
      return instance;
    }
  }

  private final class MapMyRunAuthBuilderImpl
      extends MapMyRunAuthModule.MapMyRunAuthSubcomponent.MapMyRunAuthSubcomponentBuilder {
    private MapMyRun.MapMyRunAuth target;

    @Override
    public MapMyRunAuthModule.MapMyRunAuthSubcomponent build() {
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
      implements MapMyRunAuthModule.MapMyRunAuthSubcomponent {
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
      // MapMyRun auth receives only the preferences store, through MapMyRunAuthBinder.
      MapMyRunAuthBinder.bindSettings(instance, preferencesProvider.get());
      return instance;
    }
  }

  private final class FitBitAuthBuilderImpl
      extends FitBitAuthModule.FitBitAuthSubcomponent.FitBitAuthSubcomponentBuilder {
    private FitBit.FitBitAuth target;

    @Override
    public FitBitAuthModule.FitBitAuthSubcomponent build() {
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
      implements FitBitAuthModule.FitBitAuthSubcomponent {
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
      // FitBit auth receives the user and preferences.
      FitBitAuthInjector.setUserProvider(instance, loggedUserProvider.get());
      FitBitAuthInjector.setSettings(instance, preferencesProvider.get());
      return instance;
    }
  }

  private final class ImageChooserBuilderImpl
      extends ImageChooserModule.ImageChooserSubcomponent.ImageChooserSubcomponentBuilder {
    private ImageChooser target;

    @Override
    public ImageChooserModule.ImageChooserSubcomponent build() {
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
      implements ImageChooserModule.ImageChooserSubcomponent {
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
      // ImageChooser receives the shared PhotoPicker.
      ImageChooserInjector.injectPhotoPicker(instance, photoPickerProvider.get());
      return instance;
    }
  }

  private final class RegistrationIntentServiceBuilderImpl
      extends RegistrationIntentServiceModule.RegistrationIntentServiceSubcomponent.RegistrationIntentServiceSubcomponentBuilder {
    private RegistrationIntentService target;

    @Override
    public RegistrationIntentServiceModule.RegistrationIntentServiceSubcomponent build() {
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
   * Services have no fragment injectors, so injectMembers only sets fields.
   */
  private final class RegistrationIntentServiceInjectorImpl
      implements RegistrationIntentServiceModule.RegistrationIntentServiceSubcomponent {
    private RegistrationIntentServiceInjectorImpl(RegistrationIntentServiceBuilderImpl builder) {

    }

    @Override
    public void inject(RegistrationIntentService instance) {
      injectMembers(instance);
    }

    private RegistrationIntentService injectMembers(RegistrationIntentService instance) {
      // RegistrationIntentService receives the logged user and Retrofit.
      RegistrationIntentServiceInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
      RegistrationIntentServiceInjector.injectRetrofit(instance, retrofitProvider.get());
      return instance;
    }
  }

  private final class LocationServiceBuilderImpl
      extends LocationServiceModule.LocationServiceSubcomponent.LocationServiceSubcomponentBuilder {
    private LocationService target;

    @Override
    public LocationServiceModule.LocationServiceSubcomponent build() {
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
      implements LocationServiceModule.LocationServiceSubcomponent {
    private LocationServiceInjectorImpl(LocationServiceBuilderImpl builder) {

    }

    @Override
    public void inject(LocationService instance) {
      injectMembers(instance);
    }

    private LocationService injectMembers(LocationService instance) {
      // LocationService receives the user, SRService, RealmManager and preferences.
      LocationServiceInjector.injectLoggedUserProvider(instance, loggedUserProvider.get());
      LocationServiceInjector.injectSRService(instance, srServiceProvider.get());
      LocationServiceInjector.injectRealmManager(instance, realmManagerProvider.get());
      LocationServiceInjector.injectUnitSettings(instance, preferencesProvider.get());
      // injectLazyHelper receives the app-scope manager.
      LocationServiceInjector.injectLazyHelper(instance, referenceManagerProvider.get());
      return instance;
    }
  }

  private final class StepSensorServiceBuilderImpl
      extends StepSensorServiceModule.StepSensorServiceSubcomponent.StepSensorServiceSubcomponentBuilder {
    private StepSensorService target;

    @Override
    public StepSensorServiceModule.StepSensorServiceSubcomponent build() {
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
      implements StepSensorServiceModule.StepSensorServiceSubcomponent {
    private StepSensorServiceInjectorImpl(StepSensorServiceBuilderImpl builder) {

    }

    @Override
    public void inject(StepSensorService instance) {
      injectMembers(instance);
    }

    private StepSensorService injectMembers(StepSensorService instance) {
      // setLocalStepsFetcher receives StepsSyncManager. Creating it on first get() also creates
      // GoogleFitTracker, which the next line then reuses.
      StepSensorServiceInjector.setLocalStepsFetcher(instance, stepsSyncManagerProvider.get());
      StepSensorServiceInjector.setGoogleFit(instance, googleFitTrackerProvider.get());
      // StepSensorService receives the app-scope manager.
      StepSensorServiceInjector.setMyScopeReferenceManager(instance, referenceManagerProvider.get());
      return instance;
    }
  }
}
