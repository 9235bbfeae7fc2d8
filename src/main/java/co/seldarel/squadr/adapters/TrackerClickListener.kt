/*
 * Handles a tap on a tracker row by passing its tracker to the adapter's listener through
 * onItemSelected; nothing happens when the listener is null.
 */
package co.seldarel.squadr.adapters

import android.view.View
import co.seldarel.squadr.databinding.ItemTrackerBinding
import co.seldarel.squadr.trackers.TrackerItem

internal class TrackerClickListener(private val item: TrackerItem, private val adapter: TrackerListAdapter, private val binding: ItemTrackerBinding, private val trackerItem: TrackerItem) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.listener?.onItemSelected(trackerItem)
    }
}
