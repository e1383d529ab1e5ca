package app.chat.info

import android.graphics.Typeface
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import app.alerts.Alert
import com.syvario.uc.R
import com.syvario.uc.ui.widget.ConversationTitleTextView
import com.syvario.uc.ui.widget.TextView
import com.syvario.uc.ui.widget.avatar.AvatarWithPresenceStacked
import kotlin.jvm.internal.Ref
import unnamed.ItemClickListener2
import unnamed.SelectionClickListener

/**
 * The rows of the inbox and the inbox search: a conversation (InboxItemViewModel, built by
 * DialogFactory), the search bar with the filter ribbon (InboxSearchViewModel, built by
 * ViewFactory) and the section subheaders (SubheaderViewModel, built by NetworkFactory).
 */
object InboxRows {

  val kinds: List<RowKind<*, *, *>> = listOf(
      RowKind.of<InboxItemViewModel, DialogFactory, InboxViewHolder>(R.layout.conversation_list_item,
          { factory, view -> factory.create(view) }, ::bindConversation),
      RowKind.of<InboxSearchViewModel, ViewFactory, InboxItemViewHolder>(R.layout.inbox_search_item,
          { factory, view -> factory.create(view) }, ::bindSearch),
      RowKind.of<SubheaderViewModel, NetworkFactory, ColoredItemHolder>(R.layout.subheader_item,
          { factory, view -> factory.create(view) }, ::bindSubheader))

  private fun visibleIf(shown: Boolean) = if (shown) View.VISIBLE else View.GONE

  /** A conversation: avatar, title, last message with its colour and icon, time, state, selection and actions. */
  fun bindConversation(holder: InboxViewHolder, item: InboxItemViewModel) {
    (holder.findCachedView(R.id.conversation_avatar) as AvatarWithPresenceStacked).setModel(item.avatar)
    (holder.findCachedView(R.id.conversation_avatar_caption) as TextView).apply {
      text = item.avatarCaption
      visibility = visibleIf(item.avatarCaption.isNotEmpty())
    }
    (holder.findCachedView(R.id.conversation_title) as ConversationTitleTextView).apply {
      text = item.title
      // Unattended conversations stand out in bold; attended ones take the alert-handled state.
      typeface = if (item.isUnattended) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
      setAlertHandled(!item.isUnattended)
      setTextColor(item.conversationTitleColor ?: holder.colorResources.getColor(MaterialColor.BLACK_1000_87))
    }
    (holder.findCachedView(R.id.conversation_context) as TextView).apply {
      text = item.context
      visibility = visibleIf(item.context.isNotEmpty())
    }
    (holder.findCachedView(R.id.conversation_last_message) as TextView).apply {
      text = item.lastMessage
      setTextColor(item.lastMessageTextColor)
    }
    val iconShown = Ref.BooleanRef()
    item.lastMessageIcon?.let { uri -> holder.uriUtils.getResourceId(uri).orNull()?.let { StatusIconConsumer<Int>(holder, iconShown).accept(it) } }
    holder.findCachedView(R.id.conversation_status_icon)!!.visibility = visibleIf(iconShown.element)
    (holder.findCachedView(R.id.conversation_time_stamp) as TextView).text = item.lastMessageTimeStamp ?: ""
    // The bar beside the row shows the alert's priority, in the colours of the inbox's "new" section.
    val priorityColor = when (item.priority) {
      Alert.Priority.LOW -> MaterialColor.YELLOW_500
      Alert.Priority.MEDIUM -> MaterialColor.ORANGE_800
      Alert.Priority.HIGH -> MaterialColor.RED_500
      else -> null
    }
    holder.findCachedView(R.id.conversation_priority)!!.apply {
      visibility = if (priorityColor != null) View.VISIBLE else View.INVISIBLE
      priorityColor?.let { setBackgroundColor(holder.colorResources.getColor(it)) }
    }

    // Selection: the check box shows in multi-select mode; a selected row is greyed as a long click greys it.
    (holder.findCachedView(R.id.conversation_checkbox) as CheckBox).apply {
      visibility = visibleIf(item.isMultiSelectEnabled)
      isChecked = item.isSelected
      setOnClickListener(SelectionClickListener(1, holder, item))
    }
    val row = holder.findCachedView(R.id.conversation_list_item)!!
    if (item.isSelected) row.setBackgroundColor(holder.colorResources.getColor(MaterialColor.GRAY_200)) else row.background = null
    row.setOnClickListener { holder.handler.handle(item.clickAction) }
    row.setOnLongClickListener(ConversationLongClickListener(holder, item))
    holder.findCachedView(R.id.conversation_avatar)!!.setOnClickListener(SelectionClickListener(1, holder, item))

    holder.actionsAdapter.items = item.secondaryActions
    holder.actionsAdapter.notifyDataSetChanged()
    holder.findCachedView(R.id.inbox_actions)!!.visibility = visibleIf(item.secondaryActions.isNotEmpty())
  }

  /** The search bar: the search entry, and on the inbox the filter ribbon with its button and edit action. */
  fun bindSearch(holder: InboxItemViewHolder, item: InboxSearchViewModel) {
    val view = holder.containerView
    view.findViewById<View>(R.id.inbox_search_icon).setOnClickListener(ItemClickListener2(1, holder, item))
    view.findViewById<View>(R.id.inbox_search_hint).setOnClickListener(ItemClickListener2(2, holder, item))
    view.findViewById<TextView>(R.id.inbox_filter_text).apply {
      text = item.filterText
      setCompoundDrawablesWithIntrinsicBounds(item.filterDrawable, null, null, null)
      isEnabled = item.filterTextEnabled
      visibility = visibleIf(item.filterText.isNotEmpty() || item.filterDrawable != null)
      setOnClickListener(ItemClickListener2(4, holder, item))
    }
    view.findViewById<ImageButton>(R.id.inbox_filter_button).apply {
      visibility = visibleIf(item.filterButtonVisible)
      isEnabled = item.filterButtonEnabled
      contentDescription = item.filterButtonContentDescription
      setOnClickListener(ItemClickListener2(0, holder, item))
    }
    view.findViewById<ImageView>(R.id.inbox_edit).apply {
      visibility = visibleIf(item.editVisible)
      setOnClickListener(ItemClickListener2(3, holder, item))
    }
  }

  /** A section subheader: title, count badge in its colour, open state; a tap opens or closes it. */
  fun bindSubheader(holder: ColoredItemHolder, item: SubheaderViewModel) {
    (holder.findCachedView(R.id.subheader_title) as TextView).text = item.title
    val badge = holder.findCachedView(R.id.subheader_badge) as TextView
    badge.text = item.count ?: ""
    badge.visibility = visibleIf(item.count != null)
    if (item.badgeColor != null) {
      badge.setBackgroundColor(holder.colorResources.getColor(item.badgeColor))
      badge.setTextColor(holder.colorResources.getColor(MaterialColor.WHITE_1000))
    } else {
      BadgeColorResetter(holder).invoke()
    }
    // The chevron (the subheader's accessory) points down while the section is open; a tap on it acts as well.
    holder.findCachedView(R.id.subheader_indicator)!!.apply {
      rotation = if (item.isOpened) 90f else 0f
      setOnTouchListener(ColoredSubheaderHolder(holder, item, context, context))
    }
    holder.containerView.setOnClickListener(SubheaderClickListener(holder, item))
  }
}
