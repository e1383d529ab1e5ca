package app.chat.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.chat.data.SystemMessage
import app.chat.info.ColorResolver
import com.syvario.uc.R

/**
 * System rows (joins, leaves, alert states): the text in the message's colour and its status.
 */
class SystemMessageViewHolderFactory(private val colorResolver: ColorResolver) {
    fun create(parent: ViewGroup): BaseViewHolder =
            SimpleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat__system_message, parent, false))

    fun bind(holder: BaseViewHolder, message: SystemMessage) {
        val body = holder.containerView.findViewById<TextView>(R.id.chat_row_body)
        body.text = message.body
        message.textColor?.let { body.setTextColor(colorResolver.getColor(it)) }
        holder.containerView.findViewById<TextView>(R.id.chat_row_status).text = message.status
    }
}
