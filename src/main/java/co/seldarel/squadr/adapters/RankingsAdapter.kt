/*
 * Drives an expandable leaderboard list in which each group header is one medal tier and the child
 * rows are battle results. setMedals and setBattleResults replace the two backing lists and redraw
 * everything. A header tap collapses the open group, expands the tapped one, stores it in
 * selectedPosition and asks the presenter's rankings repository to load that medal's rank range.
 * Every group shows the same battleResults list, paired with its own medal image. Colors follow
 * the THEME string resource, and the user's own squad is highlighted in the accent color.
 */
package co.seldarel.squadr.adapters

import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.support.constraint.ConstraintSet
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.accessmodels.bodyrequests.ParamsRankingsSection
import co.seldarel.squadr.databinding.ItemChildLeaderboardRankLeagueBinding
import co.seldarel.squadr.databinding.ItemSectionLeaderboardBinding
import co.seldarel.squadr.models.league.BattleResult
import co.seldarel.squadr.models.league.BattleResultType
import co.seldarel.squadr.models.referentials.Medal
import co.seldarel.squadr.presenters.RankingPresenter
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter

class RankingsAdapter(private val presenter: RankingPresenter, private val expandableItemAdapter: RecyclerViewExpandableItemManager) : AbstractExpandableItemAdapter<RankingsAdapter.HeaderViewHolder, RankingsAdapter.ChildViewHolder>() {
    /**
     * One entry per group, and the group position is the list index; it starts empty, so no groups
     * exist until setMedals is called.
     */
    private var medals: List<Medal> = listOf()
    /**
     * Shared by every group: while non-empty it sets each group's child count and supplies the
     * rows, whichever group is expanded.
     */
    private var battleResults: List<BattleResult> = listOf()

    init {
        // Group ids come from getGroupId and child ids from getChildId.
        this.setHasStableIds(true)
    }

    /**
     * Index of the last header tapped; -1 means no header has been tapped yet, so the first tap on
     * any header takes the load branch.
     */
    var selectedPosition = -1


    override fun getGroupCount(): Int {
        return medals.size
    }

    override fun getChildCount(groupPosition: Int): Int {
        return when {
            battleResults.isNotEmpty() -> battleResults.size
            else -> {
                val minRank = medals[groupPosition].minRank
                val maxRank = medals[groupPosition].maxRank
                // Used only while no battle results are loaded: the count spans the medal's
                // inclusive rank range, e.g. minRank 4 and maxRank 6 give 3 rows, and a null bound
                // gives 0. Such rows are not filled in, because onBindChildViewHolder skips
                // binding when battleResults is empty.
                if(minRank != null && maxRank != null) maxRank - minRank + 1 else 0
            }
        }
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // The id is the sum of both positions plus 10.
        return 10L + groupPosition + childPosition
    }

    override fun onCreateGroupViewHolder(group: ViewGroup?, viewType: Int): HeaderViewHolder {
        // The inflater comes from the parent's context, so a null parent makes the cast throw.
        val headerBinding = ItemSectionLeaderboardBinding.inflate(group?.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, group, false)
        return HeaderViewHolder(headerBinding.root)
    }


    override fun onCreateChildViewHolder(group: ViewGroup?, viewType: Int): ChildViewHolder {
        val childBinding = ItemChildLeaderboardRankLeagueBinding.inflate(group?.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, group, false)
        return ChildViewHolder(childBinding.root)
    }

    override fun onBindGroupViewHolder(holder: HeaderViewHolder, position: Int, viewType: Int) {
        val medal = medals[position]
        // Gets back the binding created when the view was inflated in onCreateGroupViewHolder.
        val binding = DataBindingUtil.getBinding(holder.itemView) as ItemSectionLeaderboardBinding
        // 50 is the binding variable id of the medal
        binding.setVariable(50, medal)

        // Only the exact string "dark" selects the dark palette; any other value gets the light
        // header colors.
        if(binding.getRoot().getContext().getString(R.string.THEME).equals("dark")) {
            binding.container.background.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dark_header), PorterDuff.Mode.SRC_ATOP));
            binding.sectionTitle.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dark_background_text));
            binding.maxRankText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dark_background_text));
            binding.minRankText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dark_background_text));
            binding.separator.background.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dark_background_text), PorterDuff.Mode.SRC_ATOP))
        } else {
            binding.container.background.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.light_header), PorterDuff.Mode.SRC_ATOP));
            binding.sectionTitle.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dark_background));
            binding.maxRankText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dark_background));
            binding.minRankText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dark_background));
            binding.separator.background.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.dark_background), PorterDuff.Mode.SRC_ATOP))
        }
        // Null bounds count as 0, so a single-rank tier such as 1 to 1, or a medal with both
        // bounds missing, hides the separator and the max rank text.
        val  minRank = medal.minRank ?: 0
        val maxRank = medal.maxRank ?: 0;
        if (minRank == maxRank) {
            binding.separator.visibility = View.GONE;
            binding.maxRankText.visibility = View.GONE;
        } else {
            binding.separator.visibility = View.VISIBLE;
            binding.maxRankText.visibility = View.VISIBLE;
        }
        // The title uses the entry matching the user's language and stops at it. An "en" entry is
        // a fallback that a later match overrides. With neither, the title is not set here.
        if (medal.name != null && medal.name!!.size > 0) {
            for (translation in medal.name!!) {
                if (translation.getLanguage() != null) {
                    if (translation.getLanguage() == presenter.user.language) {
                        binding.sectionTitle.text = translation.getName();
                        break;
                    }
                    if (translation.getLanguage() == "en") {
                        binding.sectionTitle.text = translation.getName();
                    }
                }
            }
        }
        // constraint anchors: 3 = top, 4 = bottom, 6 = start, 7 = end
        val set = ConstraintSet()
        // An expanded header shows an up arrow, hides the medal image and rank limit, and centers
        // the title by pinning its start and end to container_section. Cloning the container first
        // keeps its other constraints.
        if(expandableItemAdapter.isGroupExpanded(position)) {
            binding.arrow.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.sr_arrow_up))
            binding.medalImage.visibility = View.GONE
            binding.rankLimit.visibility = View.GONE
            set.clone(binding.container)
            set.connect(R.id.section_title, 6, R.id.container_section, 6, 0)
            set.connect(R.id.section_title, 7, R.id.container_section, 7, 0)
            set.applyTo(binding.container)
        }
        else {
            // A collapsed header pins the title vertically to the container and after rank_limit.
            // Clearing its end anchor undoes the centering left from the expanded layout.
            binding.arrow.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.sr_arrow_down))
            binding.medalImage.visibility = View.VISIBLE
            binding.rankLimit.visibility = View.VISIBLE
            set.clone(binding.container)
            set.connect(R.id.section_title, 3, R.id.container_section, 3, 0)
            set.connect(R.id.section_title, 4, R.id.container_section, 4, 0)
            set.connect(R.id.section_title, 6, R.id.rank_limit, 7, 0)
            set.clear(R.id.section_title, 7)
            set.applyTo(binding.container)
        }

        // The listener keeps this bind's position and rank bounds, so a load requests the range
        // shown on this header.
        holder.itemView.setOnClickListener {
            // Tapping a different header collapses everything before expanding, so at most one
            // group stays open. It then sends the user and company ids with the tier's bounds to
            // the repository.
            if (selectedPosition != position) {
                expandableItemAdapter.collapseAll()
                expandableItemAdapter.expandGroup(position)
                selectedPosition = position
                val paramSections = ParamsRankingsSection()
                paramSections.userId = presenter.user.user_id
                paramSections.companyId = presenter.user.profile.company.company_id
                presenter.rankingsRepository.loadRankingsSection(paramSections, minRank, maxRank)
            } else {
                if (expandableItemAdapter.isGroupExpanded(selectedPosition)) {
                    expandableItemAdapter.collapseAll();
                } else {
                    expandableItemAdapter.expandGroup(position);
                }
            }
        }
    }

    override fun onBindChildViewHolder(holder: ChildViewHolder, groupPosition: Int, childPosition: Int, viewType: Int) {
        // Skips rows past the end of the result list and the rank-range placeholder rows used
        // while no results are loaded.
        if(battleResults.isNotEmpty() && childPosition < battleResults.size) {
            val battleResult = battleResults[childPosition]
            val binding = DataBindingUtil.getBinding(holder.itemView) as ItemChildLeaderboardRankLeagueBinding
            binding.rankLeague.text = battleResult.rank_league.toString()
            binding.pointsMonthSquad.text = battleResult.pointsMonth
            binding.squadName.text = battleResult.name
            // 86 and 55 are the binding variable ids of the squad image and the medal image
            binding.setVariable(86, battleResult.image_id)
            // The medal image comes from the row's group, while the row data comes from the shared
            // list.
            binding.setVariable(55, medals.get(groupPosition).imageId)
            if(binding.getRoot().getContext().getString(R.string.THEME).equals("dark")) {
                binding.squadName.setTextColor(ContextCompat.getColor(presenter.getContext(), android.R.color.white));
                binding.rankLeague.setTextColor(ContextCompat.getColor(presenter.getContext(), android.R.color.white));
                binding.pointsMonthSquad.setTextColor(ContextCompat.getColor(presenter.getContext(), android.R.color.white));
                binding.pointsMonthLabel.setTextColor(ContextCompat.getColor(presenter.getContext(), android.R.color.white));
            } else {
                binding.squadName.setTextColor(ContextCompat.getColor(presenter.getContext(), R.color.dark_background_text));
                binding.rankLeague.setTextColor(ContextCompat.getColor(presenter.getContext(), R.color.dark_background_text));
                binding.pointsMonthSquad.setTextColor(ContextCompat.getColor(presenter.getContext(), R.color.dark_background_text));
                binding.pointsMonthLabel.setTextColor(ContextCompat.getColor(presenter.getContext(), R.color.dark_background_text));
            }
            // This runs after the theme colors, so the accent color wins on the row whose id
            // equals the user's squad id; an empty squad id highlights nothing.
            presenter.user?.let {
                if (!TextUtils.isEmpty(it.getSquadId())) {
                    if (it.getSquadId()!!.contentEquals(battleResult.getId())) {
                        binding.rankLeague.setTextColor(ContextCompat.getColor(presenter.getContext(), R.color.colorAccent));
                        binding.squadName.setTextColor(ContextCompat.getColor(presenter.getContext(), R.color.colorAccent));
                        binding.pointsMonthSquad.setTextColor(ContextCompat.getColor(presenter.getContext(), R.color.colorAccent));
                        binding.pointsMonthLabel.setTextColor(ContextCompat.getColor(presenter.getContext(), R.color.colorAccent));
                    }
                }
            }
            // Only the last result row hides its separator.
            if (childPosition != battleResults.size - 1) {
                binding.separatorBattleResult.visibility = View.VISIBLE;
            } else {
                binding.separatorBattleResult.visibility = View.GONE;
            }

            // Only squad-type results react to a tap, passing result_id to the presenter's
            // showError.
            holder.itemView.setOnClickListener {
                if(battleResult.result_type == BattleResultType.squad) {
                    presenter.showError(battleResult.result_id)
                }
            }
        }
    }

    /**
     * Expanding and collapsing are allowed from any point on any header.
     */
    override fun onCheckCanExpandOrCollapseGroup(holder: HeaderViewHolder, groupPosition: Int, x: Int, y: Int, expand: Boolean): Boolean {
        return true
    }

    /**
     * Replaces the groups and redraws the whole list.
     */
    fun setMedals(items: List<Medal>) {
        this.medals = items
        notifyDataSetChanged()
    }

    /**
     * Changes the rows of every group at once, since all groups read this list.
     */
    fun setBattleResults(items: List<BattleResult>)  {
        this.battleResults = items
        notifyDataSetChanged()
    }

    /**
     * The holders keep only the root view; the binding is read back from itemView on each bind.
     */
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
