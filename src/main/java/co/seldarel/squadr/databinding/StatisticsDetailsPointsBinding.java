/*
 * Shows a course name and a run's point total in the points-details layout, rebinding only the
 * text that changed. setRun registers the Run as an observable at local id 0, so its change
 * callbacks come back through onFieldChange and onRunChanged as dirty bits. setCourseName sets a
 * bit of its own. executeBindings takes the bits under the lock and uses two masks to decide
 * whether the course label, the points text or both get new text. inflate creates the layout
 * through DataBindingUtil, and bind wraps an existing root after a tag check.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.view.TextColor;
import co.seldarel.squadr.models.run.Run;

public class StatisticsDetailsPointsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View customElevation;
    public final ListView listView;
    public final RelativeLayout relativeLayoutPointsCourse;
    public final RelativeLayout relativeLayoutPointsTotaux;
    public final View splitline;
    public final TextView textViewCourse;
    public final TextColor courseLabel;
    public final TextColor pointsValue;
    public final TextColor textViewPts;
    public final TextColor textViewPts2;
    public final TextView textViewTotalPoints;
    private final RelativeLayout rootLayout;
    private Run run;
    private String courseName;
    /**
     * Bits: 0x1 for the Run being set or reporting a whole-object change, 0x2 for courseName, 0x4
     * for Run field id 66, and 0x8 for full invalidation.
     */
    private long dirtyFlags = -1;

    // view ids and their slot in the bindings array
    static {
        sViewsWithIds.put(R.id.custom_elevation, 3);
        sViewsWithIds.put(R.id.relativeLayout_points_course, 4);
        sViewsWithIds.put(R.id.textView_course, 5);
        sViewsWithIds.put(R.id.textView_pts, 6);
        sViewsWithIds.put(R.id.listView, 7);
        sViewsWithIds.put(R.id.splitline, 8);
        sViewsWithIds.put(R.id.relativeLayout_points_totaux, 9);
        sViewsWithIds.put(R.id.textView_total_points, 10);
        sViewsWithIds.put(R.id.textView_pts2, 11);
    }

    public StatisticsDetailsPointsBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot: local id 0, which setRun fills with the Run.
        super(bindingComponent, root, 1);
        // Twelve slots, 0 to 11. The root, courseLabel and pointsValue (0, 1 and 2) are absent
        // from sViewsWithIds, and the bound ones have their tags cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.customElevation = (View) bindings[3];
        this.listView = (ListView) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.relativeLayoutPointsCourse = (RelativeLayout) bindings[4];
        this.relativeLayoutPointsTotaux = (RelativeLayout) bindings[9];
        this.splitline = (View) bindings[8];
        this.textViewCourse = (TextView) bindings[5];
        this.courseLabel = (TextColor) bindings[1];
        this.courseLabel.setTag(null);
        this.pointsValue = (TextColor) bindings[2];
        this.pointsValue.setTag(null);
        this.textViewPts = (TextColor) bindings[6];
        this.textViewPts2 = (TextColor) bindings[11];
        this.textViewTotalPoints = (TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both masks of executeBindings, so after this call the label and the points
            // text are both reset.
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setRun(Run Run) {
        // Ties this Run to local id 0, so its property changes reach onFieldChange with
        // localFieldId 0; that routing is what lets a changed point value update the screen
        // without another setRun call.
        updateRegistration(0, Run);
        this.run = Run;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    public Run getRun() {
        return run;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
        synchronized (this) {
            // Only bit 0x2 is set, and executeBindings maps that bit to the course label alone.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    public String getCourseName() {
        return courseName;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id, so callers must use setRun and setCourseName.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onRunChanged((Run) object, fieldId);
        }
        return false;
    }

    private boolean onRunChanged(Run object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 66) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Run run = this.run;
        String courseName = this.courseName;
        java.lang.String points = null;

        // 0xd = 0x1 | 0x4 | 0x8, so points are read when the Run was set or changed or on full
        // invalidation. A null Run leaves points null, and that null is passed to the adapter.
        if ((dirtyFlags & 0xdL) != 0) {
            if (run != null) {
                points = run.getPoints();
            }
        }
        // 0xa = 0x2 | 0x8. For example, after setCourseName alone the flags are 0x2: 0x2 & 0xa = 2
        // updates the label, while 0x2 & 0xd = 0 skips the points text.
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.courseLabel, courseName);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pointsValue, points);
        }
    }

    public static StatisticsDetailsPointsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; the overload below inflates the points layout
        // and casts the binding it gets back.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static StatisticsDetailsPointsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (StatisticsDetailsPointsBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_statistics_details_points, root, attachToRoot, bindingComponent);
    }

    public static StatisticsDetailsPointsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root that carries this layout's tag; any other tag, null included, throws
        // with that tag in the message.
        if (!"layout/fragment_statistics_details_points_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StatisticsDetailsPointsBinding(bindingComponent, view);
    }
}
