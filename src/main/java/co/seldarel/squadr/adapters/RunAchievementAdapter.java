/*
 * Feeds a list of run achievements to an AdapterView, building each row from the achievement item
 * binding with an accent-coloured background. setAchievements keeps the caller's list by reference
 * and refreshes the view; until then getCount reports 0.
 */
package co.seldarel.squadr.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.databinding.AchievementItemBinding;
import co.seldarel.squadr.models.run.RunAchievement;

import java.util.ArrayList;

public class RunAchievementAdapter extends BaseAdapter {
    private ArrayList<RunAchievement> achievements;

    @Override
    public Object getItem(int position) {
        return getAchievement(position);
    }

    @Override
    public int getCount() {
        if (this.achievements == null) return 0;
        return this.achievements.size();
    }

    public RunAchievementAdapter() {

    }

    public void setAchievements(ArrayList<RunAchievement> achievements) {
        this.achievements = achievements;

        notifyDataSetChanged();
    }

    public RunAchievement getAchievement(int i) {
        return this.achievements.get(i);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids here cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater vi = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AchievementItemBinding binding = AchievementItemBinding.inflate(vi, viewGroup, false);
        binding.setAchievement(this.achievements.get(i));
        // The accent is resolved through the row's own context, so it follows that context's
        // resources.
        binding.layoutRoot.setBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorAccent));

        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding.getRoot());

        return binding.getRoot();
    }
}
