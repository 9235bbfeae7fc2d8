/*
 * Binds the end-of-run screen. A Run object supplies duration, speed, distance, unit, points and a
 * cheated message, and a dark boolean picks the action button's text colour. The Run is registered
 * as an observable, so its property changes arrive through onFieldChange, which maps each known
 * property to its own dirty bit. executeBindings takes and clears the bits, reads from the Run
 * only the values whose own bit, the whole-Run bit 0x1 or the full-rebind bit 0x100 is set, and
 * writes each value to its view under the same mask. The bits are 0x1 Run, 0x4 dark, 0x8 duration,
 * 0x10 speed, 0x20 distance, 0x40 unit and 0x80 points.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.view.ButtonColor;
import co.seldarel.squadr.customs.view.TextColor;
import co.seldarel.squadr.models.run.Run;

import com.google.android.gms.maps.MapView;

public class FragmentRunEndBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot map for untagged views in slots 8 to 23; the tagged views fill slots 0 to 7.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 8);
        sViewsWithIds.put(R.id.relativeLayout_title, 9);
        sViewsWithIds.put(R.id.textView_title, 10);
        sViewsWithIds.put(R.id.relativeLayout_congratulations, 11);
        sViewsWithIds.put(R.id.textView_congratulations, 12);
        sViewsWithIds.put(R.id.relativeLayout_run_infos, 13);
        sViewsWithIds.put(R.id.relative_km, 14);
        sViewsWithIds.put(R.id.textView_time_txt, 15);
        sViewsWithIds.put(R.id.textView_kmh_txt, 16);
        sViewsWithIds.put(R.id.relativeLayout_distance, 17);
        sViewsWithIds.put(R.id.relativeLayout_points, 18);
        sViewsWithIds.put(R.id.layoutPoints, 19);
        sViewsWithIds.put(R.id.textYouEarn, 20);
        sViewsWithIds.put(R.id.textView_points_season, 21);
        sViewsWithIds.put(R.id.listView_achievements, 22);
        sViewsWithIds.put(R.id.map_view, 23);
    }

    public final ButtonColor actionButton;
    public final ListView achievementsList;
    public final TextView cheatedView;
    public final RelativeLayout congratulationsLayout;
    public final TextView congratulationsView;
    public final TextColor distanceText;
    public final RelativeLayout distanceLayout;
    public final TextView durationView;
    public final TextView earnView;
    /**
     * All bits are set at first; the constructor's invalidateAll reduces them to 0x100.
     */
    private long dirtyFlags = -1L;
    public final RelativeLayout headerLayout;
    public final RelativeLayout kmLayout;
    public final MapView mapView;
    public final RelativeLayout pointsLayout;
    public final RelativeLayout pointsContainer;
    private final RelativeLayout rootLayout;
    public final TextView pointsView;
    public final RelativeLayout runInfoLayout;
    public final TextView speedLabel;
    public final TextView speedView;
    public final TextView timeLabel;
    public final TextColor titleText;
    public final RelativeLayout titleLayout;
    public final TextView pointsSeasonView;
    public final TextView unitView;

    public FragmentRunEndBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument tells the base class that one observable object is tracked, and that
        // object is the Run in local field slot 0.
        super(bindingComponent, root, 1);
        // One tree walk fills 24 slots: the tagged root, text views and action button at 0 to 7,
        // and the id-mapped views at 8 to 23.
        Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.actionButton = (ButtonColor) bindings[7];
        // Binding tags are cleared on the tagged views once they are captured; id-mapped views
        // keep theirs.
        this.actionButton.setTag(null);
        this.durationView = (TextView) bindings[1];
        this.durationView.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[8];
        this.pointsLayout = (RelativeLayout) bindings[19];
        this.pointsContainer = (RelativeLayout) bindings[18];
        this.mapView = (MapView) bindings[23];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pointsView = (TextView) bindings[6];
        this.pointsView.setTag(null);
        this.titleLayout = (RelativeLayout) bindings[9];
        this.pointsSeasonView = (TextView) bindings[21];
        this.runInfoLayout = (RelativeLayout) bindings[13];
        this.distanceLayout = (RelativeLayout) bindings[17];
        this.congratulationsLayout = (RelativeLayout) bindings[11];
        this.earnView = (TextView) bindings[20];
        this.distanceText = (TextColor) bindings[3];
        this.distanceText.setTag(null);
        this.speedLabel = (TextView) bindings[16];
        this.speedView = (TextView) bindings[2];
        this.speedView.setTag(null);
        this.kmLayout = (RelativeLayout) bindings[14];
        this.cheatedView = (TextView) bindings[5];
        this.cheatedView.setTag(null);
        this.achievementsList = (ListView) bindings[22];
        this.unitView = (TextView) bindings[4];
        this.unitView.setTag(null);
        this.congratulationsView = (TextView) bindings[12];
        this.timeLabel = (TextView) bindings[15];
        this.titleText = (TextColor) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is in every mask used by executeBindings, so a full rebind recomputes and
                // rewrites every bound view.
                dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    private String heading;

    public void setHeading(String heading) {
        this.heading = heading;
    }
    private boolean dark;

    public void setDark(boolean dark) {
        this.dark = dark;
        synchronized(this) {
            // The 0x4 bit reaches only the action button colour, through mask 0x104.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    private Run run;

    public void setRun(Run run) {
        // Registration comes before the field is stored, so the binding observes the new Run in
        // slot 0 in place of any earlier one before a rebind is requested.
        updateRegistration(0, run);
        this.run = run;
        synchronized(this) {
            // Setting bit 0x1 refreshes every Run-derived view, since 0x1 is in each of their
            // masks.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so only the Run's changes are handled; any other
        // slot returns false and triggers nothing.
        switch (localFieldId) {
            case 0 :
                return updateRunFlags((Run) object, fieldId);
        }
        return false;
    }

    /**
     * Returning true tells the base class to schedule a rebind. An unrecognised field id returns
     * false, so changes to other Run properties cause no rebind.
     */
    private boolean updateRunFlags(Run RunFlags, int fieldId) {
        // whole object
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        // durationHMS
        else if (fieldId == 14) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        // speed
        else if (fieldId == 76) {
            // Example: a speed change sets 0x10. In the next pass 0x10 & 0x111 is non-zero, so
            // only speedView is refreshed and the other texts stay as they were.
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        // distance
        else if (fieldId == 11) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        // unit
        else if (fieldId == 97) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        // points
        else if (fieldId == 66) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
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
            // Clearing inside the lock means a Run change reported during this pass marks its bit
            // again for the next pass.
            this.dirtyFlags = 0;
        }
        int runInfoVisibility = 0;
        boolean dark = this.dark;
        String runDistance = null;
        // Read once into a local, and every getter below is called on this reference rather than
        // on the field.
        Run run = this.run;
        String runInfo = null;
        String runPoints = null;
        String runDuration = null;
        String runUnit = null;
        String speedText = null;
        int actionButtonTextColor = 0;
        // Example: setDark(false) gives 0x4, which matches 0x104, so the button gets white text;
        // Run bits alone leave the colour alone.
        if ((dirtyFlags & 0x104L) != 0) {
            if ((dirtyFlags & 0x104L) != 0) {
                if (dark) {
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x800L;
                }
            }
            if (dark) {
                actionButtonTextColor = getColorFromResource(actionButton, R.color.dark_background);
            } else {
                actionButtonTextColor = getColorFromResource(actionButton, android.R.color.white);
            }
        }
        // 0x1f9 is the union of all Run-related bits with 0x100; if none of them is set, the Run
        // is not read at all.
        if ((dirtyFlags & 0x1f9L) != 0) {
            if ((dirtyFlags & 0x121L) != 0) {
                // A null Run leaves the string at null, and the view's text is then set to null.
                if (run != null) {
                    runDistance = run.getDistance();
                }
            }
            // The cheated text has no property bit of its own, so it is refreshed only when the
            // whole Run changes or on a full rebind.
            if ((dirtyFlags & 0x101L) != 0) {
                if (run != null) {
                    runInfo = run.getTextCheated();
                }
                // Null and a zero-length string both count as empty. For example, "" gives length
                // 0 and the view is hidden with GONE, while any non-empty text makes it VISIBLE.
                boolean runInfoJavaLangStringEmpty = (runInfo != null ? runInfo.length() : 0) == 0;
                if ((dirtyFlags & 0x101L) != 0) {
                    if (runInfoJavaLangStringEmpty) {
                            dirtyFlags |= 0x400L;
                    } else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if (runInfoJavaLangStringEmpty) {
                    runInfoVisibility = View.GONE;
                } else {
                    runInfoVisibility = View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {
                if (run != null) {
                    runPoints = run.getPoints();
                }
            }
            if ((dirtyFlags & 0x109L) != 0) {
                if (run != null) {
                    runDuration = run.getDurationHMS();
                }
            }
            if ((dirtyFlags & 0x141L) != 0) {
                if (run != null) {
                    runUnit = run.getUnit();
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                if (run != null) {
                    speedText = run.getSpeed();
                }
            }
        }
        // Each write uses the same mask as its compute step, so a view is set only from a value
        // computed in this pass and is never overwritten with a default null or 0.
        if ((dirtyFlags & 0x104L) != 0) {
            this.actionButton.setTextColor(actionButtonTextColor);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            TextViewBindingAdapter.setText(this.durationView, runDuration);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.pointsView, runPoints);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // Visibility is set in the same step as the text, so hiding and showing follow the
            // value just written.
            this.cheatedView.setVisibility(runInfoVisibility);
            TextViewBindingAdapter.setText(this.cheatedView, runInfo);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            TextViewBindingAdapter.setText(this.distanceText, runDistance);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            TextViewBindingAdapter.setText(this.unitView, runUnit);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            TextViewBindingAdapter.setText(this.speedView, speedText);
        }
    }

    public static FragmentRunEndBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRunEndBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates the run-end layout through DataBindingUtil and casts the binding it returns to
        // this class.
        return (FragmentRunEndBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_run_end, root, attachToRoot, bindingComponent);
    }

    public static FragmentRunEndBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root not tagged for this layout makes the method throw a RuntimeException naming the
        // tag found.
        if (!"layout/fragment_run_end_0".equals(view.getTag())) {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        } else {
            return new FragmentRunEndBinding(bindingComponent, view);
        }
    }
}
