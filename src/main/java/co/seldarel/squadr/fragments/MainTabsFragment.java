package co.seldarel.squadr.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.MainActivity;
import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.customs.BlockedViewPager;
import co.seldarel.squadr.customs.HomePagerAdapter;
import co.seldarel.squadr.databinding.CentralBinding;
import co.seldarel.squadr.models.session.LoggedUserProvider;

/**
 * Hosts the bottom TabLayout and the ViewPager of the four main sections. userProvider and
 * navigator are set through MainTabsFragmentInjector and must be set before onCreateView runs,
 * because onCreateView already uses navigator.
 */
public class MainTabsFragment
        extends BaseFragment {

    public BlockedViewPager viewPager;
    public HomePagerAdapter adapter;
    private CentralBinding binding;
    LoggedUserProvider userProvider;
    MainNavigator navigator;

    @Override public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = CentralBinding.inflate(inflater, container, false);
        // viewPager must be assigned before the navigator attach below, which receives it. The
        // cast assumes the host activity is MainActivity.
        viewPager = binding.viewPager;

        //Attach the viewPager & the activity to the navigator
        navigator.attach((MainActivity) getActivity(), viewPager);

        return binding.getRoot();
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // setupTabs reads viewPager and binding, so it must run after onCreateView.
        setupTabs();
    }

    /**
     * Setup the bottom tabs
     */
    private void setupTabs() {
        // Create an pagerAdapter that knows which fragment should be shown on each page
        adapter = new HomePagerAdapter(getResources(), getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // Disable the ability to swipe between fragments
        viewPager.setPagingEnabled(false);
        // With four pages, a limit of 4 keeps every tab fragment alive, so switching tabs never
        // recreates a section or loses its back stack.
        viewPager.setOffscreenPageLimit(4);
        // setupWithViewPager builds the tabs from the adapter. The addTab calls below only
        // decorate tabs that already exist, so they must come after this line.
        TabLayout tabLayout = binding.tabLayout;
        // Give the TabLayout the ViewPager
        tabLayout.setupWithViewPager(viewPager);

        //Disable the ability to swipe between fragments
        viewPager.setOnTouchListener((v, event) -> {
            // Disable touch to viewpager
            return true;
        });

        // Positions given to the style methods are the same 0 to 3 indexes that addTab uses, so
        // the special cases for 0 and 2 line up with the home and message tabs.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override public void onTabSelected(TabLayout.Tab tab) {
                //Light up the current tab selected
                applySelectedStyle(tab.getCustomView(), tab.getPosition());
                //Disable alert when leaving
                ((MainActivity) getContext()).setLeaveAlertShown(false);
            }

            @Override public void onTabUnselected(TabLayout.Tab tab) {
                applyUnselectedStyle(tab.getCustomView(), tab.getPosition());
            }

            // Tapping the tab that is already selected sends that section back to its root screen.
            // Nothing happens when the back stack is already empty.
            @Override public void onTabReselected(TabLayout.Tab tab) {
                //Go back to root fragment if user reselect same tab
                if (!navigator.isBackStackEmpty()) {
                    navigator.popExtraBackStack();
                }
            }
        });

        //Set the custom views of the tabs
        addTab(tabLayout, R.drawable.logo, getString(R.string.bottomMenu_home), 0);

        // The default title is used when no user is loaded. The running wording applies only when
        // the user's company activities are running-only.
        String menuActivitiesTitle = getString(R.string.bottom_menu_move);
        //Check if this user is a runner only type. Will change the bottom nav
        if (userProvider.getUser() != null && userProvider.getUser().getCompanyActivities().isRunningOnly()) {
            //It is runner only so set it as Running for a better wording
            menuActivitiesTitle = getString(R.string.bottomMenu_run);
        }

        addTab(tabLayout, R.drawable.sr_menu_activity, menuActivitiesTitle, 1);
        addTab(tabLayout, R.drawable.sr_menu_chat, getString(R.string.bottomMenu_message), 2);
        addTab(tabLayout, R.drawable.sr_menu_preferences, getString(R.string.action_settings), 3);
    }

    /**
     * Returns false when there is no current screen, so the caller handles the back press itself.
     */
    @Override public boolean onBackPressed() {
        BaseFragment currentFragment = navigator.currentScreen();
        return (currentFragment != null) && currentFragment.onBackPressed();
    }

    /**
     * Method used to add custom Tabs
     */
    private void addTab(TabLayout tabLayout, int icon, String title, int position) {
        // The view is inflated with no parent because the tab becomes its parent through
        // setCustomView.
        View tab = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.custom_tab, null);
        TextView tv = (TextView) tab.findViewById(android.support.v4.R.id.title);
        ImageView logo = (ImageView) tab.findViewById(R.id.logo);

        logo.setImageResource(icon);
        tv.setText(title);

        // Tab 0 starts styled as selected to match the page the ViewPager shows first. Every other
        // tab starts unselected.
        if (position == 0) {
            applySelectedStyle(tab, 0);
        }
        else {
            applyUnselectedStyle(tab, position);
        }

        // getTabAt returns null for a position beyond the tabs the adapter created. In that case
        // the custom view is silently dropped.
        TabLayout.Tab tabAt = tabLayout.getTabAt(position);
        if (tabAt != null) {
            tabAt.setCustomView(tab);
        }
    }

    /**
     * Method used to apply the style for selected tabs. Setting the item as colored
     *
     * @param selectedView : The view on which we need to change the color
     *
     */
    public void applySelectedStyle(View selectedView, int position) {
        // The custom_tab layout must use android.support.v4.R.id.title for its text view, or this
        // lookup returns null.
        TextView textView = (TextView) selectedView.findViewById(android.support.v4.R.id.title);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));

        ImageView icon = (ImageView) selectedView.findViewById(R.id.logo);
        icon.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);

        // Only the message tab (position 2) has nbMessagesCount. Its badge is grey when selected
        // and accent when unselected, the reverse of the title colours.
        if (position == 2) {
            TextView nbMessagesCount = (TextView) selectedView.findViewById(R.id.nbMessagesCount);
            nbMessagesCount.setTextColor(ContextCompat.getColor(getContext(), R.color.sr_grey6));
        }
    }

    /**
     * Method used to apply the style for unselected tabs. Setting the item with the header background of the theme
     *
     * @param unselectedView : The view on which we need to change the color
     *
     */
    public void applyUnselectedStyle(View unselectedView, int position) {

        // Any THEME value other than "dark" gives the light header colour.
        if (getString(R.string.THEME).equals("dark")) {
            unselectedView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dark_header));
        }
        else {
            unselectedView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.light_header));
        }

        TextView textView = (TextView) unselectedView.findViewById(android.support.v4.R.id.title);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.sr_grey6));

        ImageView icon = (ImageView) unselectedView.findViewById(R.id.logo);
        // Tab 0's icon is tinted grey when unselected. Every other icon has its filter cleared, so
        // it shows its own drawable colours.
        if (position >= 1) {
            icon.clearColorFilter();
            if (position == 2) {
                TextView nbMessagesCount = (TextView) unselectedView.findViewById(R.id.nbMessagesCount);
                nbMessagesCount.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            }
        }
        else {
            icon.setColorFilter(ContextCompat.getColor(getContext(), R.color.sr_grey6), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Shows the unread message count on the message tab (position 2); nothing when there is none.
     */
    public void setMessagesCount(int count) {
        TabLayout.Tab tab = binding.tabLayout.getTabAt(2);
        if (tab != null && tab.getCustomView() != null) {
            ((TextView) tab.getCustomView().findViewById(R.id.nbMessagesCount)).setText(count > 0 ? String.valueOf(count) : "");
        }
    }

    /**
     * Takes a View visibility constant, not a boolean. The tabs and the gradient above them always
     * change together.
     */
    public void setTabsVisibility(int isVisible) {
        binding.tabLayout.setVisibility(isVisible);
        binding.menuGradient.setVisibility(isVisible);
    }
}
