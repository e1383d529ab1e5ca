package app.chat.info

import android.view.View
import android.widget.ImageView
import app.util2.ViewUtils
import com.syvario.uc.R
import com.syvario.uc.ui.widget.ConversationTitleTextView
import com.syvario.uc.ui.widget.TextView

/**
 * The rows of the event template list: a template (EventTemplateItemViewModel, built by
 * ItemFactory with the screen's template action handler) and the line shown when there is none or
 * the search failed (NoEventTemplateItemViewModel, built by EmptyFactory).
 */
object EventTemplateRows {

  val kinds: List<RowKind<*, *, *>> = listOf(
      RowKind.of<EventTemplateItemViewModel, ItemFactory, MessageViewHolder>(R.layout.event_template_item,
          { factory, view -> factory.create(view) }, ::bindTemplate),
      RowKind.of<NoEventTemplateItemViewModel, EmptyFactory, ChatInfoEmptyViewHolder>(R.layout.chat_info__text_item,
          { factory, view -> factory.create(view) },
          { holder, item -> holder.containerView.findViewById<TextView>(R.id.value).text = item.message }))

  /**
   * A template: its icon, subject and recipients (the line is hidden when it has none); a tap on an
   * enabled template hands its action to the handler, a disabled one is dimmed.
   */
  fun bindTemplate(holder: MessageViewHolder, item: EventTemplateItemViewModel) {
    holder.containerView.findViewById<ImageView>(R.id.image).setImageResource(item.icon)
    holder.containerView.findViewById<TextView>(R.id.title).text = item.subject
    if (item.to == null) {
      HideToFieldAction(holder).invoke()
    } else {
      holder.containerView.findViewById<ConversationTitleTextView>(R.id.event_template_to).apply {
        text = item.to
        visibility = View.VISIBLE
      }
    }
    holder.containerView.alpha = ViewUtils.dimAlpha(item.enabled)
    val dispatch = DispatchActionFunction(holder, item)
    holder.containerView.setOnClickListener(if (item.enabled) View.OnClickListener { dispatch() } else null)
  }
}
