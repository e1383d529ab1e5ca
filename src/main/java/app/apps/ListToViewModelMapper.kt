/*
 * Casts an untyped list to third-party app models and hands it to the source's
 * viewModelTransformer.mapApps to get the app item view models.
 */
package app.apps

import app.chat.info.RecyclerViewViewModel
import io.reactivex.rxjava3.functions.Function
import thirdparty.model.ThirdPartyAppModel

class ListToViewModelMapper<T : List<*>, R>(val chatInfoApps: ChatInfoAppsSource) : Function<List<*>, List<AppsItemViewModel>> {

    override fun apply(t: List<*>): List<AppsItemViewModel> {
        @Suppress("UNCHECKED_CAST")
        return chatInfoApps.viewModelTransformer.mapApps(t as List<ThirdPartyAppModel>)
    }
}
