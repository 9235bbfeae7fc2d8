/*
 * Binds a chat squad list item to a Notification and an image URL. The notification's name goes
 * into the name view, and the URL is loaded into the avatar through RoundImageLoader. The
 * notification is observed as local field 0, so a change it reports sets bit 0x1, just as
 * setNotification does. setImageUrl sets 0x2 and invalidateAll sets 0x4. executeBindings then
 * updates only the views whose masks match, and lastMessage and postdate are not written here.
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
import co.seldarel.squadr.models.notification.Notification;

public class ChatSquadBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds;
   public final ImageView avatar;
   public final TextView lastMessage;
   public final TextView name;
   public final TextView postdate;
   // 0x1: notification changed, 0x2: image url set, 0x4: invalidateAll
   private long dirtyFlags = -1L;
   private String imageUrl;
   private Notification notification;
   private final RelativeLayout rootLayout;

   static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.postdate, 3);
      sViewsWithIds.put(R.id.chat_last_message, 4);
   }

   public ChatSquadBinding(DataBindingComponent bindingComponent, View root) {
      // The final 1 reserves one observable slot, which setNotification fills with the
      // notification.
      super(bindingComponent, root, 1);
      // Five slots: 0–2 (root, avatar and name) by binding tag, and 3–4 by the id map.
      Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
      this.lastMessage = (TextView) bindings[4];
      this.rootLayout = (RelativeLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.avatar = (ImageView) bindings[1];
      this.avatar.setTag(null);
      this.postdate = (TextView) bindings[3];
      this.name = (TextView) bindings[2];
      this.name.setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Bit 0x4 is in both masks used below (5 and 6), so a full rebind touches the avatar and
         // the name.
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
      boolean changed;
      switch (localFieldId) {
         case 0:
            changed = this.onChangeNotification((Notification) object, fieldId);
            break;
         default:
            changed = false;
            break;
      }
      return changed;
   }

   private boolean onChangeNotification(Notification notification, int fieldId) {
      boolean changed;
      // Only field id 0 marks the name dirty and returns true; other field ids from the
      // notification are ignored.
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
      Notification notification = this.notification;
      String imageUrl = this.imageUrl;
      // Mask 5 = 0x1 | 0x4; the name is read only on a notification change or an invalidate, and a
      // null notification gives null.
      String notificationName = (5L & dirtyFlags) != 0L && notification != null ? notification.getName() : null;
      // Mask 6 = 0x2 | 0x4. Example: only setImageUrl ran, so flags = 2; 2 & 6 = 2 reloads the
      // avatar, while 2 & 5 = 0 leaves the name as it is.
      if ((6L & dirtyFlags) != 0L) {
         RoundImageLoader.loadRoundImage(this.avatar, imageUrl, (String) null, 150, false, 0, (Uri) null);
      }
      if ((5L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.name, notificationName);
      }
   }

   /**
    * Sets bit 0x2 only, so a new URL reloads the avatar without touching the name.
    */
   public void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      synchronized (this) {
         this.dirtyFlags |= 2L;
      }
      this.notifyPropertyChanged(23);
      super.requestRebind();
   }

   public void setNotification(Notification notification) {
      // Registers before storing, so later changes reported by the new notification reach
      // onFieldChange; passing a different object moves the listener to it.
      this.updateRegistration(0, notification);
      this.notification = notification;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(37);
      super.requestRebind();
   }

   public static ChatSquadBinding bind(View view, DataBindingComponent bindingComponent) {
      // Rejects any view whose tag differs from this layout's tag string by throwing
      // RuntimeException.
      if (!"layout/item_chat_squad_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      } else {
         return new ChatSquadBinding(bindingComponent, view);
      }
   }
}
