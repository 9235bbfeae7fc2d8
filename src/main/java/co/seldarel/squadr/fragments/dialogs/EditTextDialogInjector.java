/*
 * Assigns the package-private userProvider field of an EditTextDialogFragment, which onCreateView
 * needs before it runs.
 */
package co.seldarel.squadr.fragments.dialogs;

import co.seldarel.squadr.models.session.LoggedUserProvider;

public final class EditTextDialogInjector {

    public static void injectUserProvider(EditTextDialogFragment instance, LoggedUserProvider userProvider) {
        instance.userProvider = userProvider;
    }
}
