/*
 * Binds the about-us settings layout: a ScrollView root whose slots hold two section titles, the
 * contact and terms rows, the version row with its value text, and three separator views. It
 * carries no variables or observed fields, so a binding pass only clears the dirty flags.
 * Instances are built only through bind, which first checks the root's layout tag.
 */
package co.seldarel.squadr.databinding;

import android.view.View;

import co.seldarel.SquadR.stef.R;

public class FragmentSettingsAboutUsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Field names differ from some ids: separatorContact is separator2 (slot 3), separatorVersion
     * is separator5 (slot 6), and separatorTerms is separator6 (slot 9).
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_information, 1);
        sViewsWithIds.put(R.id.button_contact_us, 2);
        sViewsWithIds.put(R.id.separator2, 3);
        sViewsWithIds.put(R.id.info_version, 4);
        sViewsWithIds.put(R.id.version_app_value, 5);
        sViewsWithIds.put(R.id.separator5, 6);
        sViewsWithIds.put(R.id.aboutus_legal, 7);
        sViewsWithIds.put(R.id.button_terms, 8);
        sViewsWithIds.put(R.id.separator6, 9);
    }
    // bit set of bindings that still need to be rebound
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.TextView aboutusLegal;
    public final android.widget.RelativeLayout buttonContactUs;
    public final android.widget.RelativeLayout buttonTerms;
    public final android.widget.RelativeLayout infoVersion;
    public final android.widget.TextView profileInformation;
    public final android.widget.ScrollView rootScrollView;
    public final android.view.View separatorContact;
    public final android.view.View separatorVersion;
    public final android.view.View separatorTerms;
    public final android.widget.TextView versionAppValue;

    public FragmentSettingsAboutUsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the ScrollView root at 0, found by tag, and nine id views at 1 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.aboutusLegal = (android.widget.TextView) bindings[7];
        this.buttonContactUs = (android.widget.RelativeLayout) bindings[2];
        this.buttonTerms = (android.widget.RelativeLayout) bindings[8];
        this.infoVersion = (android.widget.RelativeLayout) bindings[4];
        this.profileInformation = (android.widget.TextView) bindings[1];
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        // Clears the root's binding tag once it has been used to locate the view.
        this.rootScrollView.setTag(null);
        this.separatorContact = (android.view.View) bindings[3];
        this.separatorVersion = (android.view.View) bindings[6];
        this.separatorTerms = (android.view.View) bindings[9];
        this.versionAppValue = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Sets bit 0x1 so that a first pass is pending, though it binds nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The constructor replaces the initial -1, so this stays true only until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expression is bound in this layout, so the pass only takes and resets the flags.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentSettingsAboutUsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for fragment_settings_about_us is accepted; any other tag throws.
        if (!"layout/fragment_settings_about_us_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingsAboutUsBinding(bindingComponent, view);
    }
}
