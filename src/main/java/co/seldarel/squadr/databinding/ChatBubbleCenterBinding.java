/*
 * Colors a centered chat bubble, using a boolean dark flag to choose between two color resources
 * for the bubble background. Calling setDark, or setVariable with id 7, stores the flag, sets
 * dirty bit 1 and requests a rebind. executeBindings then turns the chosen color into a drawable
 * and applies it to the bubble. Bit 4 is the full-invalidation bit, and mask 5 combines the two
 * bits.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.view.TextColor;

public class ChatBubbleCenterBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private String mText;
    private boolean mDark;
    private final LinearLayout root;
    public final View separator;
    public final TextColor bubble;

    public ChatBubbleCenterBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots: nothing is registered for change events, so onFieldChange returns
        // false for every id.
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, the bubble at 1, and the id-only separator at 2.
        Object[] os = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) os[0];
        this.root.setTag((Object) null);
        this.separator = (View) os[2];
        this.bubble = (TextColor) os[1];
        this.bubble.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside mask 5, so the first bind applies the background for the current
            // mDark, which is false until setDark is called.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Id 7 unboxes the value as a Boolean, so null or a value of another type throws. Id 8 is cast
     * to String. Any other id returns false, telling the caller that nothing was set.
     */
    public boolean setVariable(int variableId, Object variableValue) {
        boolean valuesSet = true;
        if (7 == variableId) {
            this.setDark(((Boolean) variableValue).booleanValue());
        } else if (8 == variableId) {
            this.setText((String) variableValue);
        } else {
            valuesSet = false;
        }

        return valuesSet;
    }

    public void setDark(boolean Dark) {
        this.mDark = Dark;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setText(String Text) {
        this.mText = Text;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so bits set during binding survive for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Stays 0 when mask 5 is clear. The background is set only under that same mask, so this 0
        // is never applied.
        int CurrentBaseAdapterBackgroundColor = 0;
        boolean dark = this.mDark;


        if ((dirtyFlags & 5L) != 0L) {

            if ((dirtyFlags & 5L) != 0L) {
                if (dark) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            // Example: dark true picks dark_header and false picks light_segment_inactive.
            // getColorFromResource resolves the color through the bubble's context.
            CurrentBaseAdapterBackgroundColor = dark ? getColorFromResource(this.bubble, R.color.dark_header) : getColorFromResource(this.bubble, R.color.light_segment_inactive);
        }


        if ((dirtyFlags & 5L) != 0L) {
            ViewBindingAdapter.setBackground(this.bubble, Converters.convertColorToDrawable(CurrentBaseAdapterBackgroundColor));
        }
    }

    public static ChatBubbleCenterBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_chat_bulle_centre_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ChatBubbleCenterBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The separator has an id but no binding, so it takes the fixed slot 2.
        sViewsWithIds.put(R.id.separator, 2);
    }
}
