/*
 * Binds the Cgu screen: a LinearLayout root with a top bar, a back image, a TextColor header, a
 * ScrollView and a WebView, exposed as fields for callers to load content into and wire. There are
 * no variables or observed fields, so the binding never pushes values to views. invalidateAll()
 * sets one dirty bit and executeBindings() clears it. The id map fixes each view's slot in the
 * array that mapBindings fills, and the constructor casts the slots back by those indices.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.view.TextColor;

public class CguBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView btnBack;
    public final WebView cguText;
    private long mDirtyFlags = -1;
    public final TextColor header;
    private final LinearLayout mboundView0;
    public final ScrollView scrollView;
    public final RelativeLayout topBar;

    static {
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.header, 3);
        // The field scrollView is found by id scrollView_CGU, and cgu_text fills the WebView field
        // cguText.
        sViewsWithIds.put(R.id.scrollView_CGU, 4);
        sViewsWithIds.put(R.id.cgu_text, 5);
    }

    public CguBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.btnBack = (ImageView) bindings[2];
        this.cguText = (WebView) bindings[5];
        this.header = (TextColor) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's plain tag is the layout tag that bind() checked. It is cleared once mapping
        // is done, and setRootTag below ties the root to this binding.
        this.mboundView0.setTag(null);
        this.scrollView = (ScrollView) bindings[4];
        this.topBar = (RelativeLayout) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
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
        synchronized (this) {
            long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static CguBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/fragment_cgu_0".equals(view.getTag())) {
            return new CguBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
