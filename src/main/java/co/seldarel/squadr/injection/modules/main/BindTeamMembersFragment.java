/*
 * Declares an AndroidInjector for SponsorFragment, whose inject fills that fragment's members,
 * with a nested Builder typed to it.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.views.league.SponsorFragment;

import dagger.android.AndroidInjector;

public abstract class BindTeamMembersFragment {
  public interface TeamMembersFragmentSubcomponent extends AndroidInjector<SponsorFragment> {

    abstract class Builder extends AndroidInjector.Builder<SponsorFragment> {}
  }
}
