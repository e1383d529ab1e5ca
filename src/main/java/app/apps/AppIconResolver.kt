/*
 * Turns an icon name string into a drawable or mipmap resource ID in two steps: the name is first
 * matched to an AppIcon value, then that value is mapped to a resource.
 */
package app.apps

import com.syvario.uc.R
import java.util.Locale

class AppIconResolver {

    fun toIconResId(appIcon: String): Int {
        // Lowercasing with Locale.ROOT keeps matching the same whatever the device language. For
        // example, "Rover" or "ROVER" becomes "rover" and maps to ROVER, while an empty or unknown
        // name falls through to DEFAULT.
        val appIconAsEnum = when (appIcon.lowercase(Locale.ROOT)) {
            "call" -> AppIcon.CALL
            "chat" -> AppIcon.CHAT
            "page" -> AppIcon.PAGE
            "canto" -> AppIcon.CANTO
            "chart"-> AppIcon.CHART
            "haiku" -> AppIcon.HAIKU
            "rover" -> AppIcon.ROVER
            "waveform" -> AppIcon.WAVEFORM
            "medication" -> AppIcon.MEDICATION
            else -> AppIcon.DEFAULT
        }

        // This when expression is exhaustive over the enum, so adding an AppIcon value without a
        // branch here fails to compile.
        return when (appIconAsEnum) {
            AppIcon.CALL -> R.drawable.third_party_app_call_icon
            AppIcon.CHAT -> R.drawable.third_party_app_chat
            AppIcon.PAGE -> R.drawable.third_party_app_page_icon
            AppIcon.CANTO -> R.mipmap.canto
            AppIcon.CHART-> R.drawable.third_party_app_chart_icon
            AppIcon.HAIKU -> R.mipmap.heiku
            AppIcon.ROVER -> R.mipmap.rover
            AppIcon.WAVEFORM -> R.drawable.third_party_app_waveform
            AppIcon.MEDICATION -> R.drawable.third_party_app_medication
            AppIcon.DEFAULT -> R.drawable.third_party_app_default
        }
    }
}
