/*
 * Binds the chat list layout: a LinearLayout root holding a top bar, a header, a search button, a
 * MySwipeRefreshLayout with two RecyclerViews, a bottom progress bar and an elevation view, all
 * exposed as fields. A change to the observed Notification arrives through onFieldChange() at
 * local id 0, which routes it to the handler that ORs in bit 1. invalidateAll() sets bit 4. Either
 * bit makes hasPendingBindings() true until executeBindings() zeroes the flags. setRefreshing()
 * stores its value without setting a dirty bit or requesting a rebind.
 */
package co.seldarel.squadr.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.swipeRefreshLayout.MySwipeRefreshLayout;
import co.seldarel.squadr.customs.view.ImageViewColor;
import co.seldarel.squadr.customs.view.TextColor;
import co.seldarel.squadr.models.notification.Notification;

/**
 * Binds fragment_chat and listens to one Notification at local field 0. Its change only sets bit
 * 1, and executeBindings() writes nothing to views.
 */
public class ChatBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageViewColor btnSearch;
    public final View customElevation;
    public final TextColor header;
    private long mDirtyFlags = -1;
    private boolean mRefreshing;
    private final LinearLayout mboundView0;
    public final ProgressBar progressDown;
    public final RecyclerView recyclerView;
    public final RecyclerView searchRecyclerView;
    public final MySwipeRefreshLayout swipeContainer;
    public final RelativeLayout topBar;

    static {
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.btn_search, 3);
        sViewsWithIds.put(R.id.swipe_container, 4);
        // recycler_view and recycler_view_search fill the fields recyclerView and
        // searchRecyclerView, in slots 5 and 6 of the nine-slot array.
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.recycler_view_search, 6);
        sViewsWithIds.put(R.id.progressDown, 7);
        sViewsWithIds.put(R.id.custom_elevation, 8);
    }

    public ChatBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        // Passes 1 where the classes without listeners pass 0. onFieldChange() below handles exactly one
        // localFieldId, 0.
        super(bindingComponent, view, 1);
        // Nine slots: 0 for the root, and 1 to 8 from the id map above.
        Object[] bindings = mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds);
        this.btnSearch = (ImageViewColor) bindings[3];
        this.customElevation = (View) bindings[8];
        this.header = (TextColor) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressDown = (ProgressBar) bindings[7];
        this.recyclerView = (RecyclerView) bindings[5];
        this.searchRecyclerView = (RecyclerView) bindings[6];
        this.swipeContainer = (MySwipeRefreshLayout) bindings[4];
        this.topBar = (RelativeLayout) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 sits apart from the handler's bit 1, so a full invalidation and a field change set
            // separate bits.
            this.mDirtyFlags = 4;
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
        // Any local id other than 0 returns false, so it sets no bit and asks for no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeNotificationNotificationHeader((Notification) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeNotificationNotificationHeader(Notification notification, int fieldId) {
        // Only fieldId 0 marks the binding dirty. A change reported for any other field id is
        // ignored and returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Returning true tells the base class that the binding is now dirty, so it requests a
        // rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * The boolean named root is forwarded as attachToParent, with DataBindingUtil's default
     * component.
     */
    public static ChatBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean root) {
        return inflate(inflater, viewGroup, root, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ChatBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates fragment_chat. The path through DataBindingUtil ends in bind() below, which
        // checks the root's tag.
        return (ChatBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_chat, viewGroup, attachToParent, bindingComponent);
    }

    public static ChatBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/fragment_chat_0".equals(view.getTag())) {
            return new ChatBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void setRefreshing(boolean Refreshing) {
        this.mRefreshing = Refreshing;
    }
}
