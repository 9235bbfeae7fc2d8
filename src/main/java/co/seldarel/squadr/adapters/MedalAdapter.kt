/*
 * Lists medals given through setMedals and marks the ones held, using the medalAmounts passed at
 * construction. Each bind first draws the medal as not held: a title in the user's language or
 * English, the rank range, count 0, half opacity and muted theme colours. It then looks for an
 * amount whose medal code matches. If that amount has a count, the row shows the count at full
 * opacity with stronger colours and binding variable 33 set true. Until setMedals is called, the
 * list has no rows.
 */
package co.seldarel.squadr.adapters

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.databinding.ItemMedalAmountBinding
import co.seldarel.squadr.models.referentials.Medal
import co.seldarel.squadr.models.runner.MedalAmount
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.tools.ViewUtils

class MedalAdapter(private val currentUser: User, private val medalAmounts: List<MedalAmount>?) : RecyclerView.Adapter<MedalAdapter.MedalViewHolder>() {

    private var medals: List<Medal>? = null

    inner class MedalViewHolder(val itemview: View) : RecyclerView.ViewHolder(itemview)

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): MedalViewHolder {
        val inflater = parent?.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val medalBinding: ItemMedalAmountBinding = DataBindingUtil.inflate(inflater, R.layout.item_medal_amount, parent, false)
        /**
         * Font and pending bindings are applied once, when the row is created, not on each bind.
         */
        ViewUtils.applyFont(medalBinding.root)
        medalBinding.executePendingBindings()

        return MedalViewHolder(medalBinding.root)
    }

    override fun onBindViewHolder(holder: MedalViewHolder, position: Int) {
        val medalBinding: ItemMedalAmountBinding = DataBindingUtil.getBinding(holder.itemview)
        val medal = getMedal(position)
        medalBinding.setVariable(50, medal)
        // Cleared first so a recycled row never keeps another medal's title when no name matches.
        medalBinding.medalTitle.text = ""
        if (medal != null)
        {
            if(medal.name != null && medal.name!!.size > 0)
            {
                // A name in the user's language wins and ends the loop, while an English one is
                // only a fallback that a later match replaces. Names en then fr show fr for a fr
                // user and en for a de user. With neither language present, the title stays empty.
                for (medalName in medal.name!!) {
                    if(medalName.language != null)
                    {
                        if(medalName.language == currentUser.language)
                        {
                            medalBinding.medalTitle.text = medalName.name
                            break
                        }
                        else if(medalName.language == "en")
                        {
                            medalBinding.medalTitle.text = medalName.name
                        }
                    }
                }
            }
        }

        // A null medal gives 0 for both bounds, so its range counts as a single rank.
        val minRank = medal?.minRank ?: 0
        val maxRank = medal?.maxRank ?: 0

        // Equal bounds such as 2 and 2 hide the separator and max text, while 1 and 3 show both.
        if(minRank == maxRank)
        {
            medalBinding.separatorRank.visibility = View.GONE
            medalBinding.maxRankText.visibility = View.GONE
        }
        else
        {
            medalBinding.separatorRank.visibility = View.VISIBLE
            medalBinding.maxRankText.visibility = View.VISIBLE
        }

        // Not-held defaults are set on each bind because recycled rows may still show a held
        // state.
        medalBinding.amountMedals.text = "0"
        medalBinding.root.alpha = 0.5.toFloat()

        val context = medalBinding.root.context
        // The theme comes from a string resource, and only the exact value dark picks the light
        // text colours.
        if(context.getString(R.string.THEME) == "dark")
        {
            medalBinding.medalTitle.setTextColor(ContextCompat.getColor(context, R.color.light_background_text))
            medalBinding.amountMedals.setTextColor(ContextCompat.getColor(context, R.color.light_background_text))
            medalBinding.separatorRank.setTextColor(ContextCompat.getColor(context, R.color.light_background_text))
            medalBinding.maxRankText.setTextColor(ContextCompat.getColor(context, R.color.light_background_text))
            medalBinding.minRankText.setTextColor(ContextCompat.getColor(context, R.color.light_background_text))
        }
        else
        {
            medalBinding.medalTitle.setTextColor(ContextCompat.getColor(context, R.color.dark_background_text))
            medalBinding.amountMedals.setTextColor(ContextCompat.getColor(context, R.color.dark_background_text))
            medalBinding.separatorRank.setTextColor(ContextCompat.getColor(context, R.color.dark_background_text))
            medalBinding.maxRankText.setTextColor(ContextCompat.getColor(context, R.color.dark_background_text))
            medalBinding.minRankText.setTextColor(ContextCompat.getColor(context, R.color.dark_background_text))
        }

        // Reset to false here and set true only on a match, so the value never carries over from a
        // recycled row.
        medalBinding.setVariable(33, false)
        if (medalAmounts != null && medalAmounts.isNotEmpty())
        {
            // The loop doesn't stop at a match, so when several amounts share the code, the last
            // one with a count is shown.
            for (medalAmount in medalAmounts) {
                if(medalAmount.medal != null && medalAmount.medal!!.code == medal?.code)
                {
                    // A matching amount without a count leaves the row in its not-held state.
                    if(medalAmount.nbMedals != null)
                    {
                        medalBinding.amountMedals.text = medalAmount.nbMedals.toString()
                        medalBinding.root.alpha = 1.toFloat()

                        val context = medalBinding.root.context
                        if(context.getString(R.string.THEME) == "dark")
                        {
                            medalBinding.medalTitle.setTextColor(ContextCompat.getColor(context, R.color.light_background))
                            medalBinding.amountMedals.setTextColor(ContextCompat.getColor(context, R.color.light_background))
                            medalBinding.separatorRank.setTextColor(ContextCompat.getColor(context, R.color.light_background))
                            medalBinding.maxRankText.setTextColor(ContextCompat.getColor(context, R.color.light_background))
                            medalBinding.minRankText.setTextColor(ContextCompat.getColor(context, R.color.light_background))
                        }
                        else
                        {
                            medalBinding.medalTitle.setTextColor(ContextCompat.getColor(context, R.color.dark_header))
                            medalBinding.amountMedals.setTextColor(ContextCompat.getColor(context, R.color.dark_header))
                            medalBinding.separatorRank.setTextColor(ContextCompat.getColor(context, R.color.dark_header))
                            medalBinding.maxRankText.setTextColor(ContextCompat.getColor(context, R.color.dark_header))
                            medalBinding.minRankText.setTextColor(ContextCompat.getColor(context, R.color.dark_header))
                        }

                        medalBinding.setVariable(33, true)

                    }
                }
            }
        }
    }

    /**
     * Replaces the whole list and redraws every row, while medalAmounts stays as given at
     * construction.
     */
    fun setMedals(newItems: List<Medal>) {
        this.medals = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return medals?.size ?: 0
    }

    /**
     * Returns null while no medals have been set.
     */
    fun getMedal(position: Int) = medals?.get(position)
}
