/*
 * Shows a searchable list of squads for the presenter's company and lets the user select one and
 * join it. The adapter comes from SignUpPresenter; onViewCreated asks the presenter to loadSquads,
 * and showSquads replaces the adapter's list. Typing three or more characters sends queries to
 * presenter.searchSquads, and a cancel button shown while the search box has text restores the
 * presenter's default list. applyTheme resets the login button's tint to an inactive look, and
 * tintButton replaces that tint.
 */
package co.seldarel.squadr.views.welcome;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.LoginActivity;
import co.seldarel.squadr.adapters.SquadSelectAdapter;
import co.seldarel.squadr.databinding.SignUpSquadSelectionFragmentBinding;
import co.seldarel.squadr.models.runner.Squad;
import co.seldarel.squadr.presenters.signup.SignUpPresenter;

import co.seldarel.squadr.tools.ViewUtils;

import dagger.android.support.DaggerFragment;

import java.util.List;

public class SignupFullView extends DaggerFragment {

    /**
     * Assigned by SquadsFragmentInjector; onCreateView uses it at once for the company and the
     * adapter, so it must be set first.
     */
    SignUpPresenter presenter;

    private SquadSelectAdapter adapter;
    /**
     * Tracks whether the cancel button is shown, so its fade animations start only on
     * empty/non-empty transitions and not on every keystroke.
     */
    private boolean searchActive = false;
    private SignUpSquadSelectionFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater
            , ViewGroup container
            , Bundle savedInstanceState) {

        binding = SignUpSquadSelectionFragmentBinding.inflate(inflater, container, false);
        binding.setCompany(presenter.getCompany());
        binding.setIsDarkTheme(getString(R.string.THEME).equals("dark"));

        int color = ContextCompat.getColor(getContext(), R.color.colorAccent);

        adapter = presenter.createAdapter(color);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // 1 is LinearLayoutManager.VERTICAL, giving a vertical list.
        linearLayoutManager.setOrientation(1);

        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapter);

        binding.searchEdit.setTextColor(color);

        final AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        final AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);

        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeOut.setInterpolator(new DecelerateInterpolator());

        fadeIn.setDuration(200);
        fadeOut.setDuration(200);

        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button appears when the text reaches exactly one character and hides when it
                // becomes empty; typing "a" shows it, "ab" changes nothing, and deleting back to
                // "" hides it.
                if (s.length() == 1 && !searchActive) {
                    searchActive = true;
                    binding.cancelButton.setVisibility(View.VISIBLE);
                    binding.cancelButton.startAnimation(fadeIn);
                } else if (s.length() == 0 && searchActive) {
                    searchActive = false;
                    binding.cancelButton.startAnimation(fadeOut);
                    binding.cancelButton.setVisibility(View.GONE);
                }

                // Searching starts at three characters and then fires on every change that leaves
                // three or more, deletions included; "ab" sends nothing, while "abc" sends "abc".
                if (s.length() >= 3) {
                    binding.suggestionsText.setText(R.string.related_search);
                    presenter.searchSquads(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Returning false leaves the touch to the EditText's own handling, so focus and cursor
        // placement still work; the cursor is only re-shown on finger-up.
        binding.searchEdit.setOnTouchListener((View v, MotionEvent event) -> {
            if (MotionEvent.ACTION_UP == event.getAction())
                binding.searchEdit.setCursorVisible(true);

            return false;
        });

        // Only the keyboard's search action is consumed, and it hides the keyboard and cursor; any
        // other action returns false, so default handling runs.
        binding.searchEdit.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            boolean handled = false;

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                if (imm != null)
                    imm.hideSoftInputFromWindow(binding.searchEdit.getWindowToken(), 0);

                binding.searchEdit.clearFocus();
                binding.searchEdit.setCursorVisible(false);

                handled = true;
            }

            return handled;
        });

        binding.cancelButton.setOnClickListener((View v) -> {

            if (getContext() != null) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                if (imm != null)
                    imm.hideSoftInputFromWindow(binding.searchEdit.getWindowToken(), 0);
            }

            // Clearing the text also fires onTextChanged with length 0, which resets searchActive
            // and starts the fade-out before the explicit GONE below.
            binding.searchEdit.getText().clear();
            binding.searchEdit.clearFocus();
            binding.searchEdit.setCursorVisible(false);
            binding.cancelButton.setVisibility(View.GONE);

            binding.suggestionsText.setText(R.string.suggestions);

            // Puts the presenter's own squad list back in place of search results, then scrolls to
            // the top and restores the inactive button look.
            adapter.setSquads(presenter.getSquads());

            binding.recyclerView.scrollToPosition(0);

            applyTheme();
        });

        // INVISIBLE instead of GONE keeps the back button's space, so neighbouring views keep
        // their positions when squad creation is not allowed.
        if (presenter.isSquadCreationAllowed()) {
            binding.backButton.setVisibility(View.VISIBLE);
            binding.backButton.setOnClickListener((View v) -> getActivity().onBackPressed());
        } else {
            binding.backButton.setVisibility(View.INVISIBLE);
        }

        // Joins with the id the adapter currently reports as selected.
        binding.loginButton.setOnClickListener((View v) -> presenter.joinSquad(adapter.getSelectedSquadId()));

        applyTheme();

        ViewUtils.setupUI(binding.getRoot());

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter.loadSquads();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (android.os.Build.VERSION.SDK_INT >= 21) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (getString(R.string.THEME).equals("dark"))
                getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.dark_header));
            else
                getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.light_icons));

            // The top padding is added only when the back stack holds two or more entries; with
            // fewer, the root keeps its layout padding.
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1)
                binding.getRoot().setPadding(0, ((LoginActivity) getActivity()).getStatusBarHeight(), 0, 0);
        }
    }

    @Override
    public void onDestroy() {
        // Asks the presenter to dispose before the fragment's own teardown.
        presenter.dispose();
        super.onDestroy();
    }

    public void showLoading() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Text is black on the dark theme and white otherwise; MULTIPLY multiplies the background's
     * pixels by color, so a white background takes exactly that color, and this replaces the
     * filter applyTheme set.
     */
    public void tintButton(int color) {
        PorterDuffColorFilter colorFilter;

        // getString needs an attached fragment, so both tint methods skip all work when getContext
        // is null.
        if (getContext() != null) {
            if (getString(R.string.THEME).equals("dark"))
                binding.loginButton.setTextColor(Color.BLACK);
            else
                binding.loginButton.setTextColor(Color.WHITE);

            colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
            binding.loginButton.getBackground().setColorFilter(colorFilter);
        }
    }

    public void showSquads(List<Squad> squads, boolean refresh) {

        adapter.setSquads(squads);
    }

    /**
     * Resets the login button to the theme's inactive segment color and text color; the cancel
     * handler calls it again, so a search reset also resets the button.
     */
    private void applyTheme() {
        PorterDuffColorFilter colorFilter;

        if (getContext() != null) {
            if (getString(R.string.THEME).contentEquals("dark")) {
                binding.loginButton.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_background_text));

                colorFilter = new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.dark_segment_inactive), PorterDuff.Mode.MULTIPLY);
                binding.loginButton.getBackground().setColorFilter(colorFilter);
            } else {
                binding.loginButton.setTextColor(ContextCompat.getColor(getContext(), R.color.light_background_text));

                colorFilter = new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.light_segment_inactive), PorterDuff.Mode.MULTIPLY);
                binding.loginButton.getBackground().setColorFilter(colorFilter);
            }
        }
    }
}
