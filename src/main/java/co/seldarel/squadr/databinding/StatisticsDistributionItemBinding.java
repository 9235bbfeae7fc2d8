/*
 * Binds one squad distribution row. A User observed in slot 0, plus a percentage flag and a label
 * that are not observed, feed the name texts, a round avatar and one points text. Each setter or
 * user field change sets a bit. executeBindings uses the percentage flag to choose between the
 * user's league points and total points for percentageText.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.glide.RoundImageLoader;
import co.seldarel.squadr.models.runner.User;

public class StatisticsDistributionItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 6 to 8 hold views with ids but no bound value; slots 0 to 5 are found by tag.
        sViewsWithIds.put(R.id.relativeLayout_item_stats_distribution, 6);
        sViewsWithIds.put(R.id.textView_pts, 7);
        sViewsWithIds.put(R.id.imageView_distribution_percentage, 8);
    }
    // views
    public final android.widget.ImageView avatarImage;
    public final android.widget.ImageView percentageImage;
    public final android.widget.TextView firstNameText;
    public final android.widget.TextView lastNameText;
    public final android.widget.TextView labelText;
    public final android.widget.TextView pointsLabel;
    public final co.seldarel.squadr.customs.view.TextColor percentageText;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.RelativeLayout statsDistributionLayout;
    // variables
    private boolean percentage;
    private String label;
    private User user;
    /**
     * Bits: 0x1 user replaced, 0x2 percentage, 0x4 label, 0x8 field 95, 0x10 field 94, 0x20 full
     * refresh. The starting value -1 stays until invalidateAll sets 0x20.
     */
    private long mDirtyFlags = -1;

    public StatisticsDistributionItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used only by the user.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.avatarImage = (android.widget.ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.firstNameText = (android.widget.TextView) bindings[2];
        this.firstNameText.setTag(null);
        this.labelText = (android.widget.TextView) bindings[5];
        this.labelText.setTag(null);
        this.lastNameText = (android.widget.TextView) bindings[3];
        this.lastNameText.setTag(null);
        this.percentageImage = (android.widget.ImageView) bindings[8];
        this.percentageText = (co.seldarel.squadr.customs.view.TextColor) bindings[4];
        this.percentageText.setTag(null);
        this.pointsLabel = (android.widget.TextView) bindings[7];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statsDistributionLayout = (android.widget.RelativeLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
            if (35 == variableId) {
                // Casting to boolean unboxes, so a null value throws NullPointerException and a
                // non-Boolean value throws ClassCastException.
                setPercentage((boolean) variable);
            }
            else if (65 == variableId) {
                setLabel((String) variable);
            }
            else if (99 == variableId) {
                setUser((User) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setPercentage(boolean percentage) {
        // No updateRegistration call: a boolean has no listeners to attach.
        this.percentage = percentage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public void setLabel(String label) {
        this.label = label;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    public void setUser(User user) {
        // Moves the slot-0 listener to the new user, so changes to its fields reach onChangeUser.
        updateRegistration(0, user);
        this.user = user;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }
    // fields 95 and 94 only invalidate the points text
    private boolean onChangeUser(User user, int fieldId) {
        // Field id 0 counts as a whole new user, refreshing names and avatar as well as the
        // points.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps changes that arrive during binding for the
            // next pass.
            mDirtyFlags = 0;
        }
        boolean percentage = this.percentage;
        java.lang.String labelStatsDistributionGetValueTotalPoints = null;
        String label = this.label;
        User user = this.user;
        java.lang.String userFirstName = null;
        java.lang.String labelStatsDistributionGetValueTotalPointsLeague = null;
        java.lang.String userLastName = null;
        java.lang.String statsDistributionGetValue = null;
        java.lang.String userGetImageId = null;

        // 0x3b covers everything except the label. The flag then records the branch: 0x80 for
        // league points, 0x40 for total points, so only the chosen getter is called below.
        if ((dirtyFlags & 0x3bL) != 0) {
                if (percentage) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
        }
        // 0x21 means names and avatar are read only when the user is replaced or on a full
        // refresh, not on changes to fields 95 or 94.
        if ((dirtyFlags & 0x21L) != 0) {

                if (user != null) {
                        // read user.first_name
                        userFirstName = user.first_name;
                        // read user.last_name
                        userLastName = user.last_name;
                        // read user.getImageId()
                        userGetImageId = user.getImageId();
                }
        }
        // Example: with percentage true, 0x80 is set, getTotalPointsLeague() is read and
        // getTotalPoints() is skipped. A null user leaves both null, which clears percentageText.
        if ((dirtyFlags & 0xc0L) != 0) {

                if ((dirtyFlags & 0x80L) != 0 && user != null) {
                        // read user.getTotalPointsLeague()
                        labelStatsDistributionGetValueTotalPointsLeague = user.getTotalPointsLeague();
                }

                if ((dirtyFlags & 0x40L) != 0 && user != null) {
                        // read user.getTotalPoints()
                        labelStatsDistributionGetValueTotalPoints = user.getTotalPoints();
                }
        }
        if ((dirtyFlags & 0x3bL) != 0) {
            // read percentage?user.getTotalPointsLeague():user.getTotalPoints()
            statsDistributionGetValue = ((percentage) ? (labelStatsDistributionGetValueTotalPointsLeague) : (labelStatsDistributionGetValueTotalPoints));
        }

        if ((dirtyFlags & 0x21L) != 0) {
            // Reloads the avatar from the user's image id on each new user or full refresh, with
            // the same fixed arguments every time.
            RoundImageLoader.loadRoundImage(this.avatarImage, userGetImageId, "circle", 150, false, 0, (android.net.Uri) null);
            TextViewBindingAdapter.setText(this.firstNameText, userFirstName);
            TextViewBindingAdapter.setText(this.lastNameText, userLastName);
        }
        // The label text is written only when the label was set or on a full refresh; user changes
        // leave it alone.
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, label);
        }
        if ((dirtyFlags & 0x3bL) != 0) {
            TextViewBindingAdapter.setText(this.percentageText, statsDistributionGetValue);
        }
    }
    public static StatisticsDistributionItemBinding bind(View root, DataBindingComponent bindingComponent) {
        // The root must carry this row layout's tag; otherwise a RuntimeException reports the tag
        // it found.
        if (!"layout/item_squad_statistics_distribution_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new StatisticsDistributionItemBinding(bindingComponent, root);
    }
}
