/*
 * Binds the left-hand invite bubble layout to a Message and fills only the hour TextView, from
 * getHour. messageText is looked up through sViewsWithIds and exposed, but it is never written
 * here. setMessage sets bit 0x1 and invalidateAll sets 0x4, and executeBindings takes and clears
 * them under the lock before it applies the text.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.models.chat.Message;

public class ChatBubbleLeftInviteUserBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds;
   public final RelativeLayout bubble;
   public final TextView hour;
   private final RelativeLayout messageContainer;
   public final TextView messageText;
   // 0x1: message set, 0x4: invalidateAll
   private long dirtyFlags = -1L;
   private boolean invited;
   private Message message;

   static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.message_container, 2);
      // Only slots 2 and 3 come from ids; slots 0 and 1, the root and hour view, are found by
      // their binding tags instead.
      sViewsWithIds.put(R.id.textView_text_chat, 3);
   }

   public ChatBubbleLeftInviteUserBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // Slot 1 is hour and slot 3 is messageText here, so the index order differs from the plain
      // left bubble.
      Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
      this.messageContainer = (RelativeLayout) bindings[0];
      this.messageContainer.setTag(null);
      this.bubble = (RelativeLayout) bindings[2];
      this.hour = (TextView) bindings[1];
      this.hour.setTag(null);
      this.messageText = (TextView) bindings[3];
      setRootTag(root);
      // Leaves the flags at 0x4, so hasPendingBindings reports true until the first
      // executeBindings has run.
      invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 4L;
      }
      requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         // Any nonzero bit counts as pending, including the -1 the field starts with.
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
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      Message message = this.message;
      String hourText = null;
      // Mask 5 (0x1 | 0x4) means a rebind happens after setMessage or invalidateAll; a null
      // message leaves hourText null, which clears the hour view.
      if ((dirtyFlags & 5L) != 0L && message != null) {
         hourText = message.getHour();
      }
      if ((dirtyFlags & 5L) != 0L) {
         TextViewBindingAdapter.setText(this.hour, hourText);
      }
   }

   public void setInvited(boolean invited) {
      this.invited = invited;
   }

   public boolean getInvited() {
      return invited;
   }

   /**
    * Sets bit 0x1 after the field is stored; e.g. flags 0 become 1, and 1 & 5 is nonzero, so the
    * next pass rewrites hour.
    */
   public void setMessage(Message message) {
      this.message = message;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(36);
      super.requestRebind();
   }

   public Message getMessage() {
      return message;
   }

   public static ChatBubbleLeftInviteUserBinding bind(View view, DataBindingComponent bindingComponent) {
      // A view with a different or missing tag throws instead of being bound to the wrong layout.
      if (!"layout/item_chat_bulle_gauche_invite_user_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      } else {
         return new ChatBubbleLeftInviteUserBinding(bindingComponent, view);
      }
   }
}
