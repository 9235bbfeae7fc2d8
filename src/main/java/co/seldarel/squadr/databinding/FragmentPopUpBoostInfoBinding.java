/*
 * Binds the boost-information pop-up and recolours it for a dark or a light theme. setDarkMode
 * stores the flag, sets dirty bit 0x1, notifies property 7 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes a locked snapshot of the flags; if either bit
 * is set, it picks four resources by darkMode and applies them: the action button's text colour,
 * colour backgrounds for the header and body panels, and a drawable for the top bar. The other
 * views are exposed for callers and are not touched here.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.view.ButtonColor;
import co.seldarel.squadr.customs.view.ProgressBarDots;

public class FragmentPopUpBoostInfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 5 to 12; slots 1 to 4 hold the top bar, the header panel,
        // the body panel and the action button, which have no entries in this table.
        sViewsWithIds.put(R.id.btn_close, 5);
        sViewsWithIds.put(R.id.header_description, 6);
        sViewsWithIds.put(R.id.header_information, 7);
        sViewsWithIds.put(R.id.list_header, 8);
        sViewsWithIds.put(R.id.list_casters, 9);
        sViewsWithIds.put(R.id.image_no_caster, 10);
        sViewsWithIds.put(R.id.progress_bar_boost, 11);
        sViewsWithIds.put(R.id.icon_boost, 12);
    }
    // views
    public final ButtonColor actionButton;
    public final ImageView closeButton;
    public final TextView headerDescription;
    public final TextView headerInformation;
    public final ImageView boostIcon;
    public final ImageView noCasterImage;
    public final RecyclerView casterList;
    public final TextView listHeader;
    private final RelativeLayout rootPanel;
    private final RelativeLayout headerPanel;
    private final LinearLayout bodyPanel;
    public final ProgressBarDots boostProgress;
    public final LinearLayout topBar;
    // variables
    private boolean darkMode;

    /**
     * Bits: 0x1 means dark mode changed and 0x2 means full rebind; the constructor replaces -1
     * with 0x2.
     */
    private long dirtyFlags = -1;
    public FragmentPopUpBoostInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots: the root at 0, the tagged views at 1 to 4 and the views found by id at 5
        // to 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.actionButton = (co.seldarel.squadr.customs.view.ButtonColor) bindings[4];
        // Each view that an expression sets has its mapping-time tag cleared once its reference is
        // kept.
        this.actionButton.setTag(null);
        this.closeButton = (ImageView) bindings[5];
        this.headerDescription = (TextView) bindings[6];
        this.headerInformation = (TextView) bindings[7];
        this.boostIcon = (ImageView) bindings[12];
        this.noCasterImage = (ImageView) bindings[10];
        this.casterList = (RecyclerView) bindings[9];
        this.listHeader = (TextView) bindings[8];
        this.rootPanel = (RelativeLayout) bindings[0];
        this.rootPanel.setTag(null);
        this.headerPanel = (RelativeLayout) bindings[2];
        this.headerPanel.setTag(null);
        this.bodyPanel = (LinearLayout) bindings[3];
        this.bodyPanel.setTag(null);
        this.boostProgress = (ProgressBarDots) bindings[11];
        this.topBar = (LinearLayout) bindings[1];
        this.topBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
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

    /**
     * The field is written before the dirty bit is set, so the pass that requestRebind schedules
     * reads the new value.
     */
    public void setDarkMode(boolean DarkMode) {
        this.darkMode = DarkMode;
        synchronized(this) {
            dirtyFlags |= 0x1L;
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
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean darkModeJava_lang_BooleanDarkMode = false;
        int darkModeBodyPaneldarkModeLayoutCenterColorlightModeLayoutCenterColor0 = 0;
        int actionButtondarkModeControlTextColorlightModeControlTextColor = 0;
        int darkModeHeaderPaneldarkModeBackgroundlightModeHeader = 0;
        Drawable darkModeTopBarjavaLangObjectNullDrawabledrawableLayoutPopUpRoundedCornerTopbarDarkdrawableLayoutPopUpRoundedCornerTopbarLight = null;
        android.graphics.drawable.Drawable darkModeTopBarjavaLangObjectNullDrawabledrawableLayoutPopUpRoundedCornerTopbarDarkdrawableLayoutPopUpRoundedCornerTopbarLight1 = null;

        // darkMode is read once, outside the lock, and every choice below uses this copy.
        darkModeJava_lang_BooleanDarkMode = darkMode;
        // 0x1: dark mode changed, 0x2: full rebind
        if ((dirtyFlags & 0x3L) != 0) {
                // These higher bits record which branch was taken; they change only the local
                // snapshot, not the stored flags.
                if (darkModeJava_lang_BooleanDarkMode) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Example: darkMode true gives dark_header for the body and dark_background for
                // the header; false gives light_background and light_header.
                darkModeBodyPaneldarkModeLayoutCenterColorlightModeLayoutCenterColor0 = darkModeJava_lang_BooleanDarkMode ? getColorFromResource(this.bodyPanel, R.color.dark_header) : getColorFromResource(this.bodyPanel, R.color.light_background);
                darkModeHeaderPaneldarkModeBackgroundlightModeHeader = darkModeJava_lang_BooleanDarkMode ? getColorFromResource(this.headerPanel, R.color.dark_background) : getColorFromResource(this.headerPanel, R.color.light_header);
                // The action button's text becomes dark_background in dark mode and white
                // otherwise.
                actionButtondarkModeControlTextColorlightModeControlTextColor = darkModeJava_lang_BooleanDarkMode ? getColorFromResource(this.actionButton, R.color.dark_background) : getColorFromResource(this.actionButton, android.R.color.white);
                darkModeTopBarjavaLangObjectNullDrawabledrawableLayoutPopUpRoundedCornerTopbarDarkdrawableLayoutPopUpRoundedCornerTopbarLight1 = 
                                                                            darkModeJava_lang_BooleanDarkMode ? getDrawableFromResource(this.topBar, R.drawable.layout_pop_up_rounded_corner_topbar_dark) : getDrawableFromResource(this.topBar, R.drawable.layout_pop_up_rounded_corner_topbar_light);
                darkModeTopBarjavaLangObjectNullDrawabledrawableLayoutPopUpRoundedCornerTopbarDarkdrawableLayoutPopUpRoundedCornerTopbarLight = (darkModeTopBarjavaLangObjectNullDrawabledrawableLayoutPopUpRoundedCornerTopbarDarkdrawableLayoutPopUpRoundedCornerTopbarLight1);
        }
        // Runs only when bit 0x1 or 0x2 was set; a pass with neither bit leaves all four views as
        // they are.
        if ((dirtyFlags & 0x3L) != 0) {
            this.actionButton.setTextColor(actionButtondarkModeControlTextColorlightModeControlTextColor);
            // The colour ints are wrapped in drawables because setBackground takes a Drawable.
            ViewBindingAdapter.setBackground(this.headerPanel, Converters.convertColorToDrawable(darkModeHeaderPaneldarkModeBackgroundlightModeHeader));
            ViewBindingAdapter.setBackground(this.bodyPanel, Converters.convertColorToDrawable(darkModeBodyPaneldarkModeLayoutCenterColorlightModeLayoutCenterColor0));
            ViewBindingAdapter.setBackground(this.topBar, darkModeTopBarjavaLangObjectNullDrawabledrawableLayoutPopUpRoundedCornerTopbarDarkdrawableLayoutPopUpRoundedCornerTopbarLight);
        }
    }
    public static FragmentPopUpBoostInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, a null tag included, with a
        // RuntimeException.
        if (!"layout/fragment_pop_up_boost_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPopUpBoostInfoBinding(bindingComponent, view);
    }
}
