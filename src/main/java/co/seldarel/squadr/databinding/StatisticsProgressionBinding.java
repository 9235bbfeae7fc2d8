/*
 * Binds a progression statistics screen: it looks up the chart, two menus and six radio buttons of
 * an inflated layout, and holds a user and a dark-theme switch. From these it sets the button
 * backgrounds by theme and shows or hides the running, cycling and walking buttons according to
 * the user's company activities. Setters and observed changes OR bits into mDirtyFlags (0x1
 * company, 0x2 user, 0x4 activities, 0x8 dark theme, 0x10 everything) and request a rebind.
 * executeBindings takes and clears those bits, and while walking from the user down to the
 * activities it re-registers observers on the company and activities it finds.
 */
package co.seldarel.squadr.databinding;

import android.view.View;

import co.seldarel.SquadR.stef.R;

public class StatisticsProgressionBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    /**
     * Ids of views with no binding expression map to slots 7 to 13. Slot 0 is the root, and slots
     * 1 to 6 are the bound radio buttons assigned in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statistics_gradient_top, 7);
        sViewsWithIds.put(R.id.stats_progression_wrapper, 8);
        sViewsWithIds.put(R.id.textView_titre_progression, 9);
        sViewsWithIds.put(R.id.stats_container_progression, 10);
        sViewsWithIds.put(R.id.barchart_progression, 11);
        sViewsWithIds.put(R.id.segmented_menu_progression, 12);
        sViewsWithIds.put(R.id.segmented_menu_progression2, 13);
    }
    // views
    public final com.github.mikephil.charting.charts.BarChart progressionChart;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.RadioGroup progressionMenu;
    public final android.widget.RadioGroup progressionMenu2;
    public final android.view.View gradientTop;
    public final android.widget.RelativeLayout containerLayout;
    public final co.seldarel.squadr.customs.view.RadioButtonColor radioButton1;
    public final co.seldarel.squadr.customs.view.RadioButtonColor radioButton2;
    public final android.widget.RelativeLayout progressionWrapper;
    public final co.seldarel.squadr.customs.view.RadioButtonColor cyclingButton;
    public final co.seldarel.squadr.customs.view.RadioButtonColor runningButton;
    public final co.seldarel.squadr.customs.view.RadioButtonColor walkingButton;
    public final co.seldarel.squadr.customs.view.RadioButtonColor radioButton6;
    public final android.widget.TextView progressionTitle;
    private boolean darkTheme;
    private co.seldarel.squadr.models.runner.User user;
    /**
     * Starts with every bit set (-1), so a pending-bindings query is true until the first pass,
     * even after invalidateAll narrows the value to 0x10.
     */
    private long mDirtyFlags = -1;

    public StatisticsProgressionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three observable slots: 0 company, 1 user and 2 activities, which match the three cases
        // of onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.progressionChart = (com.github.mikephil.charting.charts.BarChart) bindings[11];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressionMenu = (android.widget.RadioGroup) bindings[12];
        this.progressionMenu2 = (android.widget.RadioGroup) bindings[13];
        this.gradientTop = (android.view.View) bindings[7];
        this.containerLayout = (android.widget.RelativeLayout) bindings[10];
        this.radioButton1 = (co.seldarel.squadr.customs.view.RadioButtonColor) bindings[4];
        this.radioButton1.setTag(null);
        this.radioButton2 = (co.seldarel.squadr.customs.view.RadioButtonColor) bindings[5];
        this.radioButton2.setTag(null);
        this.progressionWrapper = (android.widget.RelativeLayout) bindings[8];
        this.radioButton6 = (co.seldarel.squadr.customs.view.RadioButtonColor) bindings[6];
        this.radioButton6.setTag(null);
        this.walkingButton = (co.seldarel.squadr.customs.view.RadioButtonColor) bindings[3];
        this.walkingButton.setTag(null);
        this.runningButton = (co.seldarel.squadr.customs.view.RadioButtonColor) bindings[1];
        this.runningButton.setTag(null);
        this.cyclingButton = (co.seldarel.squadr.customs.view.RadioButtonColor) bindings[2];
        this.cyclingButton.setTag(null);
        this.progressionTitle = (android.widget.TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is enough on its own because it falls inside both the 0x18 theme mask and
                // the 0x17 activities mask.
                mDirtyFlags = 0x10L;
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

    public void setDarkTheme(boolean darkTheme) {
        // Bit 0x8 falls only in the 0x18 mask, so the next pass changes backgrounds and leaves
        // visibility alone.
        this.darkTheme = darkTheme;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setUser(co.seldarel.squadr.models.runner.User user) {
        // Only slot 1 is set here. The company and activities slots are updated on the next pass,
        // because bit 0x2 falls in the 0x17 mask that walks the user's path.
        updateRegistration(1, user);
        this.user = user;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCompany((co.seldarel.squadr.models.company.Company) object, fieldId);
            case 1 :
                return onChangeUser((co.seldarel.squadr.models.runner.User) object, fieldId);
            case 2 :
                return onChangeCompanyActivities((co.seldarel.squadr.models.company.CompanyActivities) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the three handlers reacts only to id 0, a change reported for the whole object. Any
     * specific property change on the company, user or activities returns false and causes no
     * rebind.
     */
    private boolean onChangeCompany(co.seldarel.squadr.models.company.Company Company, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUser(co.seldarel.squadr.models.runner.User User, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCompanyActivities(co.seldarel.squadr.models.company.CompanyActivities CompanyActivities, int fieldId) {
        if (fieldId == 0) {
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
        // The bits are copied and cleared under the lock, so changes arriving during the pass mark
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean darkTheme = this.darkTheme;
        co.seldarel.squadr.models.runner.User user = this.user;
        android.graphics.drawable.Drawable radioButton1Drawable = null;
        android.graphics.drawable.Drawable radioButton6Drawable = null;
        android.graphics.drawable.Drawable cyclingButtonDrawable = null;
        android.graphics.drawable.Drawable runningButtonDrawable = null;
        android.graphics.drawable.Drawable radioButton2Drawable = null;
        android.graphics.drawable.Drawable walkingButtonDrawable = null;
        int cyclingButtonVISIBLEGONE = 0;
        int walkingButtonVISIBLEGONE = 0;
        int runningButtonVISIBLEGONE = 0;

        if ((dirtyFlags & 0x18L) != 0) {

                if ((dirtyFlags & 0x18L) != 0) {
                    if(darkTheme) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if(darkTheme) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if(darkTheme) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if(darkTheme) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if(darkTheme) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }

                // Example: when darkTheme is false, every one of the six buttons gets
                // sr_radiobutton_light; when it is true, they all get sr_radiobutton_dark.
                runningButtonDrawable = ((darkTheme) ? (getDrawableFromResource(this.runningButton, R.drawable.sr_radiobutton_dark)) : (getDrawableFromResource(this.runningButton, R.drawable.sr_radiobutton_light)));
                cyclingButtonDrawable = ((darkTheme) ? (getDrawableFromResource(this.cyclingButton, R.drawable.sr_radiobutton_dark)) : (getDrawableFromResource(this.cyclingButton, R.drawable.sr_radiobutton_light)));
                radioButton1Drawable = ((darkTheme) ? (getDrawableFromResource(this.radioButton1, R.drawable.sr_radiobutton_dark)) : (getDrawableFromResource(this.radioButton1, R.drawable.sr_radiobutton_light)));
                radioButton2Drawable = ((darkTheme) ? (getDrawableFromResource(this.radioButton2, R.drawable.sr_radiobutton_dark)) : (getDrawableFromResource(this.radioButton2, R.drawable.sr_radiobutton_light)));
                walkingButtonDrawable = ((darkTheme) ? (getDrawableFromResource(this.walkingButton, R.drawable.sr_radiobutton_dark)) : (getDrawableFromResource(this.walkingButton, R.drawable.sr_radiobutton_light)));
                radioButton6Drawable = ((darkTheme) ? (getDrawableFromResource(this.radioButton6, R.drawable.sr_radiobutton_dark)) : (getDrawableFromResource(this.radioButton6, R.drawable.sr_radiobutton_light)));
        }
        // 0x17 covers company, user, activities and a full refresh, because any of these can
        // change which activity buttons are shown.
        if ((dirtyFlags & 0x17L) != 0) {

                    // read user != null ? user.profile : null
                    co.seldarel.squadr.models.runner.Profile userProfile = ((user) != (null) ? (user.profile) : (null));

                    // read user.profile != null ? user.profile.company : null
                    co.seldarel.squadr.models.company.Company userProfileCompany = ((userProfile) != (null) ? (userProfile.company) : (null));
                    // Registering here rather than in a setter points slot 0 at whatever company
                    // the user has now. A replaced company is therefore observed, and the old one
                    // stops triggering rebinds; slot 2 follows the activities in the same way.
                    updateRegistration(0, userProfileCompany);

                    // read user.profile.company != null ? user.profile.company.activities : null
                    co.seldarel.squadr.models.company.CompanyActivities userProfileCompanyActivities = ((userProfileCompany) != (null) ? (userProfileCompany.activities) : (null));
                    updateRegistration(2, userProfileCompanyActivities);

                    java.lang.Boolean cycling = null;
                    java.lang.Boolean running = null;
                    java.lang.Boolean walking = null;
                    if(userProfileCompanyActivities != null) {
                        cycling = userProfileCompanyActivities.getCycling();
                        running = userProfileCompanyActivities.getRunning();
                        walking = userProfileCompanyActivities.getWalking();
                    }
                    // safeUnbox turns a null Boolean into false, so a missing activities object or
                    // an unset flag hides the matching button.
                    boolean userProfileCompanyActivitiesCycling = safeUnbox(cycling);
                    boolean userProfileCompanyActivitiesRunning = safeUnbox(running);
                    boolean userProfileCompanyActivitiesWalking = safeUnbox(walking);
            if((dirtyFlags & 0x17L) != 0) {
                    if(userProfileCompanyActivitiesCycling) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
            }
            if((dirtyFlags & 0x17L) != 0) {
                    if(userProfileCompanyActivitiesRunning) {
                        dirtyFlags |= 0x400000L;
                    }
                    else {
                        dirtyFlags |= 0x200000L;
                    }
            }
            if((dirtyFlags & 0x17L) != 0) {
                    if(userProfileCompanyActivitiesWalking) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
            }

                    // Example: running true, cycling null and walking false make running VISIBLE
                    // and make cycling and walking GONE. GONE also frees the button's space in the
                    // layout.
                    cyclingButtonVISIBLEGONE = ((userProfileCompanyActivitiesCycling) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    walkingButtonVISIBLEGONE = ((userProfileCompanyActivitiesWalking) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    runningButtonVISIBLEGONE = ((userProfileCompanyActivitiesRunning) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Backgrounds are written only under the theme mask and visibility only under the
        // activities mask, so a theme change never resets visibility.
        if ((dirtyFlags & 0x18L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.radioButton1, radioButton1Drawable);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.radioButton2, radioButton2Drawable);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.cyclingButton, cyclingButtonDrawable);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.runningButton, runningButtonDrawable);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.walkingButton, walkingButtonDrawable);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.radioButton6, radioButton6Drawable);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            this.cyclingButton.setVisibility(cyclingButtonVISIBLEGONE);
            this.runningButton.setVisibility(runningButtonVISIBLEGONE);
            this.walkingButton.setVisibility(walkingButtonVISIBLEGONE);
        }
    }

	public static StatisticsProgressionBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
		// The root tag must equal the layout marker exactly. A missing or different tag throws a
		// RuntimeException that includes the tag, before any view is cast into these fields.
		if (!"layout/fragment_statistics_progression_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new StatisticsProgressionBinding(bindingComponent, view);
	}
}
