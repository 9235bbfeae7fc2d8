/*
 * Draws one bar per user showing their points as a share of a maximum: the league total and league
 * maximum, or the overall total and maximum, depending on the flag given to setUsers. Each bind
 * rounds the share to two decimals, turns it into a bar width scaled by widthScale and a
 * percentage label, and highlights the current user in the accent colour.
 */
package co.seldarel.squadr.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.databinding.StatisticsDistributionItemBinding;
import co.seldarel.squadr.models.runner.User;

import java.util.List;

public class StatisticsDistributionAdapter extends RecyclerView.Adapter<StatisticsDistributionAdapter.StatisticsViewHolder> {
    List<User> users;
    /**
     * Divisor for league totals; it comes from the constructor's first argument, while maxPoints
     * comes from the second.
     */
    private int leagueMaxPoints;
    private int maxPoints;

    @Override
    public co.seldarel.squadr.adapters.StatisticsDistributionAdapter.StatisticsViewHolder onCreateViewHolder(ViewGroup p, int typeView) {
        StatisticsViewHolder holder = inflateViewHolder(p, typeView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final co.seldarel.squadr.adapters.StatisticsDistributionAdapter.StatisticsViewHolder holder, int i) {
        bindItem(holder, i);
    }

    private boolean isLeague;
    /**
     * Multiplier from bar units to pixels; a share of 1 spans 210 units.
     */
    private final float widthScale;
    private String currentUserId;

    public StatisticsDistributionAdapter(int max1, int max2, float widthScale, String currentUserId) {
        this.maxPoints = max2;
        this.leagueMaxPoints = max1;
        this.widthScale = widthScale;
        this.currentUserId = currentUserId;
    }

    public void bindItem(StatisticsViewHolder p, int i) {
        User user = this.users.get(i);
        StatisticsDistributionItemBinding binding = DataBindingUtil.getBinding(p.view);

        int colorRes = ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorAccent);

        binding.setUser(user);
        binding.setPercentage(isLeague);

        double percentageDouble = 0.0;
        if (isLeague) {
            int total = user.statistics.getTotal_points_league();
            // A maximum of zero or less leaves the share at 0 instead of dividing by it; a total
            // above the maximum gives a share over 1, so a label above 100% and a longer bar.
            if (leagueMaxPoints > 0) percentageDouble = (double)total / (double)leagueMaxPoints;
        } else {
            int total = user.statistics.getTotal_points();
            if (maxPoints > 0) percentageDouble = (double)total / (double)maxPoints;
        }

        // Example: 37 points of 120 gives 0.3083, rounded to 0.31; the bar is round(0.31 × 210) =
        // 65 units, and with widthScale 2.0 the width is (int)(130 + 0.5) = 130 px, labelled
        // "31%".
        percentageDouble = Math.round(percentageDouble*100.0) / 100.0;

        int percentage = (int)Math.round(percentageDouble * 210.0);

        // Adding 0.5 before the cast rounds the scaled width to the nearest pixel for positive
        // values.
        binding.percentageImage.getLayoutParams().width = (int)((percentage * widthScale) + 0.5f);
        binding.percentageImage.setBackgroundColor(colorRes);
        binding.setLabel((int)Math.round(percentageDouble * 100.0) + "%");

        // Both branches set every colour and typeface they touch, so a recycled row does not keep
        // another user's highlight.
        if (currentUserId.equals(user.getId())) {
            binding.firstNameText.setTextColor(colorRes);
            binding.lastNameText.setTextColor(colorRes);
            binding.percentageText.setTextColor(colorRes);
            binding.labelText.setTextColor(colorRes);
            binding.pointsLabel.setTextColor(colorRes);

            binding.labelText.setTypeface(null, Typeface.BOLD);
            binding.firstNameText.setTypeface(null, Typeface.BOLD);
            binding.lastNameText.setTypeface(null, Typeface.BOLD);
        } else {
            binding.firstNameText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.sr_grey8));
            binding.lastNameText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.sr_grey8));
            binding.percentageText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.sr_grey8));
            binding.labelText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.sr_grey8));
            binding.pointsLabel.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.sr_grey8));

            binding.labelText.setTypeface(null, Typeface.NORMAL);
            binding.firstNameText.setTypeface(null, Typeface.NORMAL);
            binding.lastNameText.setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * users stays null until this runs, and getItemCount, bindItem and getItemId read it with no
     * null check, so this must be called before the list is shown. The list is kept by reference.
     */
    public void setUsers(List<User> users, boolean league) {
        this.users = users;
        this.isLeague = league;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }

    // VIEW HOLDER

    public static class StatisticsViewHolder extends RecyclerView.ViewHolder {

        public View view;

        public StatisticsViewHolder(View p) {
            super(p);
            this.view = p;
        }
    }

    public StatisticsViewHolder inflateViewHolder(ViewGroup parent, int typeView) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        StatisticsDistributionItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_squad_statistics_distribution, parent, false);

        // The typeface is applied once when the holder is created rather than on each bind.
        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding.getRoot());

        return new StatisticsViewHolder(binding.getRoot());
    }

    @Override
    public long getItemId(int position) {
        return this.users.get(position).user_id.hashCode();
    }
}
