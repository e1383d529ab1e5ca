package app.chat.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.chat.data.TapToAddUserModel
import com.syvario.uc.R

/**
 * The row that offers to add a user who left back to the conversation.
 */
class TapToAddUserViewHolderFactory {
    fun create(parent: ViewGroup): BaseViewHolder =
            SimpleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat__tap_to_add_user, parent, false))

    fun bind(holder: BaseViewHolder, model: TapToAddUserModel) {
        val text = holder.containerView.findViewById<TextView>(R.id.chat_row_body)
        text.text = text.context.getString(R.string.chat_tap_to_add_user, model.fullName)
        holder.containerView.isEnabled = model.enabled
    }
}
