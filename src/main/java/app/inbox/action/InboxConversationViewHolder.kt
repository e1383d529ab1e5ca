package app.inbox.action

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.info.ColorResolver
import app.util.ItemPopup
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

/**
 * View holder for an inbox conversation activity item.
 */
@AutoFactory
class InboxConversationViewHolder(
    val containerView: View,
    @Provided val colorResources: ColorResolver,
    @Provided val inboxConversationActionHandler: ActionPresenter,
    @Provided val vinaPopupWindowFactory: ItemPopup
) : RecyclerView.ViewHolder(containerView)
