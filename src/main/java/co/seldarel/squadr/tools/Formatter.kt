/*
 * Turns raw speeds and durations into display strings, and picks unit labels, from the user's
 * stored mode (speed or pace) and unit system in PreferenceStore. The arithmetic treats speed as
 * meters per second and shows one decimal.
 */
package co.seldarel.squadr.tools

import co.seldarel.squadr.fragments.settings.FragmentSettings
import java.text.NumberFormat

class Formatter {

    companion object {

        fun formatSpeed(speed: Float): String {
            var speedText: String
            // Zero is handled first because pace divides by speed. Any mode other than speed gets
            // the two-decimal zero.
            if (speed == 0f)
                if (PreferenceStore.defaultMode.contentEquals("speed")) return "0.0" else return "0.00"
            val unit = PreferenceStore.defaultUnit
            // The number of meters per distance unit: 1000 for kilometers, 1609.344 for miles.
            var factor: Float = 1000f
            if (unit.contentEquals (FragmentSettings.UnitSystem.MILES.label)) {
                factor = 1609.344f
            }
            val numberFormat = NumberFormat.getInstance()
            numberFormat.minimumFractionDigits = 1
            numberFormat.maximumFractionDigits = 1
            // For example, 3 m/s in kilometers gives 3 / 1000 * 3600 = 10.8 km/h.
            speedText = numberFormat.format(speed / factor * 3600)

            // pace is expressed in minutes per distance unit
            if (PreferenceStore.defaultMode.contentEquals("pace")) {
                // Pace replaces the speed text. For example, 3 m/s gives 1 / 3 * 1000 / 60 = 5.6
                // min/km, shown as decimal minutes rather than minutes and seconds.
                speedText = numberFormat.format(1 / speed * factor / 60)
            }
            return speedText
        }

        fun getSpeedUnit(): String {
            // Any mode other than speed falls through to the pace labels.
            if (PreferenceStore.defaultMode.contentEquals("speed")) {
                if (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.label))
                    return "mph"
                else
                    return "km/h"
            } else {
                if (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.label))
                    return "min/mi"
                else
                    return "min/km"
            }

        }

        fun getDistanceUnit(): String {
            if (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.label))
                return "mi"
            else
                return "km"
        }

        /**
         * For example, 3725 seconds is 1 hour, 2 minutes and 5 seconds, formatted as 01:02:05.
         * Hours above 99 simply take more digits.
         */
        fun formatDuration(seconds: Int): String {
            val hours = seconds / 3600
            val mins = (seconds - hours * 3600) / 60
            val sec = seconds - hours * 3600 - mins * 60
            val hoursStr = if (hours < 10) "0" + hours else "" + hours
            val minsStr = if (mins < 10) "0" + mins else "" + mins
            val secStr = if (sec < 10) "0" + sec else "" + sec
            return "$hoursStr:$minsStr:$secStr"
        }
    }
}
