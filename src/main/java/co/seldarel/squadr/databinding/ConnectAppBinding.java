/*
 * Binds fragment_connect_app: a LinearLayout root holding a top bar, a back image, a TextColor
 * header, a plain View and a FrameLayout for content, all exposed as fields. A change to the
 * observed User arrives through onFieldChange() at local id 0 and ORs in bit 1, while
 * invalidateAll() sets bit 2. executeBindings() copies and clears both bits without touching any
 * view. setVariable() accepts nothing, and bind() refuses any root not tagged for this layout.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.view.TextColor;
import co.seldarel.squadr.models.runner.User;

public class ConnectAppBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout appConnectContainer;
    public final ImageView btnBack;
    public final TextColor header;
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final View settingsGradientTop;
    public final RelativeLayout topBar;

    static {
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.settings_gradient_top, 4);
        sViewsWithIds.put(R.id.app_connect_container, 5);
    }

    public ConnectAppBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // Passes 1 where the classes without listeners pass 0. onFieldChange() below handles exactly one
        // localFieldId, 0.
        super(bindingComponent, view, 1);
        // Six slots: 0 for the root, and 1 to 5 from the id map. app_connect_container lands in
        // slot 5 as appConnectContainer.
        Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.appConnectContainer = (FrameLayout) bindings[5];
        this.btnBack = (ImageView) bindings[2];
        this.header = (TextColor) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.settingsGradientTop = (View) bindings[4];
        this.topBar = (RelativeLayout) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is kept apart from the User handler's bit 1, so a full invalidation and a field
            // change set different bits.
            this.mDirtyFlags = 2;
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
        // Local ids other than 0 return false and leave the flags untouched.
        switch (localFieldId) {
            case 0:
                return onChangeUserUser((User) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeUserUser(User user, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Any other field id returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ConnectAppBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/fragment_connect_app_0".equals(view.getTag())) {
            return new ConnectAppBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
