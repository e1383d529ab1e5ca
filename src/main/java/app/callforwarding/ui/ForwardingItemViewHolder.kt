package app.callforwarding.ui

import android.view.View
import app.chat.info.ActionHandler

/**
 * Holds a forward-when option row; the handler receives the row's action.
 */
class ForwardingItemViewHolder(override val containerView: View,
                               val handler: ActionHandler<ForwardingOption>)
    : BaseViewHolder(containerView)
