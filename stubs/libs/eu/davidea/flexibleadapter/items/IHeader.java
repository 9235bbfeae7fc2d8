// Stands in for FlexibleAdapter 5.0's (support library era) eu.davidea.flexibleadapter.items.IHeader: an item
// shown above the items of its section.
package eu.davidea.flexibleadapter.items;

import android.support.v7.widget.RecyclerView;

public interface IHeader<VH extends RecyclerView.ViewHolder> extends IFlexible<VH> {
}
