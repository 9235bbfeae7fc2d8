/*
 * Binds a runner thumbnail from a ChatUser: it loads the user's avatar through RoundImageLoader
 * and sets the first name and squad name texts. onChangeChatUser turns a whole-object change into
 * bit 0x1 and a change on field 87 into bit 0x2. executeBindings copies and clears the bits under
 * the lock, then refreshes everything for 0x1 or a full pass but only the squad name for 0x2.
 * While mChatUser is null, every value passed to the views is null.
 */
package co.seldarel.squadr.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemRunnerThumbnailBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id table: all four views are located by their tags, which the constructor clears
     * after mapping.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final android.widget.TextView squadName;
    @NonNull
    public final android.widget.TextView firstName;
    @NonNull
    public final android.widget.RelativeLayout root;
    // variables
    private co.seldarel.squadr.models.chat.ChatUser mChatUser;
    // runtime
    private long mDirtyFlags = -1L;

    public ItemRunnerThumbnailBinding(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One listener slot, used for the ChatUser.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.avatarImage = (android.widget.ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.squadName = (android.widget.TextView) bindings[3];
        this.squadName.setTag(null);
        this.firstName = (android.widget.TextView) bindings[2];
        this.firstName.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both the 0x5 and 0x7 masks, so a full pass refreshes every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Recognizes no variable id, so every call returns false and nothing is stored.
        switch(variableId) {
            default:
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChatUser((co.seldarel.squadr.models.chat.ChatUser) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets 0x1, which matches both the 0x5 and 0x7 masks; field 87 sets 0x2, which
     * matches only 0x7. Any other field id returns false.
     */
    private boolean onChangeChatUser(co.seldarel.squadr.models.chat.ChatUser ChatUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String chatUserGetImageId = null;
        java.lang.String chatUserFirstName = null;
        co.seldarel.squadr.models.chat.ChatUser chatUser = mChatUser;
        java.lang.String chatUserGetSquadname = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // The image id and first name are read only when 0x1 or 0x4 is set. Example: after
                // a field-87 change the flags are 0x2, so 0x2 & 0x5 is 0 and only the squad name
                // is read and rebound.
                if (((dirtyFlags & 0x5L) != 0)) {
                        if (chatUser != null) {
                            // read chatUser.getImageId()
                            chatUserGetImageId = chatUser.getImageId();
                            // read chatUser.first_name
                            chatUserFirstName = chatUser.first_name;
                        }
                }
                if (chatUser != null) {
                    // read chatUser.getSquadname()
                    chatUserGetSquadname = chatUser.getSquadname();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // This load passes "circle" where the other rows in this package pass null, and 150 as
            // the medal row does.
            co.seldarel.squadr.customs.glide.RoundImageLoader.loadRoundImage(this.avatarImage, chatUserGetImageId, "circle", 150, (boolean) false, 0, (android.net.Uri) null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstName, chatUserFirstName);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.squadName, chatUserGetSquadname);
        }
    }
    @NonNull
    public static ItemRunnerThumbnailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_runner_thumbnail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRunnerThumbnailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): chatUser
        flag 1 (0x2L): chatUser field 87
        flag 2 (0x4L): null
    flag mapping end*/
}
