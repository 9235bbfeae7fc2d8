package android.viewbinding;

import android.view.View;

/**
 * Stand-in for com.android.databinding:viewbinding (not served on Maven Central):
 * android.databinding.ViewDataBinding of the 9.3.2 runtime implements it.
 */
public interface ViewBinding {
    View getRoot();
}
