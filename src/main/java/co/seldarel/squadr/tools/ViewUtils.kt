package co.seldarel.squadr.tools

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.norbsoft.typefacehelper.TypefaceCollection
import com.norbsoft.typefacehelper.TypefaceHelper

object ViewUtils {

    /**
     * Touching any view of the tree other than an EditText hides the soft keyboard. The touch is
     * not consumed, so clicks still work.
     */
    @JvmStatic
    fun setupUI(view: View) {
        if (view !is EditText) {
            view.setOnTouchListener { v, _ ->
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.hideSoftInputFromWindow(v.windowToken, 0)
                false
            }
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                setupUI(view.getChildAt(i))
            }
        }
    }

    /**
     * Sets the app's fonts on the view tree: the given collection, or TypefaceHelper's default.
     */
    @JvmStatic
    @JvmOverloads
    fun applyFont(view: View, fontSet: TypefaceCollection? = null) {
        if (fontSet == null) {
            TypefaceHelper.typeface(view)
        } else {
            TypefaceHelper.typeface(view, fontSet)
        }
    }

    /**
     * Readies an inflated layout for display, as the other popups do with their root: the app's
     * fonts. A null view is left alone.
     */
    @JvmStatic
    fun prepare(view: View?) {
        if (view != null) {
            applyFont(view)
        }
    }
}
