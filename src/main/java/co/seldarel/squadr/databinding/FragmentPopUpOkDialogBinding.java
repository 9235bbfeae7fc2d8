/*
 * Binds a simple pop-up layout with a title, a message and a button. Its only bound value is the
 * button's text colour, chosen from one boolean. Setting the boolean marks a dirty bit and
 * requests a rebind, and the framework later calls executeBindings, which takes and clears the
 * bits and then writes the colour. Bit 0x1 stands for the boolean and bit 0x2 for a full rebind,
 * so either one redraws the button.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.seldarel.squadr.customs.view.ButtonColor;
import co.seldarel.squadr.customs.view.TextColor;

public class FragmentPopUpOkDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, for views found by id rather than by a binding
     * tag: the title lands in slot 2 and the message in slot 3.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.message, 3);
    }

    /**
     * Starts with every bit set; the constructor's call to invalidateAll then narrows it to the
     * full-rebind bit 0x2.
     */
    private long dirtyFlags = -1L;
    public final TextView message;
    public final ButtonColor okButton;
    private final FrameLayout rootLayout;
    public final TextColor title;

    public FragmentPopUpOkDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and fills a four-slot array: slots 0 and 1 hold the tagged root
        // and button, and slots 2 and 3 hold the views listed in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the binding tag on each tagged view once it is captured; views found by id keep
        // their tags.
        this.rootLayout.setTag(null);
        this.message = (TextView) bindings[3];
        this.okButton = (ButtonColor) bindings[1];
        this.okButton.setTag(null);
        this.title = (TextColor) bindings[2];
        setRootTag(root);
        // Must come last, after every field is assigned, so the first executeBindings pass finds
        // all views in place.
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

    /**
     * The field is written before the bit is set, so a bind pass that sees 0x1 also sees the new
     * value.
     */
    public void setShown(boolean shown) {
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
            // Copying and clearing under the lock means a setter running during this pass sets its
            // bit again for a later pass, so the change is not lost.
            this.dirtyFlags = 0;
        }
        boolean shownJavaLangObjectNull = false;
        int okButtonGetColorOkButtonAGetColorCoSeldarelSquadrStefRColorDark_backgroundOkButtonGetColorAndroidRColorWhite = 0;
        shownJavaLangObjectNull = shown;
        // Example: after setShown(true) the flags are 0x1, and 0x1 & 0x3 is non-zero, so the
        // button text gets the dark_background colour; with false it gets white.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (shownJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
            }
            if (shownJavaLangObjectNull) {
                okButtonGetColorOkButtonAGetColorCoSeldarelSquadrStefRColorDark_backgroundOkButtonGetColorAndroidRColorWhite = getColorFromResource(okButton, co.seldarel.SquadR.stef.R.color.dark_background);
            } else {
                okButtonGetColorOkButtonAGetColorCoSeldarelSquadrStefRColorDark_backgroundOkButtonGetColorAndroidRColorWhite = getColorFromResource(okButton, android.R.color.white);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.okButton.setTextColor(okButtonGetColorOkButtonAGetColorCoSeldarelSquadrStefRColorDark_backgroundOkButtonGetColorAndroidRColorWhite);
        }
    }

    public static FragmentPopUpOkDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, including none, throws a
        // RuntimeException naming the tag found.
        if (!"layout/fragment_pop_up_ok_dialog_0".equals(view.getTag())) {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        } else {
            return new FragmentPopUpOkDialogBinding(bindingComponent, view);
        }
    }
}
