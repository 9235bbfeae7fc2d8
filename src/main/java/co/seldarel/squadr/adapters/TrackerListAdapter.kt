/*
 * Shows the tracker apps the user can link, and highlights those that TrackerItem.isConnected
 * reports as connected with the accent background and theme-dependent text and icon colors.
 * setTrackerItems only stores the list and does not notify the RecyclerView, so a refresh must be
 * requested separately. Each bind of a connected row reports that tracker to the fragment through
 * setConnectedApp. Each bound row also gets a TrackerClickListener that forwards taps to the
 * fragment's onItemSelected.
 */
package co.seldarel.squadr.adapters

import android.content.Context
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.databinding.ItemTrackerBinding
import co.seldarel.squadr.fragments.connect.TrackerListFragment
import co.seldarel.squadr.tools.PreferenceStore
import co.seldarel.squadr.trackers.GoogleFitTracker
import co.seldarel.squadr.trackers.TrackerItem

internal class TrackerListAdapter(internal val listener: TrackerListFragment?, private val googleFit: GoogleFitTracker, private val themeColors: PreferenceStore?, private var userId: String?) : RecyclerView.Adapter<TrackerListAdapter.TrackerViewHolder>() {

     private var trackerItems: List<TrackerItem>? = emptyList()

    fun setTrackerItems(newItems: List<TrackerItem>?) {
        trackerItems = newItems
    }

    override fun getItemId(position: Int): Long {
        val item = trackerItems?.get(position)
        // A null list or null item gives id 0; otherwise the id is the tracker's hashCode.
        return item?.hashCode()?.toLong() ?: 0L
    }

    override fun getItemCount(): Int {
        return trackerItems?.size ?: 0
    }

    override fun onCreateViewHolder(recyclerView: ViewGroup?, viewType: Int): TrackerViewHolder {
        val inflater = recyclerView?.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = DataBindingUtil.inflate<ItemTrackerBinding>(inflater, R.layout.item_tracker, recyclerView, false)
        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding?.root)
        return TrackerViewHolder(binding?.root)
    }

    override fun onBindViewHolder(holder: TrackerViewHolder?, position: Int) {
        // Rows without an attached binding are skipped entirely.
        val binding = DataBindingUtil.getBinding<ItemTrackerBinding>(holder?.root) ?: return
        val item = trackerItems?.get(position)
        binding.name?.text = item?.label
        item?.icon?.let { binding.image?.setImageResource(it) }
        // The label and icon are set first, and only then does a null item stop before any
        // coloring or click setup.
        if (item == null) return
        val context = binding.root?.context ?: return
        if (TrackerItem.isConnected(googleFit, themeColors, item)) {
            binding.linkedIcon.visibility = View.VISIBLE
            binding.profilePrefContainer.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.colorAccent))
            // When THEME is "dark", text and icons on the accent row use the dark background
            // color; any other value uses white.
            if (context.getString(R.string.THEME) == "dark") {
                val color = ContextCompat.getColor(context, R.color.dark_background)
                binding.name.setTextColor(color)
                binding.linkedIcon.setColorFilter(color)
                binding.launch.setColor(color)
            } else {
                binding.name.setTextColor(Color.WHITE)
                binding.linkedIcon.setColorFilter(Color.WHITE)
                binding.launch.setColor(Color.WHITE)
            }
            // This runs on every bind of a connected row, so it repeats as rows scroll back into
            // view.
            listener?.setConnectedApp(item)
        } else {
            // A recycled row may still carry a connected tracker's highlight.
            val color = ContextCompat.getColor(context, if (context.getString(R.string.THEME) == "dark") R.color.dark_background_text else R.color.light_background_text)
            binding.linkedIcon.visibility = View.GONE
            binding.profilePrefContainer.background = null
            binding.name.setTextColor(color)
            binding.launch.setColor(color)
        }
        // For Garmin, the label set above is overwritten with a steps-only suffix taken from
        // resources.
        if (item == TrackerItem.Garmin) {
            binding.name.text = "Garmin (" + context.getString(R.string.step_only) + ")"
        }
        // A new listener is made on every bind, which replaces the one left from a recycled row.
        binding.profilePrefContainer.setOnClickListener(TrackerClickListener(item, this, binding, item))
    }

    /**
     * root keeps the inflated row view so onBindViewHolder can look up its binding, and it can
     * only be set through the constructor.
     */
    inner class TrackerViewHolder(root: View?) : RecyclerView.ViewHolder(root) {
        var root: View? = root
            private set
    }
}
