/*
 * Provides a paged help screen that subclasses fill through the protected adapter, which must be
 * set before onCreateView. Forward and back buttons move the pager one page and call showPage at
 * once. Pager scrolling also calls showPage. showPage keeps the page indicator, the button
 * visibility and currentPage in step. The host activity must be MainActivity, whose status bar
 * height pads the top.
 */
package co.seldarel.squadr.fragments.help;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.MainActivity;
import co.seldarel.squadr.databinding.FragmentHelpBaseBinding;
import co.seldarel.squadr.fragments.BaseFragment;

import com.norbsoft.typefacehelper.TypefaceHelper;

public abstract class HelpBaseFragment extends BaseFragment {
    private FragmentHelpBaseBinding binding;
    /**
     * The last page passed to showPage, which the buttons use as the base for their next or
     * previous page.
     */
    private int currentPage;
    protected PagerAdapter adapter;

    public HelpBaseFragment() {
        super();
        currentPage = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_help_base, container, false);
        // The cast requires the hosting activity to be MainActivity.
        binding.getRoot().setPadding(0, ((MainActivity) getActivity()).getStatusBarHeight(), 0, 0);
        binding.helpPager.setAdapter(adapter);
        binding.pagerIndicator.setViewPager(binding.helpPager);
        binding.pagerIndicator.setActivePage(currentPage);
        binding.pagerIndicator.bringToFront();
        binding.bottom.bringToFront();
        binding.setDark(getString(R.string.THEME).equals("dark"));
        binding.primaryButton.setOnClickListener(v -> {
            // showPage is called directly so the indicator and buttons update at once instead of
            // waiting for a scroll callback.
            binding.helpPager.setCurrentItem(currentPage + 1);
            showPage(currentPage + 1);
        });

        binding.secondaryButton.setOnClickListener(v -> {
            binding.helpPager.setCurrentItem(currentPage - 1);
            showPage(currentPage - 1);
        });
        binding.helpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The position given here is the page at the left edge during a drag, so the
                // indicator and buttons follow the drag on every scroll callback.
                showPage(position);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        TypefaceHelper.typeface(binding.getRoot());
        return binding.getRoot();
    }

    protected void showPage(int position) {
        binding.pagerIndicator.setActivePage(position);

        // The GONE checks come after the VISIBLE ones and win on the edges. With two pages,
        // position 0 hides back and shows forward, and position 1 shows back and hides forward.
        // With one page both buttons are hidden.
        if (position > 0)
            binding.secondaryButton.setVisibility(View.VISIBLE);
        if (position < adapter.getCount() - 1)
            binding.primaryButton.setVisibility(View.VISIBLE);
        if (position == 0)
            binding.secondaryButton.setVisibility(View.GONE);
        if (position == adapter.getCount() - 1)
            binding.primaryButton.setVisibility(View.GONE);
        currentPage = position;
    }

    // Inflates the given layout into the stub; the listener is notified once it is inflated.
    protected static void inflateStub(ViewStub stub, int layoutID, ViewStub.OnInflateListener onInflateListener) {
        // The listener is registered before inflate, because inflate fires it at once with the new
        // view.
        stub.setOnInflateListener(onInflateListener);
        stub.setLayoutResource(layoutID);
        stub.inflate();
    }
}
