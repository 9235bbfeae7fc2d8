/*
 * Shows search results in a RecyclerView and turns a tap into navigation that depends on where the
 * search was opened from. setResults replaces the list and redraws; each bind tints the row
 * background for the app theme and installs a click handler. From home, a squad opens its detail
 * screen and another runner is fetched through SRService before their profile opens; from chat,
 * any result opens a private conversation; for invitations, another runner's profile is fetched.
 */
package co.seldarel.squadr.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.accessmodels.bodyrequests.Params;
import co.seldarel.squadr.databinding.ItemSearchBinding;
import co.seldarel.squadr.fragments.ChatConversationFragment;
import co.seldarel.squadr.fragments.OtherUserFragment;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.search.SearchResult;
import co.seldarel.squadr.views.medals.SquadDetailFragment;
import co.seldarel.squadr.views.search.SearchView;
import co.seldarel.squadr.views.search.SearchView.TYPESEARCH;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.SearchViewHolder> {
    private User currentUser;
    private MainNavigator navigator;
    private SRService service;
    private List<SearchResult> results;
    /**
     * Fixed at construction; it alone selects which branch of the click handler runs.
     */
    private TYPESEARCH searchType;
    private SearchView searchView;

    @Override
    public co.seldarel.squadr.adapters.SearchResultAdapter.SearchViewHolder onCreateViewHolder(ViewGroup p, int typeView) {
        SearchViewHolder holder = inflateViewHolder(p, typeView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final co.seldarel.squadr.adapters.SearchResultAdapter.SearchViewHolder p, int i) {
        bindSearchResult(p, i);
    }

    public SearchResultAdapter(SearchView searchView, User user, SRService service, MainNavigator navigator, TYPESEARCH type) {
        // The list is created once and afterwards only cleared and refilled.
        this.results = new ArrayList<>();

        this.searchView = searchView;
        this.currentUser = user;
        this.service = service;
        this.navigator = navigator;
        this.searchType = type;
    }

    public void setResults(List<SearchResult> results) {
        this.results.clear();

        // A null or empty argument leaves the adapter empty rather than failing.
        if (results != null && results.size() > 0) {
            this.results.addAll(results);
        }

        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The row id is the hash of result_id, so results sharing that id also share an item id.
        return this.results.get(position).result_id.hashCode();
    }

    @Override
    public int getItemCount() {
        return this.results.size();
    }

    // VIEW HOLDER

    public static class SearchViewHolder extends RecyclerView.ViewHolder {

        View view;

        public SearchViewHolder(View p) {
            super(p);
            this.view = p;
        }
    }

    public SearchViewHolder inflateViewHolder(ViewGroup parent, int typeView) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ItemSearchBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_search, parent, false);

        return new SearchViewHolder(binding.getRoot());
    }

    public void bindSearchResult(SearchViewHolder p, int pos) {
        ItemSearchBinding binding = DataBindingUtil.getBinding(p.view);
        SearchResult result = this.results.get(pos);

        // The theme comes from the THEME string resource of the row's context and is compared to
        // "dark" exactly.
        String theme = p.view.getContext().getString(R.string.THEME);

        // MULTIPLY scales the background drawable's colours by the header colour of the matching
        // theme.
        if (theme.contentEquals("dark"))
            binding.getRoot().getBackground().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(p.itemView.getContext(), R.color.dark_header), PorterDuff.Mode.MULTIPLY));
        else binding.getRoot().getBackground().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(p.itemView.getContext(), R.color.light_header), PorterDuff.Mode.MULTIPLY));

        if (result != null) {
            p.view.setOnClickListener((v) ->
            {
                if (this.searchType == TYPESEARCH.FROM_HOME) {
                    // Result types other than squad and runner do nothing here, and neither does
                    // tapping your own runner entry.
                    if (result.result_type.contentEquals("squad")) {
                        navigator.replaceScreen(searchView, SquadDetailFragment.newInstance(result.result_id));
                    } else if (result.result_type.contentEquals("runner") && !currentUser.getId().contentEquals(result.result_id)) {
                        this.goToUser(result.result_id);
                    }
                } else if (searchType == TYPESEARCH.FROM_CHAT) {
                    // There is no type check in chat mode: the result_id is used as the other
                    // party of a private_chat.
                    navigator.replaceScreen(searchView, ChatConversationFragment.newInstance(currentUser.getId(), result.result_id, "private_chat"));
                } else if (searchType == TYPESEARCH.FOR_INVITATION) {
                    if (!currentUser.getId().contentEquals(result.result_id))
                        this.goToUser(result.result_id);
                }
            });

            binding.setResult(result);

            com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding.getRoot());
        }
    }

    // FRAGMENT OTHERUSER
    private void goToUser(String id) {
        // Fetches the runner by id on the io scheduler and handles the reply on the Android main
        // thread, where navigation and toasts run.
        Params params = new Params();
        params.userId = id;
        service.getRunner(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(user -> {

                    // A null user shows the generic error toast instead of opening a profile.
                    if (user != null) {
                        navigator.replaceScreen(searchView, OtherUserFragment.newInstance(user));
                    } else {
                        // The toast is only made while searchView.isAdded() is true, so a reply
                        // that lands after the screen has gone is dropped silently.
                        if (searchView.isAdded()) {
                            Toast.makeText(searchView.getContext(), searchView.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                        }
                    }

                }, throwable -> {
                    // Any failure is logged with Timber and reported with the no-internet message.
                    timber.log.Timber.e(throwable, "goToFragmentOtherUser");

                    if (searchView.isAdded()) {
                        Toast.makeText(searchView.getContext(), searchView.getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
