/*
 * Stateless helpers on a companion object: they cut HTML down to its first paragraph with bold
 * markup rewritten, pick a translated name for a language with an English fallback, run a block
 * only when two values are present, read the display's pixel size and measure storage space in
 * megabytes. None of them keeps shared state, so they can be called in any order.
 */
package co.seldarel.squadr.tools

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import co.seldarel.squadr.models.Translation

class AppUtils {

    companion object {

        fun simplifyHtml(html: String) : String {
            var html2 = html
                .replace("<p>", "")
                .replace("</p>", "<br>")
                .replace("<strong", "<b><span")
                .replace("</strong>", "</span></b>")
            // Everything from the first line break onward is dropped, so "<p>a</p><p>b</p>"
            // becomes "a<br>b<br>" and then "a".
            if (html2.indexOf("<br>") != -1) html2 = html2.substring(0, html2.indexOf("<br>"))

            return html2
        }

        fun findTranslatedName(tArray : List<Translation?>?, lang : String?): String? {
            var translatedName: String? = null
            // Entries are scanned in order, and each entry matching the requested language
            // overwrites the result, so the last match wins; null is returned when nothing
            // matches.
            if (tArray != null) for (t in tArray) {
                if (t != null) {
                    if (lang != null && !TextUtils.isEmpty(lang)) {
                        if (lang.contentEquals(t.language.toString()))
                            translatedName = t.name
                    }
                    // English fills the name only while no non-empty name has been found yet, and
                    // a later exact-language entry still replaces it.
                    if (TextUtils.isEmpty(translatedName)) {
                        val language = t.language
                        if (language != null && language.contentEquals("en"))
                            translatedName = t.name
                    }
                }
            }
            return translatedName
        }

        /**
         * The non-null type bounds let the block take p1 and p2 as non-null values, and the result
         * is null when either argument is missing.
         */
        inline fun <T1 : Any, T2 : Any, R : Any> applyIfBothNotNull(p1: T1?, p2: T2?, block: (T1, T2) -> R): R? {
            if (p1 != null && p2 != null) return block(p1, p2)
            return null
        }

        fun getScreenSize(context: Context?) : IntArray {
            // With no context, a fixed 320 by 500 pixel size is returned.
            if (context == null) return intArrayOf(320, 500)

            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val width = outMetrics.widthPixels
            val height = outMetrics.heightPixels

            return intArrayOf(width, height)
        }

        // True when both internal and external storage have about 400 MB or less left
        fun isStorageLow(): Boolean {
            val path1 = Environment.getDataDirectory()
            val path2 = Environment.getExternalStorageDirectory()

            var isLow_int = 0
            var isLow_ext = 0

            if (path1 != null) {
                val used1 = (path1.totalSpace - path1.freeSpace) / (1024 * 1024)
                val total1 = path1.totalSpace / (1024 * 1024)
                // Total minus used leaves the free space in whole megabytes, so 64000 total and
                // 63700 used gives 300, which counts as low.
                val difference = total1 - used1
                if (difference <= 400) isLow_int = 1
            }
            if (path2 != null) {
                val used2 = (path2.totalSpace - path2.freeSpace) / (1024 * 1024)
                val total2 = path2.totalSpace / (1024 * 1024)
                val difference = total2 - used2
                if (difference <= 400) isLow_ext = 1
            }

            return (isLow_int != 0) && (isLow_ext != 0)
        }

        // Used space in MB of external storage, or of internal storage if there is no external one
        fun getUsedStorageMb(): Int {
            val path1 = Environment.getDataDirectory()
            val path2 = Environment.getExternalStorageDirectory()

            var used_int = 0
            var used_ext = 0

            if (path1 != null) {
                used_int = ((path1.totalSpace - path1.freeSpace) / (1024 * 1024)).toInt()
            }
            if (path2 != null) {
                used_ext = ((path2.totalSpace - path2.freeSpace) / (1024 * 1024)).toInt()
            }

            return if (path2 != null) used_ext else used_int
        }

    }

}
