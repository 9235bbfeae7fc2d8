/*
 * Feeds a four-page home pager. Each position maps to a new container fragment and to a title read
 * from string resources. FragmentStatePagerAdapter calls getItem only when it has no saved
 * fragment for a position, and it keeps the state of pages it destroys.
 */
package co.seldarel.squadr.customs;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.fragments.ActivityContainerFragment;
import co.seldarel.squadr.fragments.ChatContainerFragment;
import co.seldarel.squadr.fragments.HomeContainerFragment;
import co.seldarel.squadr.fragments.settings.SettingsContainerFragment;

public class HomePagerAdapter extends FragmentStatePagerAdapter {

    private final Resources resources;

    /**
     * The resources are used only to look up page titles.
     */
    public HomePagerAdapter(Resources resources, FragmentManager fm) {
        super(fm);
        this.resources = resources;
    }

    @Override
    public Fragment getItem(int position) {

        // Positions 0 to 3 map to home, activity, chat and settings. Any other position returns
        // null, which getCount keeps the pager from asking for.
        switch (position) {
            case 0:
                return new HomeContainerFragment();
            case 1:
                return new ActivityContainerFragment();
            case 2:
                return new ChatContainerFragment();
            case 3:
                return new SettingsContainerFragment();
        }
        return null;
    }

    @Override
    public int getCount() {
        // This count must match the cases in getItem and getPageTitle. A larger value would make
        // getItem return null.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles follow the same position order as getItem.
        switch (position) {
            case 0:
                return resources.getString(R.string.bottomMenu_home);
            case 1:
                return resources.getString(R.string.bottomMenu_activity);
            case 2:
                return resources.getString(R.string.bottomMenu_message);
            case 3:
                return resources.getString(R.string.action_settings);
        }
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Super returns either a fragment already held for this position or a new one from
        // getItem, restored from saved state if there is any.
        Fragment f = (Fragment) super.instantiateItem(container, position);

        return f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);

    }
}
