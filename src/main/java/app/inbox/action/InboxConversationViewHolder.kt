package app.inbox.action

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.info.ColorResolver
import app.util.ItemPopup
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import kotlinx.android.extensions.LayoutContainer

/**
 * View holder for an inbox conversation activity item.
 */
@AutoFactory
class InboxConversationViewHolder(
    override val containerView: View,
    @Provided val colorResources: ColorResolver,
    @Provided val inboxConversationActionHandler: ActionPresenter,
    @Provided val vinaPopupWindowFactory: ItemPopup
) : RecyclerView.ViewHolder(containerView), LayoutContainer
