/*
 * Message adapter that drops every item lacking a message or a sender on each data-set update,
 * stores the filter strings it receives, and keys rows by the hash of message_id.
 */
package co.seldarel.squadr.adapters;

import java.util.ArrayList;
import java.util.List;

public class FilteredMessageAdapter extends BaseMessageAdapter {
    String firstFilter;
    String secondFilter;

    public FilteredMessageAdapter(List<ChatMessageItem> items) {
        super(items);
    }

    // Keeps only items whose message has a sender
    @Override
    public void updateDataSet(List<ChatMessageItem> newItems) {
        List<ChatMessageItem> filteredItems = new ArrayList<>();
        for (ChatMessageItem item : newItems) {
            // getMessage() is checked first so an item with no message is skipped rather than
            // throwing when from is read.
            if (item.getMessage() != null && item.getMessage().from != null) {
                filteredItems.add(item);
            }
        }
        super.updateDataSet(filteredItems);
    }

    @Override
    public void setFilters(String firstFilter, String secondFilter) {
        this.firstFilter = firstFilter;
        this.secondFilter = secondFilter;
    }

    @Override
    public void setFilterIds(List<String> ids) {

    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getMessage().message_id.hashCode();
    }
}
