/*
 * Binds a pop-up with an info text and one action button, whose text colour follows one boolean.
 * setShown marks bit 0x1 and invalidateAll marks the full-rebind bit 0x2. executeBindings takes
 * and clears both bits under a lock and, if either is set, applies dark_background when the
 * boolean is true and white otherwise.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.seldarel.squadr.customs.view.ButtonColor;

public class FragmentPopUpSignUpStepPasscodeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the info text is found by id, and it goes to slot 2.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info, 2);
    }

    public final ButtonColor actionButton;
    /**
     * All bits are set at first; invalidateAll in the constructor resets them to 0x2.
     */
    private long dirtyFlags = -1L;
    public final TextView info;
    private final LinearLayout rootLayout;

    public FragmentPopUpSignUpStepPasscodeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One tree walk fills three slots: the tagged root at 0, the tagged button at 1 and the
        // id-mapped info text at 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.actionButton = (ButtonColor) bindings[1];
        this.actionButton.setTag(null);
        this.info = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Kept last so the first bind pass sees every field assigned.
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
            // True while any bit is set, including the initial full-rebind bit, until
            // executeBindings clears them.
            return dirtyFlags != 0;
        }
    }

    private boolean shown;

    public void setShown(boolean shown) {
        // The value is written before its bit is set, so the next pass reads the new value.
        this.shown = shown;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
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
            // Clearing inside the lock lets a concurrent setShown mark the bit again instead of
            // losing it.
            this.dirtyFlags = 0;
        }
        boolean shownJavaLangObjectNull = false;
        int actionButtonGetColorActionButtonAGetColorCoSeldarelSquadrStefRColorDark_backgroundActionButtonGetColorAndroidRColorWhite = 0;
        shownJavaLangObjectNull = shown;
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (shownJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
            }
            if (shownJavaLangObjectNull) {
                actionButtonGetColorActionButtonAGetColorCoSeldarelSquadrStefRColorDark_backgroundActionButtonGetColorAndroidRColorWhite = getColorFromResource(actionButton, co.seldarel.SquadR.stef.R.color.dark_background);
            } else {
                actionButtonGetColorActionButtonAGetColorCoSeldarelSquadrStefRColorDark_backgroundActionButtonGetColorAndroidRColorWhite = getColorFromResource(actionButton, android.R.color.white);
            }
        }
        // Uses the same 0x3 mask as the compute step, so the colour is applied only when it was
        // just computed; otherwise the button keeps its current colour.
        if ((dirtyFlags & 0x3L) != 0) {
            this.actionButton.setTextColor(actionButtonGetColorActionButtonAGetColorCoSeldarelSquadrStefRColorDark_backgroundActionButtonGetColorAndroidRColorWhite);
        }
    }

    public static FragmentPopUpSignUpStepPasscodeBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's tag makes the method throw a RuntimeException naming the
        // tag found.
        if (!"layout/fragment_pop_up_sign_up_step_passcode_0".equals(view.getTag())) {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        } else {
            return new FragmentPopUpSignUpStepPasscodeBinding(bindingComponent, view);
        }
    }
}
