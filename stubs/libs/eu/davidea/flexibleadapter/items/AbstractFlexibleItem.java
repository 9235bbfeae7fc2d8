// Stands in for FlexibleAdapter 5.0's (support library era) eu.davidea.flexibleadapter.items.AbstractFlexibleItem.
// Items must say when they are equal: the adapter compares them (e.g. headers of sections).
package eu.davidea.flexibleadapter.items;

import android.support.v7.widget.RecyclerView;

public abstract class AbstractFlexibleItem<VH extends RecyclerView.ViewHolder> implements IFlexible<VH> {
    @Override
    public abstract boolean equals(Object o);
}
