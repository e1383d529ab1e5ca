/*
 * Holds a forward-to option row. AutoFactory generates a factory that injects the ActionHandler,
 * which receives the adapter's click actions, while the caller passes the view.
 */
package app.callforwarding.ui

import android.view.View
import app.chat.info.ActionHandler
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

@AutoFactory
class ForwardToOptionViewHolder(override val containerView: View,
                                @Provided val handler: ActionHandler<ForwardingOption>)
    : BaseViewHolder(containerView)
