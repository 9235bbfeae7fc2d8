/*
 * Declares an AndroidInjector for ProfileEditFragment, whose inject fills that fragment's members,
 * with a nested Builder typed to that fragment.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.fragments.settings.ProfileEditFragment;

import dagger.android.AndroidInjector;

public abstract class BindEditProfileFragment {
  public interface EditProfileFragmentSubcomponent extends AndroidInjector<ProfileEditFragment> {

    abstract class Builder extends AndroidInjector.Builder<ProfileEditFragment> {}
  }
}
