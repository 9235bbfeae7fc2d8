package co.seldarel.squadr.adapters;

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
}
