/*
 * Shows a centred date header between chat items in a FlexibleAdapter list, labelling it as today
 * when its title matches the current date. createViewHolder inflates the centre-bubble layout
 * through data binding so that bindViewHolder can later recover that binding from the holder's
 * root view. bindViewHolder sets the theme variable, then, on a full bind, writes the title or
 * today label and sets padding and the separator by position. Items are equal when their headerId
 * strings match.
 */
package co.seldarel.squadr.adapters

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.databinding.ChatBubbleCenterBinding
import eu.davidea.viewholders.FlexibleViewHolder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateHeaderItem(private var headerId: String?, private val index: Int): AbstractHeaderItem<DateHeaderItem.Companion.HeaderViewHolder>() {
    private var title: String? = ""
    /**
     * Today's date in the device time zone and locale, fixed when the item is constructed; a title
     * must use the same d MMM yyyy form to be recognised as today.
     */
    private var date: String
    init {
        val tz = TimeZone.getDefault()
        val df = SimpleDateFormat("d MMM yyyy", Locale.getDefault())
        df.timeZone = tz
        date = df.format(Date().time)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_chat_bulle_centre
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<out IFlexible<*>>?): HeaderViewHolder {
        val ctx = view.context
        val inflater = ctx?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The passed view is not reused; a fresh bound layout is inflated so that
        // DataBindingUtil.getBinding can find its binding in bindViewHolder, and a null binding
        // gives the holder a null root.
        val binding : ChatBubbleCenterBinding? = DataBindingUtil.inflate(inflater, R.layout.item_chat_bulle_centre, null, false)

        return HeaderViewHolder(binding?.root, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<out IFlexible<*>>?, holder: HeaderViewHolder, position: Int, payloads: List<Any>?) {
        val binding : ChatBubbleCenterBinding? = DataBindingUtil.getBinding(holder.rootView)
        if (binding != null) {
            // Binding variable 7 tells the layout whether the dark theme is active
            binding.setVariable(7, binding.root?.context?.getString(R.string.THEME) == "dark")
        }

        // Only a full bind, meaning a non-null but empty payload list, updates text, padding and
        // separator; a non-empty list is only logged, and a null list does neither.
        if (payloads != null) {
            if (payloads.size > 0) {
                timber.log.Timber.i("Payload %s", payloads)
            } else {
                val currentTitle = title
                if (currentTitle != null) {
                    // A title equal to today's formatted string shows the today label; any other
                    // title is shown as is.
                    if (date.contentEquals(currentTitle)) {
                        holder.dateView?.setText(R.string.today_label)
                    } else {
                        holder.dateView?.setText(currentTitle)
                    }
                }
                // The first header gets only 20 px bottom padding; later headers get 20 px above
                // and below plus the gradient separator background.
                if (position == 0) {
                    binding?.root?.setPadding(0,0,0,20)
                } else {
                    binding?.root?.setPadding(0,20,0,20)
                    if (binding != null) {
                        val context = binding.root?.context
                        if (context != null) {
                            binding.separator.background = ContextCompat.getDrawable(context, R.drawable.sr_main_gradient)
                        }
                    }
                }

                binding?.separator?.visibility = View.VISIBLE
            }
        }
        // Applied on every bind, including payload-only ones.
        com.norbsoft.typefacehelper.TypefaceHelper.typeface(holder.itemView)
    }

    override fun equals(other: Any?): Boolean {
        if (other is DateHeaderItem) {
            // Equality rests on headerId alone, so two headers with null ids are equal; hashCode
            // follows the same rule.
            return (headerId == other.headerId)
        }
        return false
    }

    override fun hashCode(): Int {
        return headerId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "HeaderItem[id=$headerId, title=$title]"
    }

    fun setTitle(title: String) {
        this.title = title
    }

    companion object{
        class HeaderViewHolder(val rootView: View?, adapter: FlexibleAdapter<out IFlexible<*>>?): FlexibleViewHolder(rootView, adapter) {
            /**
             * Looked up once when the holder is built; stays null if the root is null or has no
             * such view.
             */
            var dateView: TextView? = rootView?.findViewById<TextView>(R.id.textView_date)
        }
    }
}
