package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.glide.RoundImageLoader;
import co.seldarel.squadr.models.runner.User;

/**
 * Binding for one boosted user in the boost pop-up. user loads the avatar; dark sets the name
 * colour. The adapter writes the name and the remaining boost time.
 */
public class ItemUserBoostBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.remaining_time_boost, 3);
    }
    // views
    public final ImageView avatarImage;
    public final TextView name;
    public final TextView remainingTimeBoost;
    private final RelativeLayout mboundView0;
    // variables
    private boolean dark;
    private User user;

    private long dirtyFlags = -1;
    public ItemUserBoostBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[2];
        this.name.setTag(null);
        this.remainingTimeBoost = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public void setUser(User user) {
        this.user = user;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    public User getUser() {
        return user;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setDark((Boolean) variable);
        } else if (80 == variableId) {
            setUser((User) variable);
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
        if ((dirtyFlags & 0x5L) != 0) {
            this.name.setTextColor(dark ? getColorFromResource(this.name, android.R.color.white)
                    : getColorFromResource(this.name, android.R.color.black));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            RoundImageLoader.loadRoundImage(this.avatarImage, user != null ? user.getImageId() : null, "circle", 150, false, 0, null);
        }
    }
    public static ItemUserBoostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemUserBoostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemUserBoostBinding) DataBindingUtil.inflate(inflater, R.layout.item_user_boost, root, attachToRoot, bindingComponent);
    }
    public static ItemUserBoostBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_user_boost_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemUserBoostBinding(bindingComponent, view);
    }
}
