/*
 * Single-choice list of squads shown during signup. setSquads loads the list, sizes a parallel
 * boolean array of selection flags and clears any choice. Binding styles each row as selected or
 * plain, and a tap moves the selection, records the squad id for getSelectedSquadId and passes the
 * selected colour to the SignupFullView listener.
 */
package co.seldarel.squadr.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.databinding.ItemSignUpSquadsBinding;
import co.seldarel.squadr.models.runner.Squad;
import co.seldarel.squadr.views.welcome.SignupFullView;

import java.util.ArrayList;
import java.util.List;

public class SquadSelectAdapter extends RecyclerView.Adapter<SquadSelectAdapter.SquadViewHolder> {
    /**
     * One flag per squad at the same index as squads; null until setSquads first runs.
     */
    private boolean[] selectedFlags;
    private boolean darkTheme;
    /**
     * -1 means nothing is selected; otherwise this is the index whose flag is true.
     */
    private int selectedPosition = -1;
    private int selectedColor;
    private List<Squad> squads;
    private SignupFullView listener;
    private String selectedSquadId;

    @Override
    public co.seldarel.squadr.adapters.SquadSelectAdapter.SquadViewHolder onCreateViewHolder(ViewGroup p, int typeView) {
        SquadViewHolder holder = inflateViewHolder(p, typeView);
        return holder;
    }

    @Override
    public void onBindViewHolder(co.seldarel.squadr.adapters.SquadSelectAdapter.SquadViewHolder p, int i) {
        bindSquad(p, i);
    }

    public SquadSelectAdapter(SignupFullView listener, int c) {
        this.listener = listener;
        this.selectedColor = c;

        // The theme is read once here from the listener's THEME string; only "dark" selects the
        // dark colours.
        String theme = listener.getString(R.string.THEME);
        darkTheme = theme.equals("dark");

        this.squads = new ArrayList<>();
        this.selectedSquadId = null;
    }

    // VIEW HOLDER

    class SquadViewHolder extends RecyclerView.ViewHolder {

        public SquadViewHolder(View v) {
            super(v);
        }
    }

    public SquadViewHolder inflateViewHolder(ViewGroup parent, int typeView) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ItemSignUpSquadsBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_sign_up_squads, parent, false);

        return new SquadViewHolder(binding.getRoot());
    }

    public void bindSquad(SquadViewHolder p, int pos) {
        Squad squad = squads.get(pos);

        if (squad != null) {
            ItemSignUpSquadsBinding binding = DataBindingUtil.getBinding(p.itemView);
            binding.setSquad(squad);

            if (this.selectedFlags != null && this.selectedFlags[pos]) {
                binding.squadNameText.setTextColor(selectedColor);
                // The drawable is set before the colour filter so the filter lands on the new
                // background, not on the one being replaced.
                binding.getRoot().setBackgroundResource(R.drawable.layout_rounded_transparent_stroke_white);
                binding.getRoot().getBackground().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(p.itemView.getContext(), R.color.colorAccent), PorterDuff.Mode.MULTIPLY));
            } else {
                binding.getRoot().setBackgroundResource(R.drawable.layout_rounded_white);

                // Plain rows follow the theme: white text on the dark header tint, or black text
                // on the light header tint.
                if (darkTheme) {
                    binding.squadNameText.setTextColor(Color.WHITE);
                    binding.getRoot().getBackground().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(p.itemView.getContext(), R.color.dark_header), PorterDuff.Mode.MULTIPLY));
                } else {
                    binding.squadNameText.setTextColor(Color.BLACK);
                    binding.getRoot().getBackground().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(p.itemView.getContext(), R.color.light_header), PorterDuff.Mode.MULTIPLY));
                }
            }

            p.itemView.setOnClickListener( v ->
            {
                // Clears the previous choice and rebinds that row so it redraws plain; e.g. with
                // row 2 selected, tapping row 5 resets flag 2, calls notifyItemChanged(2), then
                // sets flag 5 and selectedPosition 5. Tapping the selected row again clears and
                // resets the same flag, leaving it selected.
                if (this.selectedPosition >= 0) {
                    selectedFlags[this.selectedPosition] = false;
                    notifyItemChanged(this.selectedPosition);
                }
                this.selectedPosition = pos;
                selectedFlags[this.selectedPosition] = true;

                // The tapped row is restyled directly here rather than through notifyItemChanged,
                // with the same look bindSquad gives a flagged row.
                binding.squadNameText.setTextColor(selectedColor);
                binding.getRoot().setBackgroundResource(R.drawable.layout_rounded_transparent_stroke_white);
                binding.getRoot().getBackground().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(p.itemView.getContext(), R.color.colorAccent), PorterDuff.Mode.MULTIPLY));
                this.selectedSquadId = squad.squad_id;
                // Passes the selected colour to the signup view's tintButton on every tap.
                listener.tintButton(selectedColor);
            });

            com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding.getRoot());
        }
    }

    public void setSquads(List<Squad> squads) {
        this.squads.clear();
        if (squads != null) {
            this.squads.addAll(squads);
            // The flag array takes the new list's size, dropping any earlier selection; a null
            // list gives an empty array and an empty adapter.
            this.selectedFlags = new boolean[squads.size()];
        }
        else selectedFlags = new boolean[0];

        selectedPosition = -1;
        selectedSquadId = null;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.squads != null ? this.squads.size() : 0;
    }

    @Override
    public long getItemId(int i) {
        return this.squads.get(i).squad_id.hashCode();
    }

    /**
     * Returns null until a row is tapped, and again after each setSquads.
     */
    public String getSelectedSquadId() {
        return this.selectedSquadId;
    }
}
