/*
 * Binds the right-hand invite bubble to a Message. It writes the hour from getHour and shows
 * viewedIcon only for a viewed message. messageText is exposed but not written here. setMessage
 * sets bit 0x1 and invalidateAll sets 0x4. executeBindings takes and clears them under the lock
 * before it applies both views together.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.models.chat.Message;

public class ChatBubbleRightInviteUserBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds;
   public final RelativeLayout bottomLayout;
   public final RelativeLayout chatRightView;
   public final RelativeLayout container;
   public final TextView hour;
   public final TextView messageText;
   public final RelativeLayout rootLayout;
   public final ImageView viewedIcon;
   // 0x1: message set, 0x4: invalidateAll
   private long dirtyFlags = -1L;
   private boolean invited;
   private Message message;

   static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.container, 3);
      // Slots 3–6 are found by id; slots 0–2 (root, hour and viewed icon) are found by binding
      // tag.
      sViewsWithIds.put(R.id.textView_text_chat, 4);
      sViewsWithIds.put(R.id.textView_bottom, 5);
      sViewsWithIds.put(R.id.chat_right_view, 6);
   }

   public ChatBubbleRightInviteUserBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // The array is sized 7 to cover the highest slot index, 6.
      Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
      this.chatRightView = (RelativeLayout) bindings[6];
      this.container = (RelativeLayout) bindings[3];
      this.rootLayout = (RelativeLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.hour = (TextView) bindings[1];
      this.hour.setTag(null);
      this.bottomLayout = (RelativeLayout) bindings[5];
      this.messageText = (TextView) bindings[4];
      this.viewedIcon = (ImageView) bindings[2];
      this.viewedIcon.setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Bit 0x4 satisfies the mask 5 (0x1 | 0x4) checked in executeBindings, so a full rebind
         // follows.
         this.dirtyFlags = 4L;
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
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      // Starts at 0, View.VISIBLE, and becomes 8, View.GONE, when the message is missing or not
      // viewed.
      int viewedVisibility = 0;
      Message message = this.message;
      String hourText = null;
      if ((dirtyFlags & 5L) != 0L) {
         boolean isViewed;
         // A null message gives a null hourText and isViewed false, so the hour is cleared and the
         // icon hidden.
         if (message != null) {
            hourText = message.getHour();
            isViewed = message.getIsViewed();
         } else {
            isViewed = false;
         }
         if ((dirtyFlags & 5L) != 0L) {
            if (isViewed) {
               dirtyFlags |= 0x10L;
            } else {
               dirtyFlags |= 8L;
            }
         }
         // Example: getIsViewed false gives visibility 8, so the icon is removed from layout; true
         // keeps it at 0, and the icon shows.
         if (!isViewed) {
            viewedVisibility = 8;
         }
      }
      // Hour and icon are applied under one mask, so a new message always refreshes both.
      if ((dirtyFlags & 5L) != 0L) {
         TextViewBindingAdapter.setText(this.hour, hourText);
         this.viewedIcon.setVisibility(viewedVisibility);
      }
   }

   public void setInvited(boolean invited) {
      this.invited = invited;
   }

   public boolean getInvited() {
      return invited;
   }

   /**
    * The message is stored first, then bit 0x1 is set; flags 0 become 1, which matches mask 5 on
    * the next pass.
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

   public static ChatBubbleRightInviteUserBinding bind(View view, DataBindingComponent bindingComponent) {
      // A wrong or missing tag throws RuntimeException and quotes the tag that was found.
      if (!"layout/item_chat_bulle_droite_invite_user_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      } else {
         return new ChatBubbleRightInviteUserBinding(bindingComponent, view);
      }
   }
}
