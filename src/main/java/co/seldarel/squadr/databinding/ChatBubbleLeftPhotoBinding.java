/*
 * Binds a left chat bubble with a sender avatar to a Message. The body and hour go into two
 * TextViews, and the sender's image id is loaded into the avatar through RoundImageLoader. The
 * sender, message.from, is observed as local field 0, so a change it reports sets bit 0x1 and
 * reloads only the avatar. setMessage sets 0x2 and invalidateAll sets 0x8, and either one rewrites
 * both texts and the avatar. executeBindings takes and clears the bits under the instance lock
 * before it applies anything.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.glide.RoundImageLoader;
import co.seldarel.squadr.customs.view.TextColor;
import co.seldarel.squadr.models.chat.ChatUser;
import co.seldarel.squadr.models.chat.Message;

public class ChatBubbleLeftPhotoBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds;
   public final RelativeLayout bubble;
   public final ImageView avatar;
   public final TextView hour;
   private final RelativeLayout messageContainer;
   public final TextView messageText;
   public final RelativeLayout relativeHeader;
   public final TextColor userName;
   // 0x1: sender changed, 0x2: message set, 0x8: invalidateAll
   private long dirtyFlags = -1L;
   private boolean invited;
   private Message message;

   static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.message_container, 4);
      sViewsWithIds.put(R.id.relative_haut, 5);
      sViewsWithIds.put(R.id.text_name, 6);
   }

   public ChatBubbleLeftPhotoBinding(DataBindingComponent bindingComponent, View root) {
      // The final 1 reserves one observable slot, local field 0, which executeBindings fills with
      // the sender.
      super(bindingComponent, root, 1);
      // Fills a 7-slot array: slots 0–3 are tagged views, and slots 4–6 come from the id map
      // above.
      Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
      this.messageContainer = (RelativeLayout) bindings[0];
      this.messageContainer.setTag(null);
      this.bubble = (RelativeLayout) bindings[4];
      this.avatar = (ImageView) bindings[1];
      this.avatar.setTag(null);
      this.hour = (TextView) bindings[3];
      this.hour.setTag(null);
      this.relativeHeader = (RelativeLayout) bindings[5];
      this.userName = (TextColor) bindings[6];
      this.messageText = (TextView) bindings[2];
      this.messageText.setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Bit 0x8 alone passes both masks used in executeBindings (0xb and 0xa), so every view is
         // rebound.
         this.dirtyFlags = 8L;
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
      boolean changed;
      // Only local field 0, the sender, is ever registered, so any other id returns false.
      switch (localFieldId) {
         case 0:
            changed = this.onChangeUser((ChatUser) object, fieldId);
            break;
         default:
            changed = false;
            break;
      }
      return changed;
   }

   private boolean onChangeUser(ChatUser user, int fieldId) {
      boolean changed;
      // Only field id 0 marks the sender dirty and returns true; any other field id the user
      // reports is ignored.
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
            changed = true;
         }
      } else {
         changed = false;
      }
      return changed;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      Message message = this.message;
      String text = null;
      String hourText = null;
      ChatUser user = null;
      String imageId = null;
      // Mask 0xb = 0x1 | 0x2 | 0x8. Example: the sender alone changes, so flags = 1; 1 & 0xb = 1
      // enters here, but 1 & 0xa = 0, so both texts stay as they are and only the avatar reloads.
      if ((0xbL & dirtyFlags) != 0L) {
         // The texts are read only when the message itself changed or all was invalidated, not on
         // a sender-only change.
         if ((0xaL & dirtyFlags) != 0L && message != null) {
            text = message.getMessage();
            hourText = message.getHour();
         }
         if (message != null) {
            user = message.from;
         }
         // observe the sender so its avatar is rebound when it changes
         updateRegistration(0, user);
         // With a null message or sender, imageId stays null and the avatar is loaded with null.
         if (user != null) {
            imageId = user.getImageId();
         }
      } else {
         hourText = null;
         text = null;
      }
      if ((0xbL & dirtyFlags) != 0L) {
         RoundImageLoader.loadRoundImage(this.avatar, imageId, "square", 200, false, 0, (Uri) null);
      }
      // Mask 0xa = 0x2 | 0x8, so hour and body are written together and never on bit 0x1 alone.
      if ((0xaL & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.hour, hourText);
         TextViewBindingAdapter.setText(this.messageText, text);
      }
   }

   public void setInvited(boolean invited) {
      this.invited = invited;
   }

   public boolean getInvited() {
      return invited;
   }

   /**
    * The new sender is not registered here; that happens in the next executeBindings, through
    * updateRegistration.
    */
   public void setMessage(Message message) {
      this.message = message;
      synchronized (this) {
         this.dirtyFlags |= 2L;
      }
      this.notifyPropertyChanged(36);
      super.requestRebind();
   }

   public Message getMessage() {
      return message;
   }

   public static ChatBubbleLeftPhotoBinding bind(View view, DataBindingComponent bindingComponent) {
      // A tag mismatch, including a null tag, throws RuntimeException instead of building the
      // binding.
      if (!"layout/item_chat_bulle_gauche_photo_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      } else {
         return new ChatBubbleLeftPhotoBinding(bindingComponent, view);
      }
   }
}
