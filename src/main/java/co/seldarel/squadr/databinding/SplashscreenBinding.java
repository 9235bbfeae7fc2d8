/*
 * Holds typed references to the splash screen's views without binding any data. mapBindings places
 * the root at slot 0 and seven id-mapped views at slots 1–7. The binding has no variables and
 * observes nothing, and executeBindings only clears the single dirty bit. Callers reach the views
 * through the public final fields.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.percent.PercentRelativeLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;

public class SplashscreenBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Each view id maps to its slot index in the array that mapBindings returns; the constructor
    * casts each slot to its view type.
    */
   private static final SparseIntArray sViewsWithIds;
   public final ImageView backgroundImage;
   public final View dividerGradient;
   public final View gradientGrey;
   public final ImageView logo;
   public final ProgressBar progressBar;
   public final TextView title;
   public final TextView versionText;
   // 0x1: invalidateAll
   private long dirtyFlags = -1L;
   private final PercentRelativeLayout rootLayout;

   static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.background, 1);
      sViewsWithIds.put(R.id.logo, 2);
      sViewsWithIds.put(R.id.gradient_grey, 3);
      sViewsWithIds.put(android.support.v4.R.id.title, 4);
      sViewsWithIds.put(R.id.splashscreen_progress, 5);
      sViewsWithIds.put(R.id.versionTextView, 6);
      sViewsWithIds.put(R.id.divider_gradient, 7);
   }

   public SplashscreenBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      // The array size 8 covers the root at slot 0 plus the seven mapped views.
      Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
      this.backgroundImage = (ImageView) bindings[1];
      this.dividerGradient = (View) bindings[7];
      this.gradientGrey = (View) bindings[3];
      this.logo = (ImageView) bindings[2];
      this.rootLayout = (PercentRelativeLayout) bindings[0];
      // Only the root's tag is cleared, since it is the one view located by its binding tag.
      this.rootLayout.setTag(null);
      this.progressBar = (ProgressBar) bindings[5];
      this.title = (TextView) bindings[4];
      this.versionText = (TextView) bindings[6];
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Bit 0x1 is the only flag; it just makes hasPendingBindings true until the next pass.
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
      // Reads the flags under the lock and resets them to 0; no view is written, so the pass only
      // ends the pending state.
      synchronized (this) {
         long dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
         return;
      }
   }

   public static SplashscreenBinding bind(View view, DataBindingComponent bindingComponent) {
      // The root must carry this exact layout tag; any other value, including null, throws
      // RuntimeException.
      if (!"layout/activity_splashscreen_0".equals(view.getTag())) {
         throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
      } else {
         return new SplashscreenBinding(bindingComponent, view);
      }
   }
}
