/*
 * Finds the chat screen's views once through mapBindings and keeps three String variables that
 * drive the two round images. Each setter stores its value, sets its own bit in dirtyFlags and
 * asks for a rebind. executeBindings then takes and clears those bits under the lock and reloads
 * only the images whose inputs changed, while invalidateAll forces both.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.glide.RoundImageLoader;
import co.seldarel.squadr.customs.swipeRefreshLayout.MySwipeRefreshLayout;

/**
 * Binding for the private and squad chat screen: the conversation list, the typing indicator and
 * the input. headerImageId and imageShape load the header picture, typingImageId the picture of the
 * user who is typing.
 */
public class ChatConversationBinding extends ViewDataBinding {

    /**
     * The layout includes no other layouts, so mapBindings needs only the id table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, which the
        // constructor takes without an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.profile_view, 3);
        sViewsWithIds.put(R.id.name_text, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 6);
        sViewsWithIds.put(R.id.messages_list, 7);
        sViewsWithIds.put(R.id.typing_layout, 8);
        sViewsWithIds.put(R.id.typing_image, 9);
        sViewsWithIds.put(R.id.typing_text, 10);
        sViewsWithIds.put(R.id.message_input, 11);
        sViewsWithIds.put(R.id.send_button, 12);
    }
    // views
    public final ImageView backButton;
    public final RelativeLayout header;
    public final EditText messageInput;
    public final RecyclerView messagesList;
    public final TextView nameText;
    public final ImageView profileView;
    public final ProgressBar progressBar;
    public final Button sendButton;
    public final MySwipeRefreshLayout swipeRefreshLayout;
    public final ImageView typingImage;
    public final LinearLayout typingLayout;
    public final TextView typingText;
    private final LinearLayout mboundView0;
    // variables
    private String headerImageId;
    private String imageShape;
    private String typingImageId;

    /**
     * Bit 0x1 headerImageId, 0x2 imageShape, 0x4 typingImageId, 0x8 full rebind. The starting -1
     * is replaced when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;
    public ChatConversationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 13 slots: the root plus the twelve ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.backButton = (ImageView) bindings[2];
        this.header = (RelativeLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared here, and setRootTag then attaches this binding to the
        // root view.
        this.mboundView0.setTag(null);
        this.messageInput = (EditText) bindings[11];
        this.messagesList = (RecyclerView) bindings[7];
        this.nameText = (TextView) bindings[4];
        this.profileView = (ImageView) bindings[3];
        this.progressBar = (ProgressBar) bindings[5];
        this.sendButton = (Button) bindings[12];
        this.swipeRefreshLayout = (MySwipeRefreshLayout) bindings[6];
        this.typingImage = (ImageView) bindings[9];
        this.typingLayout = (LinearLayout) bindings[8];
        this.typingText = (TextView) bindings[10];
        setRootTag(root);
        // Marks a full bind, so the first pass loads both images even if no variable has been set
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are only touched under this lock, so a setter racing executeBindings either
        // lands before the snapshot or stays dirty for the next pass.
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setHeaderImageId(String headerImageId) {
        this.headerImageId = headerImageId;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 20, 40 and 95 are the same ids setVariable maps to these three variables; a setter and
        // its setVariable branch must keep using the same number.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public String getHeaderImageId() {
        return headerImageId;
    }

    public void setImageShape(String imageShape) {
        this.imageShape = imageShape;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    public String getImageShape() {
        return imageShape;
    }

    public void setTypingImageId(String typingImageId) {
        this.typingImageId = typingImageId;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    public String getTypingImageId() {
        return typingImageId;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id returns false, telling the caller this layout has no such variable; a
        // value that is not a String throws ClassCastException.
        if (20 == variableId) {
            setHeaderImageId((String) variable);
        } else if (40 == variableId) {
            setImageShape((String) variable);
        } else if (95 == variableId) {
            setTypingImageId((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // None of the variables is observable, so no field change ever leads to a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing first means a setter called during binding keeps its bit
            // for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0xb is 0x1|0x2|0x8. After only setTypingImageId the flags are 0x4: 0x4 & 0xb is 0, so
        // the header is left alone, while 0x4 & 0xc is 4, so the typing image reloads.
        if ((dirtyFlags & 0xbL) != 0) {
            RoundImageLoader.loadRoundImage(this.profileView, headerImageId, imageShape, 200, false, 0, null);
        }
        // 0xc is 0x4|0x8; the typing picture always loads as a circle at size 150, whatever
        // imageShape says.
        if ((dirtyFlags & 0xcL) != 0) {
            RoundImageLoader.loadRoundImage(this.typingImage, typingImageId, "circle", 150, false, 0, null);
        }
    }
    public static ChatConversationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ChatConversationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ChatConversationBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_chat_conversation_private, root, attachToRoot, bindingComponent);
    }
    public static ChatConversationBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view throws before a
        // binding is built.
        if (!"layout/fragment_chat_conversation_private_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatConversationBinding(bindingComponent, view);
    }
}
