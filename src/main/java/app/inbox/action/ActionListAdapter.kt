/*
 * Shows inbox conversation actions as tappable tiles in a RecyclerView. getItemViewType turns each
 * item's action class into an ActionType ordinal. onCreateViewHolder turns that ordinal back into
 * a layout and builds the holder through the injected factory. onBindViewHolder wires taps, the
 * optional long-press popup, colours, alpha and the title. Callers replace items directly, and
 * nothing here asks the RecyclerView to redraw afterwards.
 */
package app.inbox.action

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util2.ViewUtils
import app.util.ItemPopup
import app.util.SafeClickListener
import app.util.coalesce
import app.util.ifPresentOrElse
import com.syvario.uc.R
import kotlinx.android.synthetic.main.inbox_conversation_action_list_item.*

class ActionListAdapter(val inboxConversationActionViewHolderFactory: ViewControllerFactory) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<InboxConversationActionViewModel> = emptyList()

    override fun getItemCount(): Int = items.size

    // Call maps to 0, UrgentCall to 1 and OpenConversationForVoiceMail to 2. Any other action, or
    // none, is drawn as CALL. onCreateViewHolder reads the same ordinals, so reordering ActionType
    // changes both sides together.
    @SuppressLint("SwitchIntDef")
    override fun getItemViewType(position: Int): Int = when(items[position].action) {
        is Call -> ActionType.CALL.ordinal
        is UrgentCall -> ActionType.URGENT_CALL.ordinal
        is OpenConversationForVoiceMail -> ActionType.VOICE_MAIL.ordinal
        else -> ActionType.CALL.ordinal
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Enabled rows run the action on tap through SafeClickListener. When a popupAction exists,
        // a long press also opens the urgent-call popup below the row. Disabled rows drop both
        // listeners, except that a SnackbarAction still reacts to taps. In both branches the row
        // ends up clickable and focusable.
        fun handleViewVisibility(viewHolder: InboxConversationViewHolder, viewModel: InboxConversationActionViewModel, action: InboxAction) {
            if(viewModel.enabled) {
                viewHolder.background.setOnClickListener(SafeClickListener({ viewHolder.inboxConversationActionHandler.handle(action) }))
                viewModel.popupAction?.let {
                    viewHolder.background.setOnLongClickListener { v ->
                        ViewUtils.showBelow(ItemPopup.createPopup(viewHolder.vinaPopupWindowFactory,R.layout.urgent_action_popup, R.string.urgent_call_action, CallActionClickListener(viewHolder, viewModel.popupAction), DefaultActionClickListener(viewHolder), viewModel.enabled), v)
                        true
                    }
                }
                viewHolder.vinaPopupWindowFactory.updateAnchor(true, viewHolder.background)
            }
            else {
                // Holders are recycled, so listeners left by an earlier binding are cleared before
                // a disabled row is shown.
                viewHolder.background.setOnClickListener(null)
                viewHolder.background.setOnLongClickListener(null)
                if(action is SnackbarAction) {
                    viewHolder.background.setOnClickListener(SafeClickListener({ viewHolder.inboxConversationActionHandler.handle(SnackbarAction) }))
                    viewHolder.vinaPopupWindowFactory.updateAnchor(false, viewHolder.background)
                }
            }

            viewHolder.background.isClickable = true
            viewHolder.background.isFocusable = true
        }

        val viewHolder = holder as InboxConversationViewHolder
        val viewModel: InboxConversationActionViewModel = items[position]

        // click handling
        ifPresentOrElse(viewModel.action, { action ->
            handleViewVisibility(viewHolder, viewModel, action)
        }, {
            // With no action, the row neither reacts to taps nor takes focus.
            viewHolder.background.setOnClickListener(null) // remove listener
            viewHolder.background.isClickable = false
            viewHolder.background.isFocusable = false
        })

        // style
        val backgroundColorRes: Int? = viewModel.backgroundColor?.let { color -> viewHolder.colorResources.getBackgroundRes(color) }
        // A null backgroundColor gives resource 0, which setBackgroundResource treats as no
        // background.
        val backgroundRes: Int = backgroundColorRes.coalesce(0) // 0 fallback
        val foregroundColorRes: Int = viewHolder.colorResources.getColor(viewModel.foregroundColor)

        viewHolder.background.setBackgroundResource(backgroundRes)

        // Disabled rows are dimmed to half opacity, and the title below follows the same rule.
        viewHolder.image.alpha = if(viewModel.enabled) 1f else .5f
        viewHolder.image.setColorFilter(foregroundColorRes)

        viewHolder.title.text = viewModel.title ?: ""
        // A null, empty or whitespace-only title hides the view instead of leaving blank space.
        viewHolder.title.visibility = ViewUtils.visibilityOfFalse(viewModel.title.isNullOrBlank().not())
        viewHolder.title.alpha = if(viewModel.enabled) 1f else .5f
        viewHolder.title.setTextColor(foregroundColorRes)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        fun createViewHolder(resource: Int): InboxConversationViewHolder {
            val viewGroup = inflater.inflate(resource, parent, false)
            return inboxConversationActionViewHolderFactory.create(viewGroup)
        }

        // An ordinal outside the enum, such as 3, falls back to CALL instead of throwing.
        val actionType = try {
            ActionType.values()[viewType]
        } catch (e: IndexOutOfBoundsException) {
            ActionType.CALL
        }

        // CALL and URGENT_CALL share one layout, and only VOICE_MAIL gets its own.
        return when (actionType) {
            ActionType.VOICE_MAIL -> createViewHolder(R.layout.inbox_conversation_action_voice_mail_item)
            else -> createViewHolder(R.layout.inbox_conversation_action_list_item)
        }
    }

    enum class ActionType {
        CALL,
        URGENT_CALL,
        VOICE_MAIL
    }
}
