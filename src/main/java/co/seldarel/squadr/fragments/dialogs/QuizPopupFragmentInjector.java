/*
 * Supplies a QuizPopupFragment with its user provider, router, popup manager and analytics tracker
 * by assigning each to a package-private field. None of them is null-checked where the fragment
 * uses it, so all four must be set before the dialog is shown.
 */
package co.seldarel.squadr.fragments.dialogs;

import co.seldarel.squadr.accessmodels.PopupManager;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.AnalyticsTracker;

public final class QuizPopupFragmentInjector {
  public static void injectLoggedUserProvider(QuizPopupFragment quizPopupFragment,
      LoggedUserProvider loggedUserProvider) {
    quizPopupFragment.loggedUserProvider = loggedUserProvider;
  }

  public static void injectRouter(QuizPopupFragment quizPopupFragment, SRRouter router) {
    quizPopupFragment.router = router;
  }

  public static void injectPopupManager(QuizPopupFragment quizPopupFragment,
      PopupManager popupManager) {
    quizPopupFragment.popupManager = popupManager;
  }

  public static void injectTools(QuizPopupFragment quizPopupFragment, AnalyticsTracker tools) {
    quizPopupFragment.tools = tools;
  }
}
