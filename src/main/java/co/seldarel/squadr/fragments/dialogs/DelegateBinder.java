package co.seldarel.squadr.fragments.dialogs;

import co.seldarel.squadr.tools.PreferenceStore;

public final class DelegateBinder {

    // Injects the preference store into the login dialog.
    public static void setDelegate(LoginEndomondoDialogFragment injectee, PreferenceStore delegate) {
        // Assigns the field directly, so any earlier store on the dialog is replaced.
        injectee.preferences = delegate;
    }

}
