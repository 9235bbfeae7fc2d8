/*
 * Static setter that puts a NewsletterPresenter into a SignUpFreeTrialFragment's package-visible
 * presenter field.
 */
package co.seldarel.squadr.views.signup.freetrial;

import co.seldarel.squadr.presenters.signup.NewsletterPresenter;

public final class SignUpFreeTrialInjector {

    static public void injectPresenter(SignUpFreeTrialFragment fragment, NewsletterPresenter presenter) {
        fragment.presenter = presenter;
    }
}
