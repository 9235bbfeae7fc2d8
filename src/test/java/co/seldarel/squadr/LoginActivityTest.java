package co.seldarel.squadr;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.views.onboarding.OnBoardingFragment;
import co.seldarel.squadr.views.welcome.SignupFullView;
import co.seldarel.squadr.views.welcome.WelcomeFragment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

  @Test
  public void withoutASessionItOpensOnTheOnboarding() {
    assertTrue(shownIn(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)) instanceof OnBoardingFragment);
  }

  @Test
  public void aUserWhoLostTheSquadCreatesOneOnlyWhenTheCompanyAllowsIt() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
    assertTrue(shownIn(intent.putExtra("squad_creation", true)) instanceof WelcomeFragment);
    assertTrue(shownIn(intent.putExtra("squad_creation", false)) instanceof SignupFullView);
  }

  private static Fragment shownIn(Intent intent) {
    LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    activity.getSupportFragmentManager().executePendingTransactions();
    return activity.getSupportFragmentManager().findFragmentById(R.id.container);
  }
}
