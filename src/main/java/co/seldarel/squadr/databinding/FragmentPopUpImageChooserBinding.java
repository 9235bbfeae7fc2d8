/*
 * Binds the image-chooser pop-up: a title plus take-photo and choose-from-library text buttons
 * inside a root frame. The title's id comes from the support library's R and the button ids come
 * from the app's R. The constructor maps four slots, invalidateAll marks the binding dirty and
 * executeBindings only clears the flags. inflate builds the layout through DataBindingUtil, bind
 * wraps a view that already exists, and visible is stored and read back without any rebind.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.seldarel.squadr.customs.view.TextColor;

public class FragmentPopUpImageChooserBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // R here is the support library's class imported above; the two buttons use the app's R by
        // its full name.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.btn_take_photo, 2);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.btn_choose_from_library, 3);
    }
    // views
    public final TextView chooseFromLibraryButton;
    public final TextView takePhotoButton;
    public final FrameLayout rootLayout;
    public final TextColor title;
    // variables
    private boolean visible;

    private long dirtyFlags = -1;
    public FragmentPopUpImageChooserBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: root 0, title 1, take-photo button 2, library button 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.chooseFromLibraryButton = (TextView) bindings[3];
        this.takePhotoButton = (TextView) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title = (TextColor) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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

    /**
     * Only stores the value; no dirty bit is set, so no view reacts.
     */
    public void setVisible(boolean Visible) {
        this.visible = Visible;
    }

    /**
     * Returns whatever setVisible stored last, or false before any call.
     */
    public boolean isVisible() {
        return visible;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static FragmentPopUpImageChooserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, with DataBindingUtil's default component passed in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPopUpImageChooserBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil picks the binding class from this layout id.
        return (FragmentPopUpImageChooserBinding)DataBindingUtil.inflate(inflater, co.seldarel.SquadR.stef.R.layout.fragment_pop_up_image_chooser, root, attachToRoot, bindingComponent);
    }
    public static FragmentPopUpImageChooserBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's marker tag, a null tag included, is rejected with a
        // RuntimeException.
        if (!"layout/fragment_pop_up_image_chooser_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPopUpImageChooserBinding(bindingComponent, view);
    }
}
