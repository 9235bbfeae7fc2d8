// Stands in for FlexibleAdapter 5.0's (support library era) eu.davidea.flexibleadapter.items.IFlexible: an
// adapter item that names its layout and makes and binds its view holder.
package eu.davidea.flexibleadapter.items;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

public interface IFlexible<VH extends RecyclerView.ViewHolder> {
    int getLayoutRes();

    VH createViewHolder(View view, FlexibleAdapter<? extends IFlexible> adapter);

    void bindViewHolder(FlexibleAdapter<? extends IFlexible> adapter, VH holder, int position, List<Object> payloads);
}
