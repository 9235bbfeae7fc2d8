/*
 * Binds the first-time sign-in layout, a ConstraintLayout whose guidelines, logo, title, gradient
 * view and two text buttons are exposed as typed fields for calling code. There are no variables
 * or observed fields, so the dirty bits only record that the initial pass has not yet run;
 * executeBindings clears them and writes nothing. Besides bind, two inflate overloads create the
 * layout through DataBindingUtil, and the shorter one supplies the default component.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;

public class FragmentFirstTimeSignBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eleven entries map ids to slots 1 to 11; slot 0 is the root, located by its tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guideline_logo_top, 1);
        sViewsWithIds.put(R.id.guideline_logo_bottom, 2);
        sViewsWithIds.put(R.id.guideline_logo_end, 3);
        sViewsWithIds.put(R.id.guideline_logo_start, 4);
        sViewsWithIds.put(R.id.logo, 5);
        sViewsWithIds.put(android.support.v4.R.id.title, 6);
        sViewsWithIds.put(R.id.guideline_gradient_top, 7);
        sViewsWithIds.put(R.id.gradient_grey, 8);
        sViewsWithIds.put(R.id.guideline_btn_run_top, 9);
        sViewsWithIds.put(R.id.btn_run, 10);
        sViewsWithIds.put(R.id.btn_no_account, 11);
    }

    public final TextView btnNoAccount;
    public final TextView btnRun;
    public final View gradientGrey;
    public final Guideline guidelineBtnRunTop;
    public final Guideline guidelineGradientTop;
    public final Guideline guidelineLogoBottom;
    public final Guideline guidelineLogoEnd;
    public final Guideline guidelineLogoStart;
    public final Guideline guidelineLogoTop;
    public final ImageView logo;

    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    public final TextView title;


    public FragmentFirstTimeSignBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 12 covers slot 0 plus the eleven mapped ids; the count and the map must change together.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnNoAccount = (TextView) bindings[11];
        this.btnRun = (TextView) bindings[10];
        this.gradientGrey = (View) bindings[8];
        this.guidelineBtnRunTop = (Guideline) bindings[9];
        this.guidelineGradientTop = (Guideline) bindings[7];
        this.guidelineLogoBottom = (Guideline) bindings[2];
        this.guidelineLogoEnd = (Guideline) bindings[3];
        this.guidelineLogoStart = (Guideline) bindings[4];
        this.guidelineLogoTop = (Guideline) bindings[1];
        this.logo = (ImageView) bindings[5];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared once the root has been mapped to slot 0.
        this.rootLayout.setTag(null);
        this.title = (TextView) bindings[6];
        setRootTag(root);
        // This sets bit 0x2, so hasPendingBindings reports true until the first pass clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this class ever sets after construction.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only the initial or an explicitly requested pass can make this true, because nothing
            // else sets a bit.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because the constructor reserves no observed slots (third argument
        // 0), so every field change is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only consumes the flags; no view property depends on them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static FragmentFirstTimeSignBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the process-wide default DataBindingComponent, for callers that have no
        // custom component to pass.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFirstTimeSignBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates fragment_first_time_sign; the cast relies on DataBindingUtil returning this
        // layout's binding.
        return (FragmentFirstTimeSignBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_first_time_sign, root, attachToRoot, bindingComponent);
    }
    @SuppressWarnings("unchecked")
    public static FragmentFirstTimeSignBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tag mismatch means the view did not come from this layout, and it throws instead
        // of binding.
        if (!"layout/fragment_first_time_sign_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFirstTimeSignBinding(bindingComponent, view);
    }
}
