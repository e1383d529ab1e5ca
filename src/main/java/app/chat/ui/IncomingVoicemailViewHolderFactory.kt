package app.chat.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.chat.data.IncomingVoicemail
import app.chat.info.ColorResolver
import app.roster.search.AvatarLoader
import com.syvario.uc.R
import javax.inject.Provider

/**
 * A voicemail left in the conversation: the caller's avatar, the play control in the icon's colour, the text and its
 * status; a tap on the row plays it (the row's action, through the chat's ChatActionHandler).
 */
class IncomingVoicemailViewHolderFactory(
        private val avatarLoader: AvatarLoader,
        private val colorResolver: ColorResolver,
        private val chatActionHandler: Provider<ChatActionHandler>
) {
    fun create(parent: ViewGroup): BaseViewHolder =
            SimpleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat__voicemail_message, parent, false))

    fun bind(holder: BaseViewHolder, voicemail: IncomingVoicemail) {
        val view = holder.containerView
        avatarLoader.showAvatar(voicemail.avatar, view.findViewById<ImageView>(R.id.chat_row_avatar))
        val body = view.findViewById<TextView>(R.id.chat_row_body)
        body.text = voicemail.body
        body.setTextColor(colorResolver.getColor(voicemail.bodyColor))
        view.findViewById<TextView>(R.id.chat_row_status).text = voicemail.status
        view.setBackgroundColor(colorResolver.getColor(voicemail.backgroundColor))
        view.findViewById<ImageView>(R.id.chat_row_play).setColorFilter(colorResolver.getColor(voicemail.iconColor))
        view.isEnabled = voicemail.enabled
        view.setOnClickListener { voicemail.onClickAction?.let { chatActionHandler.get().handleAction(it) } }
    }
}
