/*
 * Converts third-party app models into app list view models, one item per model in the same order.
 * It also builds a one-item waveform list from GarvoriaInfo, which is what ChatInfoLoader calls.
 */
package app.alert.thirdparty

import thirdparty.model.ThirdPartyAppModel
import app.apps.AppIcon
import app.apps.AppsItemViewModel
import app.apps.ChatInfoAppsSource.GarvoriaInfo
import app.apps.OpenGarvoria
import app.apps.OpenThirdPartyApp
import app.chat.info2.ChatInfoResources
import com.syvario.uc.R
import java.util.Locale

class AppItemMapper(private val chatInfoStringResources: ChatInfoResources) {

    /**
     * The icon name is matched case-insensitively through Locale.ROOT, so "Chart" or "CHART" both
     * give AppIcon.CHART, and any unlisted name falls back to AppIcon.DEFAULT. The app URL is both
     * the item id and the open action's target.
     */
    fun mapApps(appList: List<ThirdPartyAppModel>): List<AppsItemViewModel> {
        return appList.map {
            AppsItemViewModel(
                it.appUrl,
                when(it.appIcon.lowercase(Locale.ROOT)) {
                    "call" -> AppIcon.CALL
                    "chat" -> AppIcon.CHAT
                    "page" -> AppIcon.PAGE
                    "canto" -> AppIcon.CANTO
                    "chart" -> AppIcon.CHART
                    "haiku" -> AppIcon.HAIKU
                    "rover" -> AppIcon.ROVER
                    "waveform" -> AppIcon.WAVEFORM
                    "medication" -> AppIcon.MEDICATION
                    else -> AppIcon.DEFAULT
                },
                it.appLabel,
                OpenThirdPartyApp(it.appUrl),
                it.appColor)
        }
    }

    /**
     * Uses the fixed id "0" and a null color, and takes its label from the injected string
     * resources.
     */
    fun createWaveformItem(info: GarvoriaInfo): List<AppsItemViewModel> {
        return listOf(AppsItemViewModel(
            "0",
            AppIcon.WAVEFORM,
            chatInfoStringResources.resources.getString(R.string.chat_info_apps_waveform),
            OpenGarvoria(info.unit, info.bed, info.siteId, info.effective, info.patient),
            null
        ))
    }
}
