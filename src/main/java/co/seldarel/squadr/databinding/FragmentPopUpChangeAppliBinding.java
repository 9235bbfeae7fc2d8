/*
 * Binds the change-application confirmation pop-up and sets its two button text colours from a
 * visible flag. The superclass is told of two observable slots: onFieldChange routes slot 0 to a
 * Squad handler and slot 1 to a User handler, and each handler sets its own dirty bit when the
 * whole object changes. setVisible sets bit 0x4 and invalidateAll sets bit 0x8; executeBindings
 * recolours the buttons only when one of those two bits is set.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.view.ButtonColor;
import co.seldarel.squadr.customs.view.ImageViewColor;
import co.seldarel.squadr.customs.view.TextColor;
import co.seldarel.squadr.models.runner.Squad;
import co.seldarel.squadr.models.runner.User;

public class FragmentPopUpChangeAppliBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.expand_squad_title, 3);
        sViewsWithIds.put(R.id.icon_maillon_fond, 4);
        sViewsWithIds.put(R.id.icon_maillon, 5);
        sViewsWithIds.put(R.id.invite_join_bottom, 6);
        sViewsWithIds.put(R.id.confirm_text, 7);
    }
    // views
    public final ButtonColor leftButton;
    public final ButtonColor rightButton;
    public final TextView confirmText;
    public final TextColor expandSquadTitle;
    public final ImageView maillonIcon;
    public final ImageViewColor maillonBackground;
    public final RelativeLayout inviteJoinBottom;
    private final FrameLayout rootLayout;
    // variables
    private boolean visible;

    /**
     * Bits: 0x1 squad, 0x2 user, 0x4 visible, 0x8 full rebind; the constructor's invalidateAll
     * replaces the starting -1 with 0x8.
     */
    private long dirtyFlags = -1;
    public FragmentPopUpChangeAppliBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves the observable slots that arrive as localFieldId 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2);
        // Eight slots: the root at 0, the two buttons at 1 and 2, and the views found by id at 3
        // to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.leftButton = (co.seldarel.squadr.customs.view.ButtonColor) bindings[1];
        this.leftButton.setTag(null);
        this.rightButton = (co.seldarel.squadr.customs.view.ButtonColor) bindings[2];
        this.rightButton.setTag(null);
        this.confirmText = (TextView) bindings[7];
        this.expandSquadTitle = (co.seldarel.squadr.customs.view.TextColor) bindings[3];
        this.maillonIcon = (ImageView) bindings[5];
        this.maillonBackground = (co.seldarel.squadr.customs.view.ImageViewColor) bindings[4];
        this.inviteJoinBottom = (RelativeLayout) bindings[6];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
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

    public void setVisible(boolean Visible) {
        // The field is stored before bit 0x4 is set, so the scheduled pass sees the new value.
        this.visible = Visible;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Listeners on this binding hear the change under property id 7 before the rebind is
        // requested.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any localFieldId other than 0 or 1 falls through and reports no change.
        switch (localFieldId) {
            case 0 :
                return onSquadChanged((Squad) object, fieldId);
            case 1 :
                return onUserChanged((User) object, fieldId);
        }
        return false;
    }
    private boolean onSquadChanged(Squad MLoggedSquad, int fieldId) {
        // field id 0: the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            // Returning true reports that the change concerned this binding; any other field id
            // returns false and sets nothing.
            return true;
        }
        return false;
    }
    private boolean onUserChanged(User MLoggedUser, int fieldId) {
        // Same rule as the squad handler, but it marks bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean visibleJava_lang_BooleanVisible = false;
        int visibleRightButtonLightTextColorVisibleLeftButtonLightTextColor = 0;
        int visibleLeftButtonVisibleRightButtonOnBackgroundMain0 = 0;

        visibleJava_lang_BooleanVisible = visible;
        // 0x4: visible changed, 0x8: full rebind
        if ((dirtyFlags & 0xcL) != 0) {
                // Example: visible true ORs 0x20 and 0x80 into the local snapshot, and false ORs
                // 0x10 and 0x40; the stored flags are not affected.
                if (visibleJava_lang_BooleanVisible) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // Both buttons get the same colour: dark_background when visible is true and white
                // when it is false.
                visibleRightButtonLightTextColorVisibleLeftButtonLightTextColor = visibleJava_lang_BooleanVisible ? getColorFromResource(this.rightButton, R.color.dark_background) : getColorFromResource(this.rightButton, android.R.color.white);
                visibleLeftButtonVisibleRightButtonOnBackgroundMain0 = visibleJava_lang_BooleanVisible ? getColorFromResource(this.leftButton, R.color.dark_background) : getColorFromResource(this.leftButton, android.R.color.white);
        }
        // Bits 0x1 and 0x2 fall outside the 0xc mask, so a squad or user change on its own
        // recolours nothing.
        if ((dirtyFlags & 0xcL) != 0) {
            this.leftButton.setTextColor(visibleLeftButtonVisibleRightButtonOnBackgroundMain0);
            this.rightButton.setTextColor(visibleRightButtonLightTextColorVisibleLeftButtonLightTextColor);
        }
    }
    public static FragmentPopUpChangeAppliBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's marker tag, a null tag included, is rejected with a
        // RuntimeException.
        if (!"layout/fragment_pop_up_change_appli_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPopUpChangeAppliBinding(bindingComponent, view);
    }
}
