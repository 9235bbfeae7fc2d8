package co.seldarel.squadr.adapters;

import co.seldarel.squadr.models.chat.Message;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

/**
 * Common base for the message lists; each subclass decides how filters and filter ids apply.
 */
public abstract class BaseMessageAdapter extends FlexibleAdapter<ChatMessageItem> {

    public BaseMessageAdapter(List<ChatMessageItem> items) {
        super(items);
    }

    public abstract void setFilters(String firstFilter, String secondFilter);

    public abstract void setFilterIds(List<String> ids);

    /**
     * Replaces the list with these messages; each subclass's updateDataSet decides which are kept.
     */
    public void updateMessages(List<ChatMessageItem> messages) {
        updateDataSet(messages);
    }

    /**
     * Marks the listed messages read (date headers are skipped) and redraws the rows that changed.
     */
    public void markMessagesRead(List<String> messageIds) {
        for (int i = 0; i < getItemCount(); i++) {
            Object item = getItem(i);
            Message message = item instanceof ChatMessageItem ? ((ChatMessageItem) item).getMessage() : null;
            if (message != null && !message.read && messageIds.contains(message.message_id)) {
                message.read = true;
                notifyItemChanged(i);
            }
        }
    }
}
