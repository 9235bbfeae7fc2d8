package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Binds fragment_activity_container, whose only view is container at slot 0, so no id map is kept.
 */
public class ActivityContainerBinding extends android.a.l {
    private static final android.a.l.b sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final FrameLayout container;
    private long mDirtyFlags = -1;

    public ActivityContainerBinding(android.a.d bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // An array of size 1 holds slot 0 only.
        this.container = (FrameLayout) a(bindingComponent, view, 1, sIncludes, sViewsWithIds)[0];
        this.container.setTag(null);
        a(view);
        e();
    }

    @Override
    public void e() {
        synchronized (this) {
            // 1 is this binding's only dirty bit. f() stays true until d() clears it.
            this.mDirtyFlags = 1;
        }
        i();
    }

    @Override
    public boolean f() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void d() {
        synchronized (this) {
            long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityContainerBinding bind(View view, android.a.d bindingComponent) {
        // The tag names fragment_activity_container rather than the class. A null or different tag
        // throws.
        if ("layout/fragment_activity_container_0".equals(view.getTag())) {
            return new ActivityContainerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
