/*
 * Declares an AndroidInjector for SearchView, whose inject fills that view's members, with a
 * nested Builder typed to it.
 */
package co.seldarel.squadr.injection.modules.main;

import co.seldarel.squadr.views.search.SearchView;

import dagger.android.AndroidInjector;

public abstract class BindSearchView {
  public interface SearchViewSubcomponent extends AndroidInjector<SearchView> {

    abstract class Builder extends AndroidInjector.Builder<SearchView> {}
  }
}
