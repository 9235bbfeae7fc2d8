/*
 * Binds one achievement row. A RunAchievement set through setVariable or setAchievement is
 * observed in slot 0, and its changes set bits in mDirtyFlags. executeBindings then writes the
 * title and a plus-prefixed points string into the views found in the constructor.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.models.run.RunAchievement;

public class StatisticsAchievementItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // textView_pts gets no bound value and sits at slot 3; slots 0 to 2 are found by tag.
        sViewsWithIds.put(R.id.textView_pts, 3);
    }
    // views
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView titleText;
    public final co.seldarel.squadr.customs.view.TextColor pointsLabel;
    public final co.seldarel.squadr.customs.view.TextColor pointsText;
    // variables
    private RunAchievement achievement;
    /**
     * Bits: 0x1 achievement replaced, 0x2 field 90, 0x4 field 66, 0x8 full refresh. The starting
     * value -1 stays until invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1;

    public StatisticsAchievementItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.pointsLabel = (co.seldarel.squadr.customs.view.TextColor) bindings[3];
        this.pointsText = (co.seldarel.squadr.customs.view.TextColor) bindings[2];
        this.pointsText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 appears in both masks used in executeBindings, so it alone refreshes title
                // and points.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 36 is the only variable id this layout accepts. Other ids return false, and a value
            // that is not a RunAchievement fails the cast.
            if (36 == variableId) {
                setAchievement((RunAchievement) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setAchievement(RunAchievement achievement) {
        // Re-registers slot 0 on the new achievement, so its property changes reach
        // onChangeAchievement.
        updateRegistration(0, achievement);
        this.achievement = achievement;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAchievement((RunAchievement) object, fieldId);
        }
        return false;
    }
    // field 90 invalidates the title, field 66 the points
    private boolean onChangeAchievement(RunAchievement achievement, int fieldId) {
        // Field id 0 is a whole-object change and counts like a new achievement. Untracked ids
        // return false and trigger nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 90) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps changes that arrive during binding for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String achievementTitle = null;
        java.lang.String pointsWithPlus = null;
        RunAchievement achievement = this.achievement;
        java.lang.String achievementPoints = null;

        // 0xb means a new achievement, field 90 or a full refresh. A null achievement clears the
        // title.
        if ((dirtyFlags & 0xbL) != 0) {

                if (achievement != null) {
                        // read achievement.getTitle()
                        achievementTitle = achievement.getTitle();
                }
        }
        // 0xd means a new achievement, field 66 or a full refresh. For example, getPoints()
        // returning "15" gives "+15".
        if ((dirtyFlags & 0xdL) != 0) {

                        // read achievement.getPoints()
                        achievementPoints = ((achievement == null) ? null : achievement.getPoints());
                        // read ("+")+(achievement.getPoints())
                        pointsWithPlus = ("+")+(achievementPoints);
        }
        // Title and points are written separately, so a change to field 90 leaves pointsText
        // untouched and vice versa.
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, achievementTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.pointsText, pointsWithPlus);
        }
    }
    public static StatisticsAchievementItemBinding bind(View root, DataBindingComponent bindingComponent) {
        // The root must carry this row layout's tag; otherwise a RuntimeException reports the tag
        // it found.
        if (!"layout/item_statistics_achievement_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new StatisticsAchievementItemBinding(bindingComponent, root);
    }
}
