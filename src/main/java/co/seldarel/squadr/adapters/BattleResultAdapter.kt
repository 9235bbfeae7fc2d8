/*
 * Shows a league ranking as a list of squad rows, filled by setResults, which drops rank-0
 * entries, sorts the rest and redraws everything. Each bind gets the row's data binding back from
 * the holder's root view and styles it from the RankingPresenter: dark or light text, an accent
 * highlight for the user's own squad, and up to three medal counters when medalsMode is on. Rows
 * fade in the first time a new, higher position is bound; lastAnimatedPosition tracks this, and
 * setResults resets it.
 */
package co.seldarel.squadr.adapters

import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.Typeface
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.databinding.ItemChildLeaderboardRankBinding
import co.seldarel.squadr.models.league.BattleResult
import co.seldarel.squadr.models.league.BattleResultType
import co.seldarel.squadr.presenters.RankingPresenter
import co.seldarel.squadr.tools.ViewUtils
import java.util.Collections

class BattleResultAdapter(private val presenter: RankingPresenter): RecyclerView.Adapter<BattleResultAdapter.BattleResultViewHolder>()
{
    /**
     * Holds only ranked entries in sorted order and is refilled only by setResults.
     */
    private var results: MutableList<BattleResult> = arrayListOf()
    /**
     * Highest position that has played the fade-in; -1 lets position 0 animate first.
     */
    private var lastAnimatedPosition = -1

    inner class BattleResultViewHolder(val itemview: View) : RecyclerView.ViewHolder(itemview)

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BattleResultViewHolder
    {
        val inflater = parent?.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding: ItemChildLeaderboardRankBinding = ItemChildLeaderboardRankBinding.inflate(inflater, parent, false)

        // Only the root view is kept in the holder, and onBindViewHolder recovers the binding from
        // it with DataBindingUtil.getBinding.
        return BattleResultViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: BattleResultViewHolder?, position: Int)
    {

        if(position < 0)
            return

        val binding = DataBindingUtil.getBinding<ItemChildLeaderboardRankBinding>(holder?.itemview)
        val result = results[position]

        // The listener is replaced on each bind so a recycled row acts for its current result.
        // Only squad-type results pass their result_id to presenter.showError.
        holder?.itemview?.setOnClickListener {
            if(result.result_type == BattleResultType.squad)
            {
                presenter.showError(result.result_id)
            }
        }

        if(presenter.isDarkMode)
            binding.rankText.setTextColor(Color.WHITE)
        else
            binding.rankText.setTextColor(Color.BLACK)


        // Matches the row whose id equals the user's squadId, and an empty or missing squadId
        // never matches. Both branches set colours again because recycled rows keep their last
        // ones.
        if(presenter.user != null && !TextUtils.isEmpty(presenter.user.squadId) && presenter.user.squadId.contentEquals(result.id)) {
            binding.squadName.setTextColor(ContextCompat.getColor(presenter.context, R.color.colorAccent))
            binding.squadName.setTypeface(null, Typeface.BOLD)
            binding.rankText.setTextColor(ContextCompat.getColor(presenter.context, R.color.colorAccent))
            ViewUtils.applyFont(binding.squadName, presenter.application.fontSet)
        }
        else
        {
            if(presenter.isDarkMode) {
                binding.squadName.setTextColor(Color.WHITE)
                binding.nbMedal1.setTextColor(Color.WHITE)
                binding.nbMedal2.setTextColor(Color.WHITE)
                binding.nbMedal3.setTextColor(Color.WHITE)
            }
            else {
                binding.squadName.setTextColor(Color.BLACK)
                binding.nbMedal1.setTextColor(Color.BLACK)
                binding.nbMedal2.setTextColor(Color.BLACK)
                binding.nbMedal3.setTextColor(Color.BLACK)
            }
            binding.squadName.setTypeface(null, Typeface.NORMAL)
        }

        binding.squadName.text = result.name
        binding.setVariable(86, result.image_id)

        // no separator below the last row
        if(position != results.size - 1)
            binding.separatorBattleResult.visibility = View.VISIBLE
        else
            binding.separatorBattleResult.visibility = View.GONE

        binding.blazonsContainer.visibility = View.VISIBLE
        if(presenter.medalsMode)
        {
            binding.medalImage1.visibility = View.VISIBLE
            binding.medalImage3.visibility = View.VISIBLE
            binding.medalImage2.visibility = View.VISIBLE

            val medals = result.medals
            if(medals != null && !medals.isEmpty())
            {
                // Sorts the result's own list in place, in the order MedalAmount defines, and the
                // first three entries after sorting are the ones shown.
                Collections.sort(medals)
                // The second and third containers are hidden first and reopened only when enough
                // medals exist, so a recycled row doesn't keep counters from another squad. With
                // two medals, containers one and two show.
                binding.containerMedal2.visibility = View.GONE
                binding.containerMedal3.visibility = View.GONE

                binding.medalAmount1 = medals[0]
                binding.nbMedal1.text = medals[0].nbMedals.toString()

                if(medals.size >= 2)
                {
                    binding.medalAmount3 = medals[1]
                    binding.containerMedal2.visibility = View.VISIBLE
                    binding.nbMedal2.text = medals[1].nbMedals.toString()
                }

                if(medals.size >= 3)
                {
                    binding.medalAmount2 = medals[2]
                    binding.containerMedal3.visibility = View.VISIBLE
                    binding.nbMedal3.text = medals[2].nbMedals.toString()
                }
            }
        }
        binding.squadName.setTypeface(null, Typeface.NORMAL)
        binding.rankText.setTypeface(null, Typeface.NORMAL)
        binding.nbMedal1.setTypeface(null, Typeface.NORMAL)
        binding.nbMedal2.setTypeface(null, Typeface.NORMAL)
        binding.nbMedal3.setTypeface(null, Typeface.NORMAL)

        binding.rankText.text = result.rankString
        ViewUtils.applyFont(binding.root)
        playEntryAnimation(holder?.itemView, position)
    }

    override fun onViewRecycled(holder: BattleResultViewHolder?)
    {
        // Stops any running fade so the view doesn't carry it into the position it is bound to
        // next.
        holder?.itemview?.clearAnimation()
    }

    override fun getItemCount(): Int {
        return results.size
    }

    override fun getItemId(position: Int): Long {
        // Uses the rank as the item id while the position is inside the list. Otherwise it falls
        // back to RecyclerView's default, NO_ID.
        if(results.size > 0 && results.size > position)
            return results[position].rank.toLong()
        else
            return super.getItemId(position)
    }

    /**
     * Filters, sorts and swaps in a new list. For example, ranks 3, 0 and 1 keep 3 and 1, ordered
     * by BattleResult.compareTo.
     */
    fun setResults(newItems: List<BattleResult>)
    {
        val temp: MutableList<BattleResult> = newItems.toMutableList()
        for (unranked in temp.filter { p -> p.rank == 0 })
            temp.remove(unranked)
        results.clear()
        Collections.sort(temp, { o1, o2 -> o1.compareTo(o2) })
        results.addAll(temp)

        this.notifyDataSetChanged()
        // Reset so each row of the new list fades in again as it is bound.
        this.lastAnimatedPosition = -1
    }

    private fun playEntryAnimation(view: View?, position: Int)
    {
        // Only positions above every earlier one animate, so scrolling back up shows rows without
        // fading. After 0 to 7 have animated, binding 5 again does nothing and binding 8 fades in.
        if (position > this.lastAnimatedPosition)
        {
            val anim = AnimationUtils.loadAnimation(presenter.context, android.R.anim.fade_in);
            view?.startAnimation(anim);
            this.lastAnimatedPosition = position;
        }
    }
}
