package co.seldarel.squadr.injection.app;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Service;
import android.support.v4.app.Fragment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.seldarel.squadr.ChallengeEndActivity;
import co.seldarel.squadr.GlobalApplication;
import co.seldarel.squadr.ImageChooser;
import co.seldarel.squadr.LoginActivity;
import co.seldarel.squadr.MainActivity;
import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.PhotoPicker;
import co.seldarel.squadr.RegistrationIntentService;
import co.seldarel.squadr.RunActivity;
import co.seldarel.squadr.Splashscreen;
import co.seldarel.squadr.accessmodels.EnhancementsAccessModel;
import co.seldarel.squadr.accessmodels.MissionsRepository;
import co.seldarel.squadr.accessmodels.PopupManager;
import co.seldarel.squadr.accessmodels.RunsAccessModel;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.accessmodels.SquadStatsAccessModel;
import co.seldarel.squadr.accessmodels.trackers.StepsSyncManager;
import co.seldarel.squadr.fragments.ActivityContainerFragment;
import co.seldarel.squadr.fragments.ChatContainerFragment;
import co.seldarel.squadr.fragments.ChatConversationFragment;
import co.seldarel.squadr.fragments.HomeContainerFragment;
import co.seldarel.squadr.fragments.MainTabsFragment;
import co.seldarel.squadr.fragments.OtherUserFragment;
import co.seldarel.squadr.fragments.RunFragment;
import co.seldarel.squadr.fragments.connect.ConnectAppFragment;
import co.seldarel.squadr.fragments.connect.RunSyncFragment;
import co.seldarel.squadr.fragments.connect.TrackerInfoFragment;
import co.seldarel.squadr.fragments.connect.TrackerListFragment;
import co.seldarel.squadr.fragments.dialogs.BoostDialogFragment;
import co.seldarel.squadr.fragments.dialogs.ChangeAppPopupFragment;
import co.seldarel.squadr.fragments.dialogs.EditTextDialogFragment;
import co.seldarel.squadr.fragments.dialogs.LoginEndomondoDialogFragment;
import co.seldarel.squadr.fragments.dialogs.OkDialogFragment;
import co.seldarel.squadr.fragments.dialogs.QuizPopupFragment;
import co.seldarel.squadr.fragments.help.HelpHomeFragment;
import co.seldarel.squadr.fragments.settings.AccountSettingsFragment;
import co.seldarel.squadr.fragments.settings.FragmentSettings;
import co.seldarel.squadr.fragments.settings.HelpSettingsFragment;
import co.seldarel.squadr.fragments.settings.ProfileEditFragment;
import co.seldarel.squadr.fragments.settings.SettingsContainerFragment;
import co.seldarel.squadr.fragments.settings.TeamManagementFragment;
import co.seldarel.squadr.fragments.statistics.ProgressionFragment;
import co.seldarel.squadr.fragments.statistics.RunStatisticsFragment;
import co.seldarel.squadr.fragments.statistics.ShareRunFragment;
import co.seldarel.squadr.fragments.statistics.StatisticsDistributionFragment;
import co.seldarel.squadr.fragments.statistics.StatisticsMapFragment;
import co.seldarel.squadr.fragments.statistics.StatsProgressionFragment;
import co.seldarel.squadr.fragments.statistics.StatsRunsFragment;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.AnalyticsTracker;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.tools.RealmManager;
import co.seldarel.squadr.tools.login.SessionInitializer;
import co.seldarel.squadr.tools.runningSession.LocationService;
import co.seldarel.squadr.trackers.FitBit;
import co.seldarel.squadr.trackers.GoogleFitTracker;
import co.seldarel.squadr.trackers.MapMyRun;
import co.seldarel.squadr.trackers.Runkeeper;
import co.seldarel.squadr.trackers.StepSensorService;
import co.seldarel.squadr.trackers.TrackerManager;
import co.seldarel.squadr.trackers.garmin.GarminAuth;
import co.seldarel.squadr.trackers.strava.StravaAuth;
import co.seldarel.squadr.views.activity.ActivityFragment;
import co.seldarel.squadr.views.challenge.OnboardingFragment;
import co.seldarel.squadr.views.dashboard.ProfileFragment;
import co.seldarel.squadr.views.detail.RunDetailFragment;
import co.seldarel.squadr.views.detail.RunPointsFragment;
import co.seldarel.squadr.views.detail.UserStatsFragment;
import co.seldarel.squadr.views.factory.TrackingFragment;
import co.seldarel.squadr.views.league.LeagueFragment;
import co.seldarel.squadr.views.league.SponsorFragment;
import co.seldarel.squadr.views.login.LoginFragment;
import co.seldarel.squadr.views.medals.MedalResultsFragment;
import co.seldarel.squadr.views.medals.SquadDetailFragment;
import co.seldarel.squadr.views.notifications.NotificationsFragment;
import co.seldarel.squadr.views.onboarding.OnBoardingFragment;
import co.seldarel.squadr.views.popups.MissionPopupFragment;
import co.seldarel.squadr.views.popups.QuizMissionPopupDialog;
import co.seldarel.squadr.views.popups.TeamManagementPopUpFragment;
import co.seldarel.squadr.views.search.SearchView;
import co.seldarel.squadr.views.serviceinjection.SignInFragment;
import co.seldarel.squadr.views.signup.SignupTermsFragment;
import co.seldarel.squadr.views.signup.account.RegisterFragment;
import co.seldarel.squadr.views.signup.freetrial.SignUpFreeTrialFragment;
import co.seldarel.squadr.views.signup.passcode.PasscodeFragment;
import co.seldarel.squadr.views.signup2.SignUpFragment;
import co.seldarel.squadr.views.welcome.SignupFullView;
import co.seldarel.squadr.views.welcome.WelcomeFragment;

import dagger.android.support.DaggerAppCompatActivity;
import dagger.releasablereferences.ReleasableReferenceManager;
import retrofit2.Retrofit;

/**
 * The graph that GlobalApplication builds: every activity, service and fragment of the
 * component's maps gets its fields of graph types (and its presenter) set.
 */
@RunWith(RobolectricTestRunner.class)
public class DaggerAppComponentTest {

  private static final Set<Class<?>> GRAPH_TYPES = new HashSet<>(Arrays.<Class<?>>asList(
      LoggedUserProvider.class, SRService.class, SRRouter.class, PreferenceStore.class,
      ChallengeProfile.class, SessionInitializer.class, AnalyticsTracker.class, MainNavigator.class,
      Retrofit.class, RealmManager.class, GoogleFitTracker.class, StepsSyncManager.class,
      EnhancementsAccessModel.class, RunsAccessModel.class, MissionsRepository.class,
      TrackerManager.class, PopupManager.class, SquadStatsAccessModel.class, PhotoPicker.class,
      ReleasableReferenceManager.class));

  private static final List<Class<? extends Fragment>> LOGIN_FRAGMENTS = Arrays.asList(
      OnboardingFragment.class, OnBoardingFragment.class, WelcomeFragment.class,
      RegisterFragment.class, SignupFullView.class,
      co.seldarel.squadr.views.signup.photo.LoginFragment.class, SignUpFragment.class,
      SignupTermsFragment.class, SignUpFreeTrialFragment.class, PasscodeFragment.class,
      TeamManagementPopUpFragment.class, SignInFragment.class, LoginFragment.class);

  private static final List<Class<? extends Fragment>> MAIN_FRAGMENTS = Arrays.asList(
      ProfileFragment.class, ActivityFragment.class, NotificationsFragment.class,
      LeagueFragment.class, TrackingFragment.class, SquadDetailFragment.class,
      TeamManagementPopUpFragment.class, SponsorFragment.class, MedalResultsFragment.class,
      RunFragment.class, StatsRunsFragment.class, StatsProgressionFragment.class,
      RunDetailFragment.class, RunPointsFragment.class, StatisticsMapFragment.class,
      RunStatisticsFragment.class, ShareRunFragment.class, ConnectAppFragment.class,
      TrackerInfoFragment.class, TrackerListFragment.class, RunSyncFragment.class,
      FragmentSettings.class, AccountSettingsFragment.class, ProfileEditFragment.class,
      TeamManagementFragment.class, HomeContainerFragment.class, ActivityContainerFragment.class,
      ChatContainerFragment.class, SettingsContainerFragment.class, OkDialogFragment.class,
      ChangeAppPopupFragment.class, EditTextDialogFragment.class,
      StatisticsDistributionFragment.class, LoginEndomondoDialogFragment.class,
      QuizPopupFragment.class, BoostDialogFragment.class, MissionPopupFragment.class,
      QuizMissionPopupDialog.class, HelpHomeFragment.class, HelpSettingsFragment.class,
      SearchView.class, OtherUserFragment.class, ChatConversationFragment.class,
      UserStatsFragment.class, ProgressionFragment.class, MainTabsFragment.class);

  private final GlobalApplication app = (GlobalApplication) RuntimeEnvironment.getApplication();

  @Test
  public void everyActivityAndServiceOfTheMapsIsInjected() throws Exception {
    for (Class<? extends Activity> type : Arrays.asList(Splashscreen.class, LoginActivity.class,
        MainActivity.class, RunActivity.class, ChallengeEndActivity.class, GarminAuth.class,
        Runkeeper.RunkeeperAuth.class, StravaAuth.class, MapMyRun.MapMyRunAuth.class,
        FitBit.FitBitAuth.class, ImageChooser.class)) {
      Activity activity = Robolectric.buildActivity(type).get();
      app.activityInjector().inject(activity);
      assertInjected(activity);
    }
    for (Class<? extends Service> type : Arrays.asList(
        RegistrationIntentService.class, LocationService.class, StepSensorService.class)) {
      Service service = Robolectric.buildService(type).get();
      app.serviceInjector().inject(service);
      assertInjected(service);
    }
  }

  @Test
  public void everyFragmentOfTheLoginAndMainMapsIsInjected() throws Exception {
    injectFragments(Robolectric.buildActivity(LoginActivity.class).get(), LOGIN_FRAGMENTS);
    injectFragments(Robolectric.buildActivity(MainActivity.class).get(), MAIN_FRAGMENTS);
  }

  private void injectFragments(DaggerAppCompatActivity host, List<Class<? extends Fragment>> types)
      throws Exception {
    app.activityInjector().inject(host);
    for (Class<? extends Fragment> type : types) {
      Fragment fragment = type.newInstance();
      host.supportFragmentInjector().inject(fragment);
      assertInjected(fragment);
    }
  }

  /**
   * Every field of a type the graph provides, and every presenter, must be set.
   */
  private static void assertInjected(Object instance) throws IllegalAccessException {
    for (Class<?> c = instance.getClass(); c.getName().startsWith("co.seldarel."); c = c.getSuperclass()) {
      for (Field field : c.getDeclaredFields()) {
        if (Modifier.isStatic(field.getModifiers())) continue;
        if (GRAPH_TYPES.contains(field.getType()) || field.getType().getSimpleName().endsWith("Presenter")) {
          field.setAccessible(true);
          assertNotNull(c.getSimpleName() + "." + field.getName(), field.get(instance));
        }
      }
    }
  }
}
