package app.chat.info

import android.text.Html
import android.view.View
import android.widget.CheckBox
import app.di.autofactory.DirectoryActionAdapter
import app.di.autofactory.DirectoryActionViewModel
import app.directory3.Call
import app.util2.ViewUtils
import com.syvario.uc.R
import com.syvario.uc.ui.widget.TextView
import com.syvario.uc.ui.widget.TouchlessRecyclerView
import unnamed.AvatarUpdater
import unnamed.ConversationViewResetter

/**
 * The directory rows, on the directory lists, the chat info participants and the patient
 * workspace: a contact, group, unit or patient (DirectoryItemViewModel, built by ScreenFactory
 * with the screen's directory action handler), the separator under a participant
 * (DividerFactory) and the status and "refine your search" labels (FooterFactory).
 */
object DirectoryRows {

  val kinds: List<RowKind<*, *, *>> = listOf(
      RowKind.of<DirectoryItemViewModel, ScreenFactory, DirectoryViewHolder>(R.layout.directory__item,
          { factory, view -> factory.create(view) }, ::bindItem),
      RowKind.of<DirectorySeparatorViewModel, DividerFactory, ChatInfoDividerViewHolder>(R.layout.chat_info__divider_item,
          { factory, view -> factory.create(view) }, { _, _ -> }),
      RowKind.of<LabelViewModel, FooterFactory, ContainerViewHolder>(R.layout.chat_info__text_item,
          { factory, view -> factory.create(view) }, ::bindLabel))

  /**
   * An entry: avatar with presence, name, the two detail lines, the attention count, its actions
   * (and those its avatar opens) and the selection check box in multi-select mode. A tap does the
   * entry's action, a tap on the avatar its avatar action, a long press on a call offers the urgent
   * call; a disabled entry is dimmed.
   */
  fun bindItem(holder: DirectoryViewHolder, item: DirectoryItemViewModel) {
    item.avatarWithPresenceModel?.let(DirectoryAvatarBinder(holder)) ?: ConversationViewResetter(1, holder).invoke()
    (holder.findCachedView(R.id.contact_name) as TextView).text = item.subhead
    bindLine(holder, R.id.body1, item.body1, 2)
    bindLine(holder, R.id.body2, item.body2, 3)
    val attention = item.attentionRequiredIndication
    if (attention != null && attention.visible) {
      (holder.findCachedView(R.id.unhandled_conversation_count) as TextView).apply {
        text = attention.count
        attention.color?.let { setTextColor(it) }
        visibility = View.VISIBLE
      }
    } else {
      ConversationViewResetter(0, holder).invoke()
    }
    showActions(holder, R.id.actions, item.actions)
    showActions(holder, R.id.avatar_actions, item.onAvatarClickAction.orEmpty())
    (holder.findCachedView(R.id.contact_select_checkbox) as CheckBox).apply {
      visibility = if (item.isMultiSelectEnabled) View.VISIBLE else View.GONE
      isChecked = item.isSelected
      setOnClickListener(AppClickListener(holder, item))
    }
    holder.containerView.alpha = ViewUtils.dimAlpha(item.enabled)
    holder.containerView.setOnClickListener(if (item.enabled) View.OnClickListener { AvatarUpdater(1, holder, item).invoke() } else null)
    holder.findCachedView(R.id.image)!!.setOnClickListener { AvatarUpdater(0, holder, item).invoke() }
    val call = item.onClick as? Call
    holder.containerView.setOnLongClickListener(if (call?.conversationId != null) UrgentCallLongClickListener(holder, item) else null)
  }

  /**
   * A detail line shows its text, read as HTML as the row mappers write it (spacers, a role in italics), or is
   * emptied by the row's resetter ([reset]) when there is none.
   */
  private fun bindLine(holder: DirectoryViewHolder, id: Int, text: String?, reset: Int) {
    if (text == null) ConversationViewResetter(reset, holder).invoke()
    else (holder.findCachedView(id) as TextView).text = Html.fromHtml(text)
  }

  /** The action list [id] (the holder's adapter for it) shows [actions]; with none it takes no space. */
  private fun showActions(holder: DirectoryViewHolder, id: Int, actions: List<DirectoryActionViewModel>) {
    val list = holder.findCachedView(id) as TouchlessRecyclerView
    (list.adapter as DirectoryActionAdapter).apply {
      models = actions
      notifyDataSetChanged()
    }
    list.visibility = if (actions.isEmpty()) View.GONE else View.VISIBLE
  }

  /** A status line of the search results, or the hint to refine the search. */
  internal fun bindLabel(holder: ContainerViewHolder, item: LabelViewModel) {
    (holder.findCachedView(R.id.value) as TextView).text = item.text
  }
}
