/*
 * Binds a pop-up with a title, a NumberPicker and confirm and cancel buttons. The only bound value
 * is the two buttons' text colour, chosen by one boolean. setShown stores the value, marks bit 0x1
 * and asks for a rebind, while invalidateAll marks the full-rebind bit 0x2. executeBindings takes
 * and clears the bits under a lock and, if either bit is set, resolves the same colour choice for
 * both buttons and applies it. The picker and title are exposed as fields and receive no bound
 * values here.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.view.ButtonColor;

public class FragmentPopUpPickerSettingsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot map for views with no binding tag: the title goes to slot 3 and the picker to
     * slot 4.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.popup_title, 3);
        sViewsWithIds.put(R.id.picker, 4);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long dirtyFlags = -1L;
    public final ButtonColor cancelButton;
    public final ButtonColor confirmButton;
    public final NumberPicker picker;
    private final FrameLayout rootLayout;
    public final TextView title;

    public FragmentPopUpPickerSettingsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills a five-slot array in one tree walk; slots 0 to 2 are the tagged root and buttons,
        // and slots 3 and 4 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cancelButton = (ButtonColor) bindings[1];
        // Tagged views have their binding tag cleared once captured; the id-mapped picker and
        // title are left as they are.
        this.cancelButton.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmButton = (ButtonColor) bindings[2];
        this.confirmButton.setTag(null);
        this.picker = (NumberPicker) bindings[4];
        this.title = (TextView) bindings[3];
        setRootTag(root);
        // Runs after every field is set, so the first bind pass has all views.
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
            return dirtyFlags != 0;
        }
    }

    private boolean shown;

    public void setShown(boolean shown) {
        this.shown = shown;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers are told of the change right away, before the rebind is scheduled; the views
        // themselves update only when the pass runs.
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
            // The snapshot and clear use the same lock as the setters, so a change made while
            // binding marks its bit again for the next pass.
            this.dirtyFlags = 0;
        }
        boolean shownJavaLangObjectNull = false;
        int cancelButtonGetColorCancelButtonAGetColorCoSeldarelSquadrStefRColorDark_backgroundCancelButtonGetColorAndroidRColorWhite = 0;
        int confirmButtonGetColorConfirmButtonAGetColorCoSeldarelSquadrStefRColorDark_backgroundConfirmButtonGetColorAndroidRColorWhite = 0;
        shownJavaLangObjectNull = shown;
        // Mask 0x3 covers the boolean bit and the full-rebind bit. With neither set, the colour
        // locals stay 0 and the matching guard at the end skips setTextColor, so no button is
        // painted with colour 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (shownJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Example: setShown(true) gives flags 0x1, so confirm and cancel both get
            // dark_background text; setShown(false) gives white to both.
            if (shownJavaLangObjectNull) {
                confirmButtonGetColorConfirmButtonAGetColorCoSeldarelSquadrStefRColorDark_backgroundConfirmButtonGetColorAndroidRColorWhite = getColorFromResource(confirmButton, R.color.dark_background);
            } else {
                confirmButtonGetColorConfirmButtonAGetColorCoSeldarelSquadrStefRColorDark_backgroundConfirmButtonGetColorAndroidRColorWhite = getColorFromResource(confirmButton, android.R.color.white);
            }
            if (shownJavaLangObjectNull) {
                    dirtyFlags |= 0x20L;
            } else {
                    dirtyFlags |= 0x10L;
            }
            if (shownJavaLangObjectNull) {
                cancelButtonGetColorCancelButtonAGetColorCoSeldarelSquadrStefRColorDark_backgroundCancelButtonGetColorAndroidRColorWhite = getColorFromResource(cancelButton, R.color.dark_background);
            } else {
                cancelButtonGetColorCancelButtonAGetColorCoSeldarelSquadrStefRColorDark_backgroundCancelButtonGetColorAndroidRColorWhite = getColorFromResource(cancelButton, android.R.color.white);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.cancelButton.setTextColor(cancelButtonGetColorCancelButtonAGetColorCoSeldarelSquadrStefRColorDark_backgroundCancelButtonGetColorAndroidRColorWhite);
            this.confirmButton.setTextColor(confirmButtonGetColorConfirmButtonAGetColorCoSeldarelSquadrStefRColorDark_backgroundConfirmButtonGetColorAndroidRColorWhite);
        }
    }

    public static FragmentPopUpPickerSettingsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root carrying this layout's tag; anything else throws a RuntimeException
        // with the tag it saw.
        if (!"layout/fragment_pop_up_picker_settings_0".equals(view.getTag())) {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        } else {
            return new FragmentPopUpPickerSettingsBinding(bindingComponent, view);
        }
    }
}
