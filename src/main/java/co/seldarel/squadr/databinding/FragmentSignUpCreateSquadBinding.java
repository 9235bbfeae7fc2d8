/*
 * Binds the views of the create-squad sign-up form and loads the chosen squad picture into them as
 * a round image. setPictureUri sets bit 0x2 and invalidateAll sets bit 0x4; both request a rebind,
 * and executeBindings loads the picture when either bit is set. setUploading only stores its flag.
 * It sets no dirty bit and requests no rebind. The inflate overloads go through DataBindingUtil
 * with this layout's resource, and bind checks the root tag before wrapping an existing view.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.glide.RoundImageLoader;

public class FragmentSignUpCreateSquadBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 2);
        sViewsWithIds.put(R.id.btn_back, 3);
        sViewsWithIds.put(android.support.v4.R.id.title, 4);
        sViewsWithIds.put(R.id.login_known_user_gradient_top, 5);
        sViewsWithIds.put(R.id.squad_picture_container, 6);
        sViewsWithIds.put(R.id.add_picture_placeholder, 7);
        sViewsWithIds.put(R.id.text_input_layout, 8);
        sViewsWithIds.put(R.id.squad_name_input, 9);
        sViewsWithIds.put(R.id.password_divider, 10);
        sViewsWithIds.put(R.id.create_squad_button, 11);
        sViewsWithIds.put(R.id.container_progress_bar, 12);
    }
    // views
    public final android.widget.LinearLayout containerLayout;
    public final android.widget.ImageView squadPictureAdd;
    public final co.seldarel.squadr.customs.view.ProgressBarDots progressBar;
    public final android.widget.Button createSquadButton;
    public final android.view.View gradientTop;
    /**
     * The root view in slot 0, kept private.
     */
    private final android.widget.RelativeLayout signUp2Layout;
    public final android.view.View passwordDivider;
    public final android.widget.EditText squadNameInput;
    public final android.widget.RelativeLayout squadPictureContainer;
    public final android.widget.ImageView squadPicture;
    public final android.support.design.widget.TextInputLayout textInputLayout;
    public final co.seldarel.squadr.customs.view.TextColor titleText;
    public final android.widget.RelativeLayout topBar;
    // variables
    private boolean mUploading;
    private android.net.Uri mPictureUri;
    /**
     * Starts with all bits set, so a binding counts as pending from the moment it is created.
     */
    private long mDirtyFlags = -1L;
    /**
     * Thirteen slots, indices 0 to 12, match the size passed to mapBindings. Each view is cast
     * from the slot its id maps to.
     */
    public FragmentSignUpCreateSquadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.containerLayout = (android.widget.LinearLayout) bindings[7];
        this.squadPictureAdd = (android.widget.ImageView) bindings[3];
        this.progressBar = (co.seldarel.squadr.customs.view.ProgressBarDots) bindings[12];
        this.createSquadButton = (android.widget.Button) bindings[11];
        this.gradientTop = (android.view.View) bindings[5];
        this.signUp2Layout = (android.widget.RelativeLayout) bindings[0];
        this.signUp2Layout.setTag(null);
        this.passwordDivider = (android.view.View) bindings[10];
        this.squadNameInput = (android.widget.EditText) bindings[9];
        this.squadPictureContainer = (android.widget.RelativeLayout) bindings[6];
        this.squadPicture = (android.widget.ImageView) bindings[1];
        this.squadPicture.setTag(null);
        this.textInputLayout = (android.support.design.widget.TextInputLayout) bindings[8];
        this.titleText = (co.seldarel.squadr.customs.view.TextColor) bindings[4];
        this.topBar = (android.widget.RelativeLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is inside executeBindings' mask 0x6, so the first pass loads the picture
                // even while mPictureUri is still null.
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

    /**
     * Accepts two ids and returns false for any other, so a caller can tell that a variable was
     * not taken. Id 7 is unboxed to a primitive boolean, so it needs a non-null Boolean.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 7 :
                setUploading((boolean) variable);
                return true;
            case 27 :
                setPictureUri((android.net.Uri) variable);
                return true;
        }
        return false;
    }

    /**
     * Stores the flag only; no rebind follows.
     */
    public void setUploading(boolean Uploading) {
        this.mUploading = Uploading;
    }

    /**
     * A null URI is accepted and handed to the image loader unchanged. The setter sets bit 0x2,
     * notifies property id 27 and requests a rebind.
     */
    public void setPictureUri(android.net.Uri PictureUri) {
        this.mPictureUri = PictureUri;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, after the lock is released, so the load below uses a single value.
        android.net.Uri PictureUri = mPictureUri;

        // 0x6 is 0x2 or 0x4. Example: after setPictureUri(u) alone the flags are 0x2, and 0x2 &
        // 0x6 is nonzero, so the picture reloads.
        if ((dirtyFlags & 0x6L) != 0) {
                // Every argument except the URI is a fixed constant, so calls differ only in the
                // picture source.
                RoundImageLoader.loadRoundImage(this.squadPicture, null, "square", 500, false, 0, PictureUri);
        }
    }
    /**
     * Uses the default binding component and delegates to the overload below.
     */
    public static FragmentSignUpCreateSquadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSignUpCreateSquadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up_create_squad, root, attachToRoot, bindingComponent);
    }
    /**
     * Throws when the view's tag does not match this layout, and includes the tag it found in the
     * message.
     */
    public static FragmentSignUpCreateSquadBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_sign_up_create_squad_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSignUpCreateSquadBinding(bindingComponent, view);
    }
}
