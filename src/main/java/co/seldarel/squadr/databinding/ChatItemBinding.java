/*
 * Binds a chat-list row by putting the first name of a Notification's `to` user into the name text
 * and loading an avatar URL as a round image. Two observable slots are used: slot 0 holds the
 * notification set through setNotification, and slot 1 holds its nested ChatUser, which
 * executeBindings registers again each time the name is recomputed. Change events set bits 1 and
 * 2, setAvatarUrl sets bit 4, and invalidateAll sets bit 8. Mask 11 drives the name and mask 12
 * drives the avatar.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.glide.RoundImageLoader;
import co.seldarel.squadr.customs.view.SquareImageView;
import co.seldarel.squadr.models.chat.ChatUser;
import co.seldarel.squadr.models.notification.Notification;

public class ChatItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private Notification mNotification;
    private String mAvatarUrl;
    public final TextView lastMessageText;
    private final RelativeLayout root;
    public final SquareImageView avatarImage;
    public final TextView postDateText;
    public final TextView nameText;

    public ChatItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots, which cover the local ids 0 and 1 passed to updateRegistration.
        super(bindingComponent, root, 2);
        // Five slots: the root at 0, the avatar at 1, the name at 2, and the id-only post date and
        // last message views at 3 and 4.
        Object[] os = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.lastMessageText = (TextView) os[4];
        this.root = (RelativeLayout) os[0];
        this.root.setTag((Object) null);
        this.avatarImage = (SquareImageView) os[1];
        this.avatarImage.setTag((Object) null);
        this.postDateText = (TextView) os[3];
        this.nameText = (TextView) os[2];
        this.nameText.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 passes both mask 11 and mask 12, so the first bind sets the name and loads the
            // avatar.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void setNotification(Notification Notification) {
        // Watches the notification through slot 0, so its change events reach
        // onNotificationChange.
        this.updateRegistration(0, Notification);
        this.mNotification = Notification;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(37);
        super.requestRebind();
    }

    public void setAvatarUrl(String AvatarUrl) {
        // Sets only bit 4, which mask 12 accepts and mask 11 does not, so the avatar reloads
        // without recomputing the name.
        this.mAvatarUrl = AvatarUrl;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onNotificationChange((Notification) object, fieldId);
            case 1:
                return this.onChatUserChange((ChatUser) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onNotificationChange(Notification notification, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 2 passes mask 11, so an edit to the observed user refreshes the name even when the
     * notification has not been replaced.
     */
    private boolean onChatUserChange(ChatUser chatUser, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        String CurrentNotificationToFirstName = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Notification Notification = this.mNotification;
        String AvatarUrl = this.mAvatarUrl;


        // Runs when the notification, its user or everything has changed.
        if ((dirtyFlags & 11L) != 0L) {
            ChatUser chatUser = null;
            if (Notification != null) {
                chatUser = Notification.to;
            }

            // Moves the slot-1 observer to whatever user the current notification holds, so edits
            // to a user that has been replaced no longer set bit 2.
            updateRegistration(1, chatUser);
            if (chatUser != null) {
                // If the notification or its user is null, the name stays null and the text is
                // cleared below.
                CurrentNotificationToFirstName = chatUser.first_name;
            }
        }


        if ((dirtyFlags & 12L) != 0L) {
            // Loads at size 150 and passes null or default values for the other loader arguments.
            // Mask 12 excludes bits 1 and 2, so a new notification alone does not reload the
            // avatar.
            RoundImageLoader.loadRoundImage(this.avatarImage, AvatarUrl, (String) null, 150, false, 0, (Uri) null);
        }


        if ((dirtyFlags & 11L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, CurrentNotificationToFirstName);
        }
    }

    public static ChatItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ChatItemBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The post date and last message views have ids but no bindings, so they take the fixed
        // slots 3 and 4.
        sViewsWithIds.put(R.id.postdate, 3);
        sViewsWithIds.put(R.id.chat_last_message, 4);
    }
}
