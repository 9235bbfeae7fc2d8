/*
 * Binds a yes/no dialog layout: a RelativeLayout root holding a close image, title and message
 * text views and two buttons, all exposed as public fields for callers to fill and wire. There are
 * no variables or observed fields, so setVariable() and onFieldChange() always return false and
 * executeBindings() only resets the dirty flags. The static id map decides which array slot each
 * view lands in, and the constructor reads the slots back by those indices. bind() accepts only a
 * view tagged with this layout's tag.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;

public class AlertYesNoBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView closeButton;
    private long mDirtyFlags = -1;
    public final TextView message;
    public final Button noButton;
    private final RelativeLayout mboundView0;
    public final TextView title;
    public final Button yesButton;

    static {
        // Field names drop the "Popup" suffix of the ids: closeButtonPopup becomes closeButton,
        // titlePopup becomes title and messagePopup becomes message. Changing an index here needs
        // the matching cast in the constructor to change too.
        sViewsWithIds.put(R.id.closeButtonPopup, 1);
        sViewsWithIds.put(R.id.titlePopup, 2);
        sViewsWithIds.put(R.id.messagePopup, 3);
        sViewsWithIds.put(R.id.no_button, 4);
        sViewsWithIds.put(R.id.yes_button, 5);
    }

    public AlertYesNoBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Six slots: 0 for the root, and 1 to 5 from the map above.
        Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.closeButton = (ImageView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message = (TextView) bindings[3];
        this.noButton = (Button) bindings[4];
        this.title = (TextView) bindings[2];
        this.yesButton = (Button) bindings[5];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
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
        synchronized (this) {
            long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static AlertYesNoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/fragment_alert_yes_no_0".equals(view.getTag())) {
            return new AlertYesNoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
