package app.chat.info

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.apps.AppsAdapter
import app.util2.ViewUtils
import com.syvario.uc.R
import com.syvario.uc.ui.widget.TextView

/**
 * The rows of the chat info screen and the patient workspace: the actions (accept/decline, accept,
 * decline, forward, leave, placement, cancel, complete and resume coverage, each built by its
 * factory with the screen's ChatInfoAction handler), the apps grid (ConfigFactory), the details
 * (ColorFactory, with phone links), the section labels (SectionFactory) and the error rows
 * (HintFactory) and the add-participant row (SpacerFactory). The participants are directory rows (DirectoryRows).
 */
object ChatInfoRows {

  val kinds: List<RowKind<*, *, *>> = listOf(
      RowKind.of<ChatInfoAcceptDeclineViewModel, ListFactory, HandlerViewHolder>(R.layout.chat_info__accept_decline_item,
          { factory, view -> factory.create(view) }, ::bindAcceptDecline),
      RowKind.of<ChatInfoAcceptViewModel, IconFactory, ChatInfoAcceptDeclineViewHolder>(R.layout.chat_info__action_item,
          { factory, view -> factory.create(view) },
          { holder, item -> bindAction(holder, R.string.alert_accept_text, null, item.isEnabled, AcceptClickListener(holder, item)) }),
      RowKind.of<ChatInfoDeclineViewModel, TextFactory, ActionTextViewHolder>(R.layout.chat_info__action_item,
          { factory, view -> factory.create(view) },
          { holder, item -> bindAction(holder, R.string.alert_decline_text, null, item.isEnabled, ViewHolderClickListener(holder, item)) }),
      RowKind.of<ChatInfoForwardViewModel, ThemeFactory, ChatInfoErrorViewHolder>(R.layout.chat_info__action_item,
          { factory, view -> factory.create(view) },
          { holder, item -> bindAction(holder, R.string.alert_forward_text, null, item.isEnabled, DeclineClickListener(holder, item)) }),
      RowKind.of<ChatInfoLeaveViewModel, DataFactory, ChatInfoActionViewHolder>(R.layout.chat_info__action_item,
          { factory, view -> factory.create(view) },
          { holder, item -> bindAction(holder, R.string.chat_info_leave, null, item.isEnabled, ActionClickListener(holder, item)) }),
      RowKind.of<ChatInfoPlacementViewModel, TitleFactory, SecondaryViewHolder>(R.layout.chat_info__action_item,
          { factory, view -> factory.create(view) },
          { holder, item -> bindAction(holder, 0, item.label, item.isEnabled, PlacementClickListener(holder, item)) }),
      RowKind.of<ChatInfoCancelViewModel, CacheFactory, PrimaryViewHolder>(R.layout.chat_info__action_item,
          { factory, view -> factory.create(view) },
          { holder, item -> bindAction(holder, R.string.alert_cancel_text, null, item.isEnabled, CancelClickListener(holder, item)) }),
      RowKind.of<ChatInfoCompleteViewModel, StorageFactory, ActionViewHolder>(R.layout.chat_info__action_item,
          { factory, view -> factory.create(view) },
          { holder, item -> bindAction(holder, R.string.chat_info_complete, null, item.isEnabled, ItemClickListener(holder, item)) }),
      RowKind.of<ChatInfoResumeViewModel, SessionFactory, ActionRowViewHolder>(R.layout.chat_info__action_item,
          { factory, view -> factory.create(view) },
          { holder, item ->
            val resume = ClickActionFunction(holder, item)
            bindAction(holder, R.string.chat_info_resume, null, item.isEnabled, View.OnClickListener { resume() })
          }),
      RowKind.of<ChatInfoAppsViewModel, ConfigFactory, ChatInfoAppsViewHolder>(R.layout.chat_info__apps_item,
          { factory, view -> factory.create(view) }, ::bindApps),
      RowKind.of<ChatInfoDetailViewModel, ColorFactory, PhoneLinkViewHolder>(R.layout.chat_info__text_item,
          { factory, view -> factory.create(view) },
          { holder, item -> holder.customPhoneLinkClick.linkify(holder.containerView.findViewById(R.id.value), item.details) }),
      RowKind.of<ChatInfoSectionViewModel, SectionFactory, BasicViewHolder>(R.layout.list_item_sections_layout,
          { factory, view -> factory.create(view) },
          { holder, item -> holder.containerView.findViewById<TextView>(R.id.section_name).text = item.label }),
      RowKind.of<ChatInfoAddParticipantViewModel, SpacerFactory, SimpleViewHolder2>(R.layout.chat_info__action_item,
          { factory, view -> factory.create(view) }, ::bindAddParticipant),
      RowKind.of<ChatInfoErrorViewModel, HintFactory, SimpleViewHolder>(R.layout.chat_info__text_item,
          { factory, view -> factory.create(view) },
          { holder, item -> holder.containerView.findViewById<TextView>(R.id.value).text = item.error }))

  /**
   * An action row: its label (the string [label], or [text] when given), dimmed while it can't be
   * used, and a tap hands the row's action to the holder's handler through [click] when enabled.
   */
  fun bindAction(holder: BaseViewHolder, label: Int, text: String?, enabled: Boolean, click: View.OnClickListener) {
    holder.containerView.findViewById<TextView>(R.id.title).apply {
      this.text = text ?: context.getString(label)
      alpha = ViewUtils.dimAlpha(enabled)
      isEnabled = enabled
      setOnClickListener(if (enabled) click else null)
    }
  }

  /**
   * The add-participant row (none in a locked room), dimmed while no one can be added; a tap goes to the screen's
   * item handler (the list's onItemClick), as the add button's does.
   */
  fun bindAddParticipant(holder: SimpleViewHolder2, item: ChatInfoAddParticipantViewModel) {
    bindAction(holder, R.string.directory_title_add_participant, null, true, View.OnClickListener {
      ((holder.itemView.parent as? RecyclerView)?.adapter as? HeaderListAdapter)?.onItemClick?.invoke(item)
    })
    holder.containerView.findViewById<TextView>(R.id.title).apply {
      alpha = ViewUtils.dimAlpha(item.isEnabled)
      visibility = if (item.isLockedRoom) View.GONE else View.VISIBLE
    }
  }

  /** An alert's answer: accept and decline side by side, each handing its action to the handler. */
  fun bindAcceptDecline(holder: HandlerViewHolder, item: ChatInfoAcceptDeclineViewModel) {
    holder.findCachedView(R.id.ok)!!.apply {
      isEnabled = item.isEnabled
      setOnClickListener { holder.handler.handle(item.clickAcceptAction) }
    }
    holder.findCachedView(R.id.cancel)!!.apply {
      isEnabled = item.isEnabled
      setOnClickListener { holder.handler.handle(item.clickDeclineAction) }
    }
  }

  /** The apps grid shows the row's apps. */
  internal fun bindApps(holder: ChatInfoAppsViewHolder, item: ChatInfoAppsViewModel) {
    val apps = holder.containerView.findViewById<RecyclerView>(R.id.chat_info_apps_list).adapter as AppsAdapter
    apps.items = item.apps
    apps.notifyDataSetChanged()
  }
}
