package app.chat.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syvario.uc.R

/**
 * The bar above the first unread message; its text is fixed.
 */
class NewMessageBarViewHolderFactory {
    fun create(parent: ViewGroup): BaseViewHolder =
            SimpleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat__new_message_bar, parent, false))
}
