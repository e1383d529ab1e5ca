package app.chat.ui

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.chat.data.TapToAddUserModel
import com.syvario.uc.R

/**
 * The row that offers to add a user who left back to the conversation: the whole text is a link
 * (ChatLinkSpan) that adds the user while the row is enabled.
 */
class TapToAddUserViewHolderFactory(private val spanContext: ProviderHolder) {
    fun create(parent: ViewGroup): BaseViewHolder =
            SimpleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat__tap_to_add_user, parent, false))

    fun bind(holder: BaseViewHolder, model: TapToAddUserModel) {
        val text = holder.containerView.findViewById<TextView>(R.id.chat_row_body)
        val prompt = SpannableString(text.context.getString(R.string.chat_tap_to_add_user, model.fullName))
        prompt.setSpan(ChatLinkSpan(spanContext.provider.get(), model.enabled, model), 0, prompt.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.text = prompt
        text.movementMethod = LinkMovementMethod.getInstance()
        holder.containerView.isEnabled = model.enabled
    }
}
