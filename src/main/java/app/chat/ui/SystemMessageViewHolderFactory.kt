package app.chat.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.chat.data.SystemMessage
import app.chat.info.ColorResolver
import com.syvario.uc.R
import javax.inject.Provider

/**
 * System rows (joins, leaves, alert states): the text in the message's colour and its status; a
 * tap or long press offers the message's actions (MessageActionView), and the icon takes the
 * message's colour.
 */
class SystemMessageViewHolderFactory(
        private val colorResolver: ColorResolver,
        private val activity: Activity,
        private val chatActionHandler: Provider<ChatActionHandler>
) {
    fun create(parent: ViewGroup): BaseViewHolder =
            MessageActionView(LayoutInflater.from(parent.context).inflate(R.layout.chat__system_message, parent, false),
                    activity, chatActionHandler.get(), colorResolver)

    fun bind(holder: BaseViewHolder, message: SystemMessage) {
        val body = holder.containerView.findViewById<TextView>(R.id.chat_row_body)
        body.text = message.body
        message.textColor?.let { body.setTextColor(colorResolver.getColor(it)) }
        holder.containerView.findViewById<TextView>(R.id.chat_row_status).text = message.status
        if (holder is MessageActionView) {
            holder.state = message
            val iconColor = message.iconColor
            if (iconColor != null) {
                SystemMessageIconColorSetter(holder).invoke(colorResolver.getColor(iconColor))
            } else {
                SystemMessageIconClearer(holder).invoke()
            }
        }
    }
}
