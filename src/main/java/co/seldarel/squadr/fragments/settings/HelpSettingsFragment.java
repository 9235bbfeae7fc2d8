/*
 * Settings version of the help carousel. onCreate puts an eight-page HelpPagerAdapter into the
 * adapter field inherited from HelpBaseFragment. onCreateView reuses the base layout, hides its
 * title and top gradient, narrows the pager indicator and adds a page listener. Each page inflates
 * item_help_base, fills its ViewStub with layout_help_settings through the inherited inflateStub
 * callback, and sets the title, image and description for its position.
 */
package co.seldarel.squadr.fragments.settings;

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
import co.seldarel.squadr.databinding.LayoutHelpSettingsBinding;
import co.seldarel.squadr.fragments.help.HelpBaseFragment;

import com.norbsoft.typefacehelper.TypefaceHelper;

public class HelpSettingsFragment extends HelpBaseFragment {

    /**
     * Page views are their own keys: instantiateItem adds and returns the inflated root,
     * isViewFromObject compares by identity, and destroyItem removes that same view.
     */
    private class HelpPagerAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // Fixed page count. Positions 0 to 7 each have a case below; a position without a case
            // would leave its stub uninflated and the description at its layout text.
            return 8;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) container.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ItemHelpBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_help_base, container, false);

            // The cases differ only in content. Pages 1 and 6 also reveal a settings image
            // (settingsImage and settingsImageAlt), and page 7 shows a second, coloured image.
            switch (position) {
                case 0:
                    // The callback binds the view inflated from the stub, so the
                    // layout_help_settings fields can be set through their binding.
                    inflateStub((ViewStub) binding.getRoot().findViewById(R.id.help_content), R.layout.layout_help_settings,
                            (viewStub, view) -> {
                                LayoutHelpSettingsBinding helpBinding = DataBindingUtil.bind(view);
                                helpBinding.helpTitle.setText(R.string.settings_help_run_title);
                                helpBinding.helpImage.setImageResource(R.drawable.sr_help_run);
                            });
                    binding.helpText.setText(R.string.settings_help_run_description);
                    break;
                case 1:
                    inflateStub((ViewStub) binding.getRoot().findViewById(R.id.help_content), R.layout.layout_help_settings,
                            (viewStub, view) -> {
                                LayoutHelpSettingsBinding helpBinding = DataBindingUtil.bind(view);
                                helpBinding.helpTitle.setText(R.string.signin_squad_team_title);
                                helpBinding.helpImage.setImageResource(R.drawable.sr_help_team);
                                helpBinding.settingsImage.setVisibility(View.VISIBLE);
                            });
                    binding.helpText.setText(R.string.settings_help_team_description);
                    break;
                case 2:
                    inflateStub((ViewStub) binding.getRoot().findViewById(R.id.help_content), R.layout.layout_help_settings,
                            (viewStub, view) -> {
                                LayoutHelpSettingsBinding helpBinding = DataBindingUtil.bind(view);
                                helpBinding.helpTitle.setText(R.string.settings_help_leaderboard_title);
                                helpBinding.helpImage.setImageResource(R.drawable.sr_help_leaderboard);
                            });
                    binding.helpText.setText(R.string.settings_help_leaderboard_description);
                    break;
                case 3:
                    inflateStub((ViewStub) binding.getRoot().findViewById(R.id.help_content), R.layout.layout_help_settings,
                            (viewStub, view) -> {
                                LayoutHelpSettingsBinding helpBinding = DataBindingUtil.bind(view);
                                helpBinding.helpTitle.setText(R.string.settings_help_points_title);
                                helpBinding.helpImage.setImageResource(R.drawable.sr_help_points);
                            });
                    binding.helpText.setText(R.string.settings_help_points_description);
                    break;
                case 4:
                    inflateStub((ViewStub) binding.getRoot().findViewById(R.id.help_content), R.layout.layout_help_settings,
                            (viewStub, view) -> {
                                LayoutHelpSettingsBinding helpBinding = DataBindingUtil.bind(view);
                                helpBinding.helpTitle.setText(R.string.squad_blazons_title);
                                helpBinding.helpImage.setImageResource(R.drawable.sr_help_blasons);
                            });
                    binding.helpText.setText(R.string.settings_help_blasons_description);
                    break;
                case 5:
                    inflateStub((ViewStub) binding.getRoot().findViewById(R.id.help_content), R.layout.layout_help_settings,
                            (viewStub, view) -> {
                                LayoutHelpSettingsBinding helpBinding = DataBindingUtil.bind(view);
                                helpBinding.helpTitle.setText(R.string.settings_help_energy_title);
                                helpBinding.helpImage.setImageResource(R.drawable.sr_home_boost);
                            });
                    binding.helpText.setText(R.string.settings_help_energy_description);
                    break;
                case 6:
                    inflateStub((ViewStub) binding.getRoot().findViewById(R.id.help_content), R.layout.layout_help_settings,
                            (viewStub, view) -> {
                                LayoutHelpSettingsBinding helpBinding = DataBindingUtil.bind(view);
                                helpBinding.helpTitle.setText(R.string.settings_help_mission_title);
                                helpBinding.helpImage.setImageResource(R.drawable.sr_help_mission);
                                helpBinding.settingsImageAlt.setVisibility(View.VISIBLE);
                            });
                    binding.helpText.setText(R.string.settings_help_mission_description);
                    break;
                case 7:
                    inflateStub((ViewStub) binding.getRoot().findViewById(R.id.help_content), R.layout.layout_help_settings,
                            (viewStub, view) -> {
                                LayoutHelpSettingsBinding helpBinding = DataBindingUtil.bind(view);
                                helpBinding.helpTitle.setText(R.string.settings_help_chat_title);
                                helpBinding.helpImage.setImageResource(R.drawable.sr_help_chat);
                                helpBinding.helpImageColor.setImageResource(R.drawable.sr_help_chat2);
                                helpBinding.helpImageColor.setVisibility(View.VISIBLE);
                            });
                    binding.helpText.setText(R.string.settings_help_chat_description);
                    break;
            }
            // The page is attached to the container, then the typeface helper is applied to its
            // view tree, and the same root is returned as the page key.
            container.addView(binding.getRoot());
            TypefaceHelper.typeface(binding.getRoot());
            return binding.getRoot();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the root that instantiateItem returned for this position.
            container.removeView((View) object);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigned in onCreate, which runs before onCreateView, so the field already holds this
        // adapter when super.onCreateView runs.
        adapter = new HelpPagerAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Re-binds the base fragment's root to reach its views; if bind returns null, the base
        // view is returned unchanged.
        FragmentHelpBaseBinding binding = DataBindingUtil.bind(v);
        if (binding != null) {
            binding.titleContainer.setVisibility(View.GONE);
            binding.gradientTop.setVisibility(View.GONE);

            ViewGroup.LayoutParams layoutParams = binding.pagerIndicator.getLayoutParams();
            // LayoutParams width is in pixels, so 300 looks physically smaller on denser screens.
            layoutParams.width = 300;
            binding.pagerIndicator.setLayoutParams(layoutParams);

            binding.helpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // onPageScrolled reports the leftmost visible page on every scroll frame;
                    // during a swipe from 2 to 3 it keeps passing 2 until page 3 has settled.
                    showPage(position);
                    switch(position) {
                        case 0:
                            break;
                        case 1:
                            break;
                        case 2:
                            break;
                        case 3:
                            break;
                        case 4:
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

            v = binding.getRoot();
        }

        return v;
    }

}
