/*
 * Binds one search result to a row made of a square image and a name label. setResult registers
 * the result in observable slot 0, sets dirty bit 0x1 and asks for a rebind. Property changes on
 * the result set narrower bits through onFieldChange. executeBindings then reads only the values
 * those bits need and pushes them into the image loader and the text adapter.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.squadr.customs.view.SquareImageView;
import co.seldarel.squadr.models.search.SearchResult;

public class ItemSearchBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() then replaces this with just 0x8.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;
    private final SquareImageView imageView;
    private final TextView nameText;
    private SearchResult result;

    /**
     * The 1 passed to the superclass reserves the single observable slot that setResult registers
     * into. mapBindings fills a three-entry array: root 0, image 1 and name 2.
     */
    public ItemSearchBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageView = (SquareImageView) bindings[1];
        this.imageView.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        // Forces a first bind, so the row is filled even if setResult is never called. With a null
        // result the image loads with a null id and the "circle" shape.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies in both the 0xb and 0xd masks, so a full refresh redoes the image
                // and the name together.
                mDirtyFlags = 8L;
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

    public void setResult(SearchResult result) {
        updateRegistration(0, result);
        this.result = result;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeResult((SearchResult) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole result changed and sets bit 0x1. Id 96 sets 0x2, which is only in
     * the image mask 0xb. Id 58 sets 0x4, which is only in the name mask 0xd. Any other id returns
     * false and is ignored.
     */
    private boolean onChangeResult(SearchResult Result, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 96) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageIdResult = null;
        co.seldarel.squadr.models.search.SearchResult result = this.result;
        java.lang.String imageShape = null;
        int typeResult = 0;
        boolean typeViewIntValueResul = false;
        java.lang.String nameResult = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // The id and type are read together because both feed the one loader call.
                // Example: type 1 gives "square"; any other type, including the 0 left by a null
                // result, gives "circle".
                if ((dirtyFlags & 0xbL) != 0) {

                    if (result != null) {
                        // read result.imageId
                        imageIdResult = result.getImageId();
                        // read result.type
                        typeResult = result.getType();
                    }

                    // read result.type == 1
                    typeViewIntValueResul = (typeResult) == (1);
                if((dirtyFlags & 0xbL) != 0) {
                    if(typeViewIntValueResul) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read result.type == 1 ? "square" : "circle"
                    imageShape = typeViewIntValueResul ? "square" : "circle";
            }
                if ((dirtyFlags & 0xdL) != 0) {

                    if (result != null) {
                        // read result.name
                        nameResult = result.getName();
                    }
                }
        }
        // A change reported as id 58 sets only 0x4, so it skips this call and leaves the image
        // untouched.
        if ((dirtyFlags & 0xbL) != 0) {
            co.seldarel.squadr.customs.glide.RoundImageLoader.loadRoundImage(this.imageView, imageIdResult, imageShape, 200, false, 0, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameResult);
        }
    }

    /**
     * Only a view whose tag equals the item_search layout marker is accepted. Any other tag, null
     * included, throws a RuntimeException that names the tag.
     */
    public static ItemSearchBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSearchBinding(bindingComponent, view);
    }
}
