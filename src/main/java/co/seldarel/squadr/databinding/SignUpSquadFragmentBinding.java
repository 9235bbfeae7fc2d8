/*
 * Connects the squad sign-up screen's view tree to a dark-theme flag, which sets the top-bar title
 * color: black when the flag is true, white when it is false. The constructor finds the views
 * through mapBindings and marks everything dirty. setIsDarkTheme sets a dirty bit and asks for a
 * rebind. executeBindings takes and clears the bits and recolors the title when the theme bit or
 * the invalidate-all bit is set. getIsDarkTheme returns the last stored flag.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import co.seldarel.SquadR.stef.R;

public class SignUpSquadFragmentBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 2 to 7. Slot 0 is the root and slot 1 the top-bar title; these
     * are the two views whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.sign_in_gradient_top, 4);
        sViewsWithIds.put(R.id.btn_create, 5);
        sViewsWithIds.put(android.support.v4.R.id.text, 6);
        sViewsWithIds.put(R.id.btn_join, 7);
    }
    
    // views
    public final android.widget.LinearLayout btnCreate;
    public final android.widget.LinearLayout btnJoin;
    public final co.seldarel.squadr.customs.view.TextColor headerText;
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Slot 1, the only view this binding writes. It is private, so callers change its color
     * through the theme flag rather than through this field.
     */
    private final android.widget.TextView topBarText;
    public final android.view.View gradientTop;
    public final android.widget.TextView descriptionText;
    public final android.widget.RelativeLayout topBar;
    // variables
    private boolean isDarkTheme;
    /**
     * Dirty bits: 0x1 isDarkTheme, 0x2 invalidate-all. The initial -1 is replaced by 0x2 in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    public SignUpSquadFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 8 slots: the root at 0, the top-bar title at 1, and six id-mapped views at 2 to 7.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnCreate = (android.widget.LinearLayout) bindings[5];
        this.btnJoin = (android.widget.LinearLayout) bindings[7];
        this.headerText = (co.seldarel.squadr.customs.view.TextColor) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topBarText = (android.widget.TextView) bindings[1];
        this.topBarText.setTag(null);
        this.gradientTop = (android.view.View) bindings[4];
        this.descriptionText = (android.widget.TextView) bindings[6];
        this.topBar = (android.widget.RelativeLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 falls inside the 0x3 mask, so the first pass colors
                // the title white while the flag is still false.
                mDirtyFlags = 0x2L;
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

    public void setIsDarkTheme(boolean IsDarkTheme) {
        this.isDarkTheme = IsDarkTheme;
        synchronized(this) {
            // The flag is stored before the bit is set, so a pass that sees bit 0x1 reads the new
            // value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public boolean getIsDarkTheme() {
        return isDarkTheme;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases: nothing is registered for observation, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so a change made during this pass is kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isDarkTheme = this.isDarkTheme;
        int isDarkThemeAndroidColorBlackAndroidColorWhite = 0;

        // 0x3 is theme bit 0x1 or invalidate-all bit 0x2. For example, setIsDarkTheme(true) leaves
        // 0x1, and 0x1 & 0x3 is nonzero, so the title turns black.
        if ((dirtyFlags & 0x3L) != 0) {

                if (((dirtyFlags & 0x3L) != 0)) {
                    if(isDarkTheme) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // read isDarkTheme ? @android:color/black : @android:color/white
                isDarkThemeAndroidColorBlackAndroidColorWhite = (isDarkTheme) ? getColorFromResource(this.topBarText, android.R.color.black) : getColorFromResource(this.topBarText, android.R.color.white);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.topBarText.setTextColor(isDarkThemeAndroidColorBlackAndroidColorWhite);
        }
    }
    /**
     * Factory method for binding with LayoutInflater.
     */
    public static SignUpSquadFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Factory method for binding with LayoutInflater.
     */
    public static SignUpSquadFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SignUpSquadFragmentBinding>inflate(inflater, R.layout.fragment_sign_up_squad, root, attachToRoot, bindingComponent);
    }
    /**
     * Factory method for binding.
     */
    public static SignUpSquadFragmentBinding bind(View view, DataBindingComponent component) {
        // The root must carry this layout's tag; otherwise no binding is created and an exception
        // is thrown.
        if ("layout/fragment_sign_up_squad_0".equals(view.getTag())) {
            return new SignUpSquadFragmentBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
