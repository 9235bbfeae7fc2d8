/*
 * Declares an AndroidInjector for StatisticsDistributionFragment, whose inject fills that
 * fragment's members, together with a nested Builder typed to the same fragment.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.fragments.statistics.StatisticsDistributionFragment;

import dagger.android.AndroidInjector;

public abstract class BindConversationsFragment {
  public interface ConversationsFragmentSubcomponent extends AndroidInjector<StatisticsDistributionFragment> {

    abstract class Builder extends AndroidInjector.Builder<StatisticsDistributionFragment> {}
  }
}
