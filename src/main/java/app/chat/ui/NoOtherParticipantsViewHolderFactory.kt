package app.chat.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.syvario.uc.R

/**
 * The row that says nobody else is in the conversation; its text is fixed.
 */
class NoOtherParticipantsViewHolderFactory {
    fun create(parent: ViewGroup): BaseViewHolder =
            SimpleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat__no_other_participants, parent, false))
}
