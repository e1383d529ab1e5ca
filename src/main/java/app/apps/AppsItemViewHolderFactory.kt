package app.apps

import android.view.View
import app.chat.info.ActionHandler
import javax.inject.Inject
import javax.inject.Provider

/**
 * The factory that @AutoFactory on AppsItemViewHolder stands for: the view comes from the caller,
 * the action handler from its provider.
 */
class AppsItemViewHolderFactory @Inject constructor(
        private val actionHandlerProvider: Provider<ActionHandler<AppsAction>>) {

    fun create(containerView: View) = AppsItemViewHolder(containerView, actionHandlerProvider.get())
}
