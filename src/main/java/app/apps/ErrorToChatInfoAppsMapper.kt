/*
 * Replaces a Request.Error with Success of the static apps section and lets other requests through
 * unchanged. The expansion flag is not fixed at construction.
 */
package app.apps

import app.chat.info.RecyclerViewViewModel
import app.chat.info2.Request
import app.directory.subheader.SubheaderId
import io.reactivex.rxjava3.functions.Function

class ErrorToChatInfoAppsMapper<T : Request<out List<RecyclerViewViewModel>>, R>(val chatInfoApps: ChatInfoAppsSource) : Function<Request<out List<RecyclerViewViewModel>>, Request<out List<RecyclerViewViewModel>>> {
    override fun apply(t: Request<out List<RecyclerViewViewModel>>): Request<out List<RecyclerViewViewModel>> =
            t.takeIf { it is Request.Error }?.run {
                // Expansion is read from subheaderRepository each time an error arrives, so the
                // section follows the stored apps subheader state at that moment.
                Request.Success(chatInfoApps.getChatInfoApps(chatInfoApps.subheaderRepository.isExpanded(SubheaderId.CHAT_INFO_APPS)))
            } ?: t
}
