package app.apps

import android.view.View
import app.chat.info.ActionHandler
import javax.inject.Provider

/**
 * Makes the view holder of an inflated app row; each holder gets the action handler that the
 * provider hands out at that moment.
 */
class AppsItemViewHolderFactory(private val actionHandlerProvider: Provider<ActionHandler<AppsAction>>) {

    fun create(containerView: View): AppsItemViewHolder =
        AppsItemViewHolder(containerView, actionHandlerProvider.get())
}
