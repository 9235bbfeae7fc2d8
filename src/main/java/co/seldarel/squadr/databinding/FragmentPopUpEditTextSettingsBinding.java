/*
 * Binds the edit-text settings pop-up and exposes its root frame, container, title, edit field and
 * cancel and validate buttons. The constructor maps six slots and marks the binding dirty with
 * 0x2; executeBindings only clears the flags, because no view is bound to an expression.
 * setVisible keeps a flag without requesting a rebind, and bind accepts only a view tagged with
 * this layout's marker.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.view.EditTextColor;

public class FragmentPopUpEditTextSettingsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.popup_title, 2);
        sViewsWithIds.put(R.id.editText, 3);
        sViewsWithIds.put(R.id.btn_cancel, 4);
        sViewsWithIds.put(R.id.btn_validate, 5);
    }
    // views
    public final TextView cancelButton;
    public final TextView validateButton;
    public final RelativeLayout container;
    public final EditTextColor editText;
    public final TextView popupTitle;
    public final FrameLayout rootLayout;
    // variables
    private boolean visible;

    /**
     * The constructor's invalidateAll overwrites this with 0x2.
     */
    private long dirtyFlags = -1;
    public FragmentPopUpEditTextSettingsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 and ids 1 to 5 from the table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cancelButton = (TextView) bindings[4];
        this.validateButton = (TextView) bindings[5];
        this.container = (RelativeLayout) bindings[1];
        this.editText = (EditTextColor) bindings[3];
        this.popupTitle = (TextView) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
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
     * Nothing in this class reads the value back, and no rebind is requested.
     */
    public void setVisible(boolean Visible) {
        this.visible = Visible;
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
        // The flags are taken and cleared under the lock; nothing is applied afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static FragmentPopUpEditTextSettingsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException for any other tag, a null one included.
        if (!"layout/fragment_pop_up_edit_text_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPopUpEditTextSettingsBinding(bindingComponent, view);
    }
}
