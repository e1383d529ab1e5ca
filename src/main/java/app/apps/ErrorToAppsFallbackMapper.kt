/*
 * Replaces a Request.Error with Success of the static apps section, using refresh as the expansion
 * flag. Any other request passes through as the same instance.
 */
package app.apps

import app.chat.info.RecyclerViewViewModel
import app.chat.info2.Request
import io.reactivex.rxjava3.functions.Function

class ErrorToAppsFallbackMapper<T : Request<out List<RecyclerViewViewModel>>, R>(val chatInfoApps: ChatInfoAppsSource, val refresh: Boolean) : Function<Request<out List<RecyclerViewViewModel>>, Request<out List<RecyclerViewViewModel>>> {
    override fun apply(t: Request<out List<RecyclerViewViewModel>>): Request<out List<RecyclerViewViewModel>> =
            t.takeIf { it is Request.Error }?.run {
                Request.Success(chatInfoApps.getChatInfoApps(refresh))
            } ?: t
}
