/*
 * Shows one boosted user as a row: a name whose text comes from the user's first and last names
 * and whose colour follows the dark flag. Each setter sets its own dirty bit and asks for a
 * rebind. executeBindings later takes a snapshot of the bits and updates only the parts whose bits
 * are set, with bit 0x4 standing for a full refresh. Instances come from inflate, which goes
 * through DataBindingUtil, or from bind, which first checks the root's layout tag.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.models.chat.ChatUser;

/**
 * Binding for one boosted user in the boost pop-up: user (a booster, as boost_list holds them) gives the name, dark its colour. The
 * adapter writes the remaining boost time.
 */
public class ItemUserBoostBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These numbers are the indices that mapBindings fills: 0 is the root, 1 the name and 2
        // the remaining-time text.
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.remaining_time_boost, 2);
    }
    // views
    public final TextView name;
    public final TextView remainingTimeBoost;
    private final LinearLayout mboundView0;
    // variables
    private boolean dark;
    private ChatUser user;

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x4; bit 0x1
     * marks dark and 0x2 marks user.
     */
    private long dirtyFlags = -1;
    public ItemUserBoostBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, so a second bind on this same view fails its
        // tag test.
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[1];
        this.remainingTimeBoost = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the next pass sees 0x4 and both the 0x5 and 0x6
                // masks match, rewriting both colour and name.
                dirtyFlags = 0x4L;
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

    public void setDark(boolean dark) {
        this.dark = dark;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public boolean getDark() {
        return dark;
    }

    public void setUser(ChatUser user) {
        this.user = user;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    public ChatUser getUser() {
        return user;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            // The cast unboxes, so a null or non-Boolean value throws instead of returning false.
            setDark((Boolean) variable);
        } else if (80 == variableId) {
            setUser((ChatUser) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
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
        // Mask 0x5 means dark changed or a full refresh: true gives white text, false gives black.
        if ((dirtyFlags & 0x5L) != 0) {
            this.name.setTextColor(dark ? getColorFromResource(this.name, android.R.color.white)
                    : getColorFromResource(this.name, android.R.color.black));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Mask 0x6 means user changed or a full refresh. A null user clears the text;
            // otherwise the names are joined by one space, so first "A" and last "B" give "A B",
            // and a null part shows as the word null.
            TextViewBindingAdapter.setText(this.name, user != null ? user.getFirstName() + " " + user.getLastName() : null);
        }
    }
    public static ItemUserBoostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemUserBoostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemUserBoostBinding) DataBindingUtil.inflate(inflater, R.layout.item_user_boost, root, attachToRoot, bindingComponent);
    }
    public static ItemUserBoostBinding bind(View view, DataBindingComponent bindingComponent) {
        // equals is called on the literal, so a view with no tag fails as well.
        if (!"layout/item_user_boost_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemUserBoostBinding(bindingComponent, view);
    }
}
