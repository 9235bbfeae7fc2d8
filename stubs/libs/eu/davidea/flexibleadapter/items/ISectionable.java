// Stands in for FlexibleAdapter 5.0's (support library era) eu.davidea.flexibleadapter.items.ISectionable: an
// item belonging to the section of a header.
package eu.davidea.flexibleadapter.items;

import android.support.v7.widget.RecyclerView;

public interface ISectionable<VH extends RecyclerView.ViewHolder, H extends IHeader> extends IFlexible<VH> {
    H getHeader();

    void setHeader(H header);
}
