/*
 * Binds the help screen layout (pager, page indicator, title and two coloured buttons) and applies
 * a light or dark palette to four of its views from one dark flag. setDark stores the flag, sets
 * bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes and
 * clears the bits under the lock. If either bit is set, it resolves four colours and applies them:
 * text colours on both buttons and background drawables on the pager and the root.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.pager.PageIndicator;
import co.seldarel.squadr.customs.view.ButtonColor;
import co.seldarel.squadr.customs.view.TextColor;

public class FragmentHelpBaseBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 4 to 8; slots 0 to 3 (root, pager, secondary and primary button) are found
     * by their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_container, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.help_pager_control, 6);
        sViewsWithIds.put(R.id.bottom, 7);
        sViewsWithIds.put(R.id.help_gradient_top, 8);
    }

    public final RelativeLayout bottom;
    public final ButtonColor primaryButton;
    public final ButtonColor secondaryButton;
    public final View gradientTop;
    public final ViewPager helpPager;
    public final PageIndicator pagerIndicator;

    // 0x1: dark changed, 0x2: full rebind requested
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    public final RelativeLayout titleContainer;
    public final TextColor titleText;


    public FragmentHelpBaseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 9 slots cover indexes 0 to 8; raising the map's highest index means raising this count.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.bottom = (RelativeLayout) bindings[7];
        // Tagged views have their tags cleared after mapping so the tags no longer carry binding
        // markers.
        this.primaryButton = (ButtonColor) bindings[3];
        this.primaryButton.setTag(null);
        this.secondaryButton = (ButtonColor) bindings[2];
        this.secondaryButton.setTag(null);
        this.gradientTop = (View) bindings[8];
        this.helpPager = (ViewPager) bindings[1];
        this.helpPager.setTag(null);
        this.pagerIndicator = (PageIndicator) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleContainer = (RelativeLayout) bindings[4];
        this.titleText = (TextColor) bindings[5];
        setRootTag(root);
        // This sets bit 0x2, so the first pass paints the light palette while dark is still false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 replaces any pending bits, but 0x2 alone passes the 0x3 mask, so
            // nothing is skipped.
            dirtyFlags = 0x2L;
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

    private boolean dark;

    public void setDark(boolean dark) {
        // The flag is written outside the lock and read later by executeBindings, so the value
        // used is the latest one set.
        this.dark = dark;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshot and cleared atomically, so a setDark during the pass triggers
        // another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int secondaryButtonAndroidColorTextColor = 0;
        int rootLayoutAndroidColor = 0;
        int helpPagerAndroidColor = 0;
        int primaryButtonAndroidColorTextColor = 0;

        boolean dark_ = false;
        dark_ = this.dark;
        // The mask 0x3 joins "dark changed" and "full rebind". For example, invalidateAll gives
        // 0x2, 0x2 & 0x3 = 2, so the dark branches are evaluated.
        if ((dirtyFlags & 0x3L) != 0) {
            // Record which branch of the dark ternaries is taken
            if (dark_) {
                dirtyFlags |= 0x8L | 0x20L | 0x80L | 0x200L;
            } else {
                dirtyFlags |= 0x4L | 0x10L | 0x40L | 0x100L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (dark_) {
                // In dark mode the root uses dark_background; in light mode it uses platform
                // white.
                rootLayoutAndroidColor = getColorFromResource(rootLayout, R.color.dark_background);
            } else {
                rootLayoutAndroidColor = getColorFromResource(rootLayout, android.R.color.white);
            }
            if (dark_) {
                // When dark, the pager uses dark_segment_inactive instead of dark_background, so
                // it stands apart from the root; in light mode both are white.
                helpPagerAndroidColor = getColorFromResource(helpPager, R.color.dark_segment_inactive);
            } else {
                helpPagerAndroidColor = getColorFromResource(helpPager, android.R.color.white);
            }
            if (dark_) {
                // Both buttons take the same text colour as the root background: dark_background
                // when dark, white otherwise.
                secondaryButtonAndroidColorTextColor = getColorFromResource(secondaryButton, R.color.dark_background);
            } else {
                secondaryButtonAndroidColorTextColor = getColorFromResource(secondaryButton, android.R.color.white);
            }
            if (dark_) {
                primaryButtonAndroidColorTextColor = getColorFromResource(primaryButton, R.color.dark_background);
            } else {
                primaryButtonAndroidColorTextColor = getColorFromResource(primaryButton, android.R.color.white);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            primaryButton.setTextColor(primaryButtonAndroidColorTextColor);
            secondaryButton.setTextColor(secondaryButtonAndroidColorTextColor);
            // Backgrounds need a Drawable, so each colour is wrapped in a ColorDrawable first.
            ViewBindingAdapter.setBackground(helpPager, Converters.convertColorToDrawable(helpPagerAndroidColor));
            ViewBindingAdapter.setBackground(rootLayout, Converters.convertColorToDrawable(rootLayoutAndroidColor));
        }
    }

    @SuppressWarnings("unchecked")
    public static FragmentHelpBaseBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not the help base layout's root tag is rejected with an exception.
        if (!"layout/fragment_help_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHelpBaseBinding(bindingComponent, view);
    }
}
