// Stands in for FlexibleAdapter 5.0's (support library era) eu.davidea.flexibleadapter.FlexibleAdapter: a
// RecyclerView adapter over IFlexible items. Each item's layout is its view type; the item makes
// and binds the view holder. Once headers are shown, each section's header (ISectionable items)
// is shown above the first item of the section, and counts as a position.
package eu.davidea.flexibleadapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.flexibleadapter.items.IHeader;
import eu.davidea.flexibleadapter.items.ISectionable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlexibleAdapter<T extends IFlexible> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<T> items = new ArrayList<>();
    private final List<IFlexible> shown = new ArrayList<>();
    private final SparseArray<IFlexible> itemsByViewType = new SparseArray<>();
    private boolean headersShown;

    public FlexibleAdapter(List<T> items) {
        if (items != null) this.items.addAll(items);
        rebuild();
    }

    /** Replaces all the items. */
    public void updateDataSet(List<T> items) {
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        rebuild();
    }

    public FlexibleAdapter<T> showAllHeaders() {
        headersShown = true;
        rebuild();
        return this;
    }

    private void rebuild() {
        shown.clear();
        IHeader lastHeader = null;
        for (T item : items) {
            IHeader header = item instanceof ISectionable ? ((ISectionable) item).getHeader() : null;
            if (headersShown && header != null && !header.equals(lastHeader)) shown.add(header);
            if (header != null) lastHeader = header;
            shown.add(item);
        }
        notifyDataSetChanged();
    }

    /** The item or header at the position. */
    @SuppressWarnings("unchecked")
    public T getItem(int position) {
        return position < 0 || position >= shown.size() ? null : (T) shown.get(position);
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public int getItemViewType(int position) {
        IFlexible item = shown.get(position);
        itemsByViewType.put(item.getLayoutRes(), item);
        return item.getLayoutRes();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IFlexible item = itemsByViewType.get(viewType);
        if (item == null) throw new IllegalStateException("ViewType instance not found for viewType " + viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return item.createViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        shown.get(position).bindViewHolder(this, holder, position, payloads);
    }
}
