/*
 * Message adapter that passes every item to the FlexibleAdapter unchanged, keeps the two filter
 * strings it is given, and keys each row by the hash of its message_id.
 */
package co.seldarel.squadr.adapters;

import java.util.List;

public class ConversationMessageAdapter extends BaseMessageAdapter {
    String firstFilter;
    String secondFilter;

    public ConversationMessageAdapter(List<ChatMessageItem> items) {
        super(items);

    }

    @Override
    public void updateDataSet(List<ChatMessageItem> newItems) {
        super.updateDataSet(newItems);
    }

    @Override
    public void setFilters(String firstFilter, String secondFilter) {
        this.firstFilter = firstFilter;
        this.secondFilter = secondFilter;
    }

    /**
     * The message_id hash is the row's stable id, so getItem(position) must hold a ChatMessageItem
     * whose message is non-null.
     */
    @Override
    public long getItemId(int position) {
        return getItem(position).getMessage().message_id.hashCode();
    }

    @Override
    public void setFilterIds(List<String> ids) {
        // Walks the ids against the items without changing anything
        for (int i = 0; i < ids.size(); i++) {
            for(int j = 0; j < getItemCount(); j++) {
            }
        }
    }
}
