/*
 * Inflates the system-message row and fills its body text, optional colour and status from a
 * SystemExpiredMessage.
 */
package app.chat.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.chat.data.SystemExpiredMessage
import app.chat.info.ColorResolver
import com.syvario.uc.R

/**
 * The row that tells the conversation has expired.
 */
class SystemExpiredMessageViewHolderFactory(private val colorResolver: ColorResolver) {
    fun create(parent: ViewGroup): BaseViewHolder =
            SystemExpiredMessageView(LayoutInflater.from(parent.context).inflate(R.layout.chat__system_message, parent, false), colorResolver)

    fun bind(holder: BaseViewHolder, message: SystemExpiredMessage) {
        // The cast holds only for holders made by create; a holder from another factory throws
        // ClassCastException.
        val view = holder as SystemExpiredMessageView
        val body = view.containerView.findViewById<TextView>(R.id.chat_row_body)
        body.text = message.body
        // Without a textColor the body keeps whatever colour it already had.
        message.textColor?.let { body.setTextColor(view.colorResources.getColor(it)) }
        view.containerView.findViewById<TextView>(R.id.chat_row_status).text = message.status
    }
}
