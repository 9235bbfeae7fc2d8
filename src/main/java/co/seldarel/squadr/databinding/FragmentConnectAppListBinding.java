/*
 * Binds the connect-app list layout and exposes its description text, statistics list and scroll
 * root as typed fields. The constructor maps three slots and marks a full rebind, but
 * executeBindings only takes and clears the dirty bits, so no view is written from here. A User
 * can be held, and its whole-object change notifications set bit 0x1.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.CustomListView;
import co.seldarel.squadr.models.runner.User;

public class FragmentConnectAppListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.connection_desc, 1);
        sViewsWithIds.put(R.id.listView_statistics_runs, 2);
    }

    public final TextView connectionDesc;
    public final CustomListView statisticsList;

    public final ScrollView scrollView;

    private User user;

    /**
     * Starts at -1 so every bit is set until invalidateAll replaces it with 0x20.
     */
    private long dirtyFlags = -1L;

    public FragmentConnectAppListBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument reserves one observed-field slot, which onFieldChange handles as
        // local id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.connectionDesc = (TextView) bindings[1];
        this.statisticsList = (CustomListView) bindings[2];
        this.scrollView = (ScrollView) bindings[0];
        // The root is found through its tag, which is cleared once it has been mapped.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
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

    public void setUser(User user) {
        // This only stores the reference; it sets no dirty bit and requests no rebind.
        this.user = user;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local id 0 is the User slot; any other id falls through to false, meaning the change
            // is ignored.
            case 0 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(User User, int fieldId) {
        // Field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        // Any other field id returns false, so only whole-object changes mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all this pass does, and that is what lets hasPendingBindings
        // return false after the first frame.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @SuppressWarnings("unchecked")
    public static FragmentConnectAppListBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag proves the view came from the connect-app list layout; a mismatch throws
        // instead of building a binding over the wrong views.
        if (!"layout/fragment_connect_app_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentConnectAppListBinding(bindingComponent, view);
    }
}
