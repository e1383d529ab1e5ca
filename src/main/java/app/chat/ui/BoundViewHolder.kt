/*
 * Base view holder that also carries a CallbackViewHolder for MessageModel items.
 */
package app.chat.ui

import android.view.View
import app.callback.CallbackViewHolder
import app.chat.data.MessageModel

class BoundViewHolder(
        view : View,
        val bindingViewHolder : CallbackViewHolder<MessageModel>
) : BaseViewHolder(view)
