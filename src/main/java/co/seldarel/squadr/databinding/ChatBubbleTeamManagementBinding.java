/*
 * Holds view references for the team management chat item but binds no data. It has no variables,
 * observes nothing, and its executeBindings only clears the dirty flag. The text view is exposed
 * as a public field and is not written here.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import co.seldarel.squadr.customs.view.TextColor;

public class ChatBubbleTeamManagementBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds;
   // 0x1: invalidateAll
   private long dirtyFlags = -1L;
   private final RelativeLayout rootLayout;
   public final TextColor text;

   static {
      sViewsWithIds = new SparseIntArray();
      // Maps the text view's id to slot 1, since only the root carries a binding tag.
      sViewsWithIds.put(R.id.text, 1);
   }

   public ChatBubbleTeamManagementBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // Two slots: slot 0 is the root, whose tag is cleared, and slot 1 is the text view.
      Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
      this.rootLayout = (RelativeLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.text = (TextColor) bindings[1];
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Bit 0x1 is the only flag this binding has.
         this.dirtyFlags = 1L;
      }
      requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         return this.dirtyFlags != 0L;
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
      // Clearing the flag is all a pass does, so hasPendingBindings turns false after the first
      // run.
      synchronized (this) {
         long dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
         return;
      }
   }

   public static ChatBubbleTeamManagementBinding bind(View view, DataBindingComponent bindingComponent) {
      // Only a root tagged with this exact layout string is accepted; anything else throws.
      if (!"layout/item_chat_bulle_team_management_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      } else {
         return new ChatBubbleTeamManagementBinding(bindingComponent, view);
      }
   }
}
