/*
 * Binds the basic pop-up layout: a root frame, a container, a title and cancel and validate text
 * buttons. The constructor maps five slots, keeps typed references and marks the binding dirty;
 * executeBindings only clears the flags, because no expression uses the views. The inflate
 * overloads inflate the layout through DataBindingUtil, the three-argument form using the default
 * component, while bind wraps a view that is already inflated after checking its tag. The visible
 * flag is plain state that callers set and read.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;

public class FragmentPopUpBasicBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(android.support.v4.R.id.text, 2);
        sViewsWithIds.put(R.id.btn_cancel, 3);
        sViewsWithIds.put(R.id.btn_validate, 4);
    }
    // views
    public final TextView cancelButton;
    public final TextView validateButton;
    public final RelativeLayout container;
    public final FrameLayout rootLayout;
    public final TextView titleText;
    // variables
    private boolean visible;

    /**
     * The constructor's invalidateAll replaces this with 0x2, the full-rebind value and the only
     * bit this class ever sets.
     */
    private long dirtyFlags = -1;
    public FragmentPopUpBasicBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 plus the four ids mapped above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cancelButton = (TextView) bindings[3];
        this.validateButton = (TextView) bindings[4];
        this.container = (RelativeLayout) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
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
     * Only stores the value; it sets no dirty bit and requests no rebind, so no view changes when
     * it is called.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean getVisible() {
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
        // The flags are taken and cleared under the lock; there is nothing to apply afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static FragmentPopUpBasicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, with DataBindingUtil's default component passed in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPopUpBasicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id, so this cast holds only for
        // the fragment_pop_up_basic layout.
        return (FragmentPopUpBasicBinding)DataBindingUtil.inflate(inflater, co.seldarel.SquadR.stef.R.layout.fragment_pop_up_basic, root, attachToRoot, bindingComponent);
    }
    public static FragmentPopUpBasicBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view that lacks this layout's marker tag, or has a null tag, with a
        // RuntimeException.
        if (!"layout/fragment_pop_up_basic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPopUpBasicBinding(bindingComponent, view);
    }
}
