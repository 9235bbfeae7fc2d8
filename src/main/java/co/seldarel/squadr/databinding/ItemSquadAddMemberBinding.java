package co.seldarel.squadr.databinding;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.view.SquareImageView;

public class ItemSquadAddMemberBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // container_invite and icon_add_member have ids but no bound values. They take slots 2 and
        // 3, after the root at 0 and the image at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_invite, 2);
        sViewsWithIds.put(R.id.icon_add_member, 3);
    }
    private long mDirtyFlags = -1L;
    public final ConstraintLayout container;
    public final ImageView addMemberIcon;
    private final RelativeLayout mboundView0;
    public final SquareImageView memberImage;

    public ItemSquadAddMemberBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // The 0 here matches the empty switch in onFieldChange(). The other rows pass 1 and handle local field
        // 0.
        super(bindingComponent, root, 0);
        // Only the root and the image have their tags cleared; the two id-only views are left
        // untouched.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.container = (ConstraintLayout) bindings[2];
        this.addMemberIcon = (ImageView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.memberImage = (SquareImageView) bindings[1];
        this.memberImage.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is handled, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable slots, no local field id is ever registered, so every call falls
        // through and returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs after each invalidateAll, including the one in the constructor. Each time it
        // reloads the image with the same fixed arguments: a null id, "square" and 200.
        if ((dirtyFlags & 0x1L) != 0) {
            co.seldarel.squadr.customs.glide.RoundImageLoader.loadRoundImage(this.memberImage, null, "square", 200, false, 0, null);
        }
    }

    public static ItemSquadAddMemberBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemSquadAddMemberBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning this binding type for the
        // item_squad_add_member layout.
        return (ItemSquadAddMemberBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_squad_add_member, root, attachToRoot, bindingComponent);
    }

    public static ItemSquadAddMemberBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the item_squad_add_member layout marker, a null tag
        // included, by throwing a RuntimeException.
        if (!"layout/item_squad_add_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSquadAddMemberBinding(bindingComponent, view);
    }
}
