/*
 * Builds a two-page help screen on the base pager: a running page and a points page. onCreate
 * supplies the adapter before the base onCreateView needs it. onCreateView then binds the base
 * view again to reach the title and adds a second page listener that changes the title per page.
 * The adapter builds each page from an item layout whose stub is filled with the home help layout,
 * with an image and text chosen by position.
 */
package co.seldarel.squadr.fragments.help;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.databinding.FragmentHelpBaseBinding;
import co.seldarel.squadr.databinding.ItemHelpBaseBinding;
import co.seldarel.squadr.databinding.LayoutHelpHomeBinding;

import com.norbsoft.typefacehelper.TypefaceHelper;

public class HelpHomeFragment extends HelpBaseFragment {
    private FragmentHelpBaseBinding binding2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set here, before the base onCreateView hands the adapter to the pager.
        adapter = new HelpPagerAdapter();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view made by the base class to reach titleText; if binding returns null, the
        // base view is returned unchanged.
        binding2 = DataBindingUtil.bind(view);
        if (binding2 != null) {
            binding2.titleText.setText(R.string.help_title_home_1);
            // Runs alongside the base class's listener, so showPage is called by both. This one
            // also switches the title between the two pages, and any other position keeps the
            // current title.
            binding2.helpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    showPage(position);
                    switch (position) {
                        case 0:
                            binding2.titleText.setText(R.string.help_title_home_1);
                            break;
                        case 1:
                            binding2.titleText.setText(R.string.help_title_home_2);
                            break;
                    }
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            TypefaceHelper.typeface(binding2.getRoot());
            return binding2.getRoot();
        } else return view;
    }

    private class HelpPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Two pages, matching the two cases handled in instantiateItem and in the title
            // switch.
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page's root view as its key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, then added to the container explicitly below;
            // destroyItem removes the same root view.
            ItemHelpBaseBinding item = DataBindingUtil.inflate((LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.item_help_base, container, false);
            switch (position) {
                case 0:
                    // The image can only be set in the inflate callback, because the layout
                    // replacing the stub exists only from then on.
                    HelpBaseFragment.inflateStub((ViewStub) item.getRoot().findViewById(R.id.help_content), R.layout.layout_help_home, (stub, inflated) -> {
                        LayoutHelpHomeBinding layoutItemBinding = DataBindingUtil.bind(inflated);
                        layoutItemBinding.helpHomeImage.setImageResource(R.drawable.sr_help_run);
                    });
                    item.helpText.setText(R.string.settings_help_run_description);
                    break;
                case 1:
                    HelpBaseFragment.inflateStub((ViewStub) item.getRoot().findViewById(R.id.help_content), R.layout.layout_help_home, (stub, inflated) -> {
                        LayoutHelpHomeBinding layoutItemBinding = DataBindingUtil.bind(inflated);
                        layoutItemBinding.helpHomeImage.setImageResource(R.drawable.sr_help_points);
                    });
                    item.helpText.setText(R.string.settings_help_points_description);
                    break;
            }
            container.addView(item.getRoot());
            TypefaceHelper.typeface(item.getRoot());
            return item.getRoot();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
