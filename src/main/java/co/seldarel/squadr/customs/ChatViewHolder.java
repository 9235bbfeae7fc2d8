package co.seldarel.squadr.customs;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * View holder of the chat messages (ChatMessageItem): it keeps the root of the bound bubble
 * layout, from which the item gets the layout's binding (DataBindingUtil.getBinding) to fill it.
 */
public class ChatViewHolder extends FlexibleViewHolder {
    private final View binding;

    public ChatViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
        this.binding = view;
    }

    public View getBinding() {
        return binding;
    }
}
