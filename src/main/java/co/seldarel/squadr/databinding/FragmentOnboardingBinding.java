/*
 * Binds the onboarding layout's two view pagers, page indicator and divider into typed fields. It
 * has no bound variables, but it keeps two observed field slots, a Squad as slot 0 and a User as
 * slot 1, whose change callbacks set bits in dirtyFlags. executeBindings only takes and clears
 * those bits and updates no view. invalidateAll sets bit 0x4 and requests a pass. Instances come
 * from bind, which checks the root tag, or from inflate through DataBindingUtil.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.models.runner.Squad;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.views.onboarding.OnBoardingPagerIndicator;

public class FragmentOnboardingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id table for slots 1 to 4; slot 0 is the tagged root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View divider;
    private final RelativeLayout root;
    public final OnBoardingPagerIndicator pagerIndicator;
    public final ViewPager viewPagerBackground;
    public final ViewPager viewPagerForeground;
    // bit set of bindings that still have to be executed
    private long dirtyFlags = -1L;


    static {
        sViewsWithIds.put(R.id.view_pager_background, 1);
        sViewsWithIds.put(R.id.view_pager_foreground, 2);
        sViewsWithIds.put(R.id.pager_indicator, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }

    public FragmentOnboardingBinding(final DataBindingComponent bindingComponent, final View view) {
        // The 2 is the number of observed local fields: a Squad as 0 and a User as 1, matching
        // onFieldChange.
        super(bindingComponent, view, 2);
        this.dirtyFlags = -1L;
        // Five slots: the root plus the four views found by id.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 5, FragmentOnboardingBinding.sIncludes, FragmentOnboardingBinding.sViewsWithIds);
        this.divider = (View) bindings[4];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag((Object) null);
        this.pagerIndicator = (OnBoardingPagerIndicator) bindings[3];
        this.viewPagerBackground = (ViewPager) bindings[1];
        this.viewPagerForeground = (ViewPager) bindings[2];
        this.setRootTag(view);
        // Replaces the starting -1 with bit 0x4 and schedules the first pass.
        this.invalidateAll();
    }

    public static FragmentOnboardingBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        if ("layout/fragment_onboarding_0".equals(view.getTag())) {
            // Only a root tagged layout/fragment_onboarding_0 is accepted; any other tag,
            // including null, throws.
            return new FragmentOnboardingBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static FragmentOnboardingBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentOnboardingBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent, final DataBindingComponent dataBindingComponent) {
        return (FragmentOnboardingBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_onboarding, viewGroup, attachToParent, dataBindingComponent);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view depends on the bits, so a pass only clears them under the lock.
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the invalidate-all bit; the lower two bits belong to the Squad and User
            // slots.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0 is handled as a Squad and slot 1 as a User; any other slot reports no change.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeSquad((Squad) object, fieldId);
            }
            case 1: {
                return this.onChangeUser((User) object, fieldId);
            }
        }
    }

    private boolean onChangeSquad(final Squad squad, final int fieldId) {
        boolean b;
        // Only field id 0 of the Squad counts; it sets bit 0x1 and returns true so a rebind
        // follows.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                b = true;
            }
        }
        else {
            b = false;
        }
        return b;
    }

    private boolean onChangeUser(final User user, final int fieldId) {
        boolean b;
        // Only field id 0 of the User counts; it sets bit 0x2 and returns true so a rebind
        // follows.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                b = true;
            }
        }
        else {
            b = false;
        }
        return b;
    }
}
