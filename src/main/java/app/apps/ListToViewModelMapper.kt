package app.apps

import app.chat.info.RecyclerViewViewModel
import io.reactivex.rxjava3.functions.Function

/**
 * Passes the raw list to the item mapper; T and R are unused type parameters.
 */
class ListToViewModelMapper<T : List<*>, R>(val chatInfoApps: ChatInfoAppsSource) : Function<List<*>, List<RecyclerViewViewModel>> {

    override fun apply(t: List<*>): List<RecyclerViewViewModel> {
        return chatInfoApps.viewModelTransformer.mapApps(t)
    }
}
