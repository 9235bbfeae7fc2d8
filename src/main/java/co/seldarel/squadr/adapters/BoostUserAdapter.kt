/*
 * Shows users whose boost has not yet expired in a RecyclerView, each row giving the user's full
 * name and the boost time left in hours and minutes. setItems filters the caller's list in place
 * against the current time, keeps it and asks for a full rebind, so no rows appear before it is
 * called. inflateViewHolder creates a data-bound row and applies the typeface helper, and
 * bindViewHolder later looks that binding back up from the row view to fill it.
 */
package co.seldarel.squadr.adapters

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.databinding.ItemUserBoostBinding
import co.seldarel.squadr.models.chat.ChatUser
import co.seldarel.squadr.tools.TextFormatter
import org.joda.time.DateTime

internal class BoostUserAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<ChatUser> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder =
        inflateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) =
        bindViewHolder(holder as ViewHolderTypes.BoostViewHolder?, position)

    fun setItems(items:List<ChatUser>){
        val date = DateTime()
        // removes expired boosts from the given list itself
        val iterator = items.listIterator() as MutableIterator<ChatUser>
        while (iterator.hasNext()){
            val user = iterator.next()
            val pro = user.profile
            val boostRenewed = pro.boostRegenerated
            // A user with no boostRegenerated date gives null, which is not true, so that user
            // stays in the list; only a date strictly before now removes the user.
            if (boostRenewed?.before(date.toDate()) == true){
                iterator.remove()
            }
        }
        // The adapter keeps the caller's list object itself, not a copy.
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * The id is the user's hashCode widened to Long, so two equal users get the same id.
     */
    override fun getItemId(position: Int): Long {
        val item = items[position]
        return item.hashCode().toLong()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun inflateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolderTypes.BoostViewHolder {
        val inflater = parent?.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = DataBindingUtil.inflate<ItemUserBoostBinding>(inflater, R.layout.item_user_boost, parent, false)
        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding?.root)
        return ViewHolderTypes.BoostViewHolder(binding?.root)
    }

    private fun bindViewHolder(holder: ViewHolderTypes.BoostViewHolder?, position: Int) {
        // This works only for rows made by inflateViewHolder, which attaches the binding to the
        // row view.
        val binding: ItemUserBoostBinding = DataBindingUtil.getBinding(holder?.itemView)

        val item = items[position]
        binding.setVariable(80, item)

        val context = binding.root?.context
        // The THEME string resource is compared with "dark", and the Boolean result is passed to
        // the binding.
        val isDark = context?.getString(R.string.THEME) == "dark"
        binding.setVariable(7, isDark)
        binding.name.text = "${item.firstName} ${item.lastName}"
        // The first two array entries are printed as hours, then minutes, each followed by its
        // lowercased unit label; for example, [2, 15] gives "2" + hours label + " 15" + min label.
        val array = TextFormatter.getRemainingHoursMinutes(item.profile.boostRegenerated)
        binding.remainingTimeBoost.text = "${array[0]}${binding.root.context.getString(R.string.mission_hours).lowercase()} ${array[1]}${binding.root.context.getString(R.string.mission_min).lowercase()}"
    }



    companion object ViewHolderTypes {

        class BoostViewHolder(private var view: View?) : RecyclerView.ViewHolder(view)
    }
}
