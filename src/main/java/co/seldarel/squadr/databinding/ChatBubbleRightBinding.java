/*
 * Binds a right-hand chat bubble to a Message. The body goes into messageText, and viewedIcon is
 * shown only when the message reports it was viewed. setMessage sets bit 0x1 and invalidateAll
 * sets 0x2. executeBindings takes and clears both under the lock, then reads the message once and
 * applies the text and the visibility together.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.models.chat.Message;

public class ChatBubbleRightBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final RelativeLayout bottomLayout;
    public final RelativeLayout chatRightView;
    public final RelativeLayout container;
    public final TextView messageText;
    public final TextView postdate;
    public final RelativeLayout rootLayout;
    public final ImageView viewedIcon;
    // 0x1: message set, 0x2: invalidateAll
    private long dirtyFlags = -1L;
    private Message message;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3–6 come from ids, while slots 0–2 (root, message text and viewed icon) are
        // located by binding tags.
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.textView_bottom, 4);
        sViewsWithIds.put(R.id.postdate, 5);
        sViewsWithIds.put(R.id.chat_right_view, 6);
    }

    public ChatBubbleRightBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Builds a 7-slot array; the three views whose tags are cleared below are the ones that
        // took part in tag lookup.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.chatRightView = (RelativeLayout) bindings[6];
        this.container = (RelativeLayout) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.postdate = (TextView) bindings[5];
        this.bottomLayout = (RelativeLayout) bindings[4];
        this.messageText = (TextView) bindings[1];
        this.messageText.setTag(null);
        this.viewedIcon = (ImageView) bindings[2];
        this.viewedIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the invalidate bit; the mask 3 (0x1 | 0x2) in executeBindings matches it or a
            // new message.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Stores the message before it sets bit 0x1; e.g. flags 0 become 1, and 1 & 3 = 1, so the next
     * pass rewrites text and icon.
     */
    public void setMessage(Message Message) {
        this.message = Message;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    public Message getMessage() {
        return message;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int i = 0;
        String message = null;
        Message message1 = this.message;
        if ((dirtyFlags & 3) != 0) {
            boolean isViewed = false;
            // A null message leaves the text null and isViewed false, so the pass clears the text
            // and hides the icon.
            if (message1 != null) {
                message = message1.getMessage();
                isViewed = message1.getIsViewed();
            }
            if ((dirtyFlags & 3) != 0) {
                if (isViewed) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // The values 0 and 8 are View.VISIBLE and View.GONE: a viewed message shows the icon,
            // and otherwise it is removed from layout.
            if (isViewed) {
                i = 0;
            } else {
                i = 8;
            }
        }
        // The text and the icon are always updated together, under the same mask, so they cannot
        // get out of step.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.messageText, message);
            this.viewedIcon.setVisibility(i);
        }
    }

    public static ChatBubbleRightBinding bind(View view, DataBindingComponent bindingComponent) {
        // The check order is reversed from the sibling classes, but the result is the same: a
        // matching tag binds, and anything else throws.
        if ("layout/item_chat_bulle_droite_0".equals(view.getTag())) {
            return new ChatBubbleRightBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
