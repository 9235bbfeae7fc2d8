/*
 * Lists run achievements for the statistics screen in an AdapterView, binding each entry into the
 * item_statistics_achievement layout and applying the typeface helper. The list passed to
 * setAchievements is kept by reference; before that call getCount returns 0.
 */
package co.seldarel.squadr.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.databinding.StatisticsAchievementItemBinding;
import co.seldarel.squadr.models.run.RunAchievement;

import java.util.ArrayList;

public class StatisticsAchievementAdapter extends BaseAdapter {
    ArrayList<RunAchievement> achievements;

    @Override
    public Object getItem(int position) {
        return getAchievement(position);
    }

    @Override
    public int getCount() {
        if (this.achievements == null) return 0;
        return this.achievements.size();
    }

    public void setAchievements(ArrayList<RunAchievement> achievements) {
        this.achievements = achievements;
        notifyDataSetChanged();
    }

    public RunAchievement getAchievement(int i) {
        // Reads the list directly with no bounds or null check, so it is only valid for positions
        // below getCount after setAchievements.
        return this.achievements.get(i);
    }

    @Override
    public long getItemId(int i) { return 0; }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a new row each time and does not read the view argument.
        LayoutInflater vi = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        StatisticsAchievementItemBinding binding = DataBindingUtil.inflate(vi, R.layout.item_statistics_achievement, viewGroup, false);
        binding.setAchievement(this.achievements.get(i));

        View view1 = binding.getRoot();
        com.norbsoft.typefacehelper.TypefaceHelper.typeface(view1);

        return view1;
    }
}
