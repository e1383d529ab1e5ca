/*
 * Renders a flat list of call-forwarding row models as section headers, radio-style option rows
 * and separators. getItemViewType maps each model subclass to an ItemType ordinal;
 * onCreateViewHolder turns that number back into an ItemType, inflates the matching layout and
 * passes it to one of five injected factories. onBindViewHolder then fills that holder from the
 * model at the same position. Taps on option rows go through handleAdapterClick to the holder's
 * handler, so the adapter itself keeps no selection state.
 */
package app.callforwarding.ui

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.syvario.uc.R
import com.syvario.uc.ui.widget.TextView

/**
 * Each constructor argument is used only for its create(View) call, one per ItemType.
 */
class CallForwardingAdapter(private val callForwardToHeaderViewHolderFactory: ForwardingModel,
                            private val callForwardToOptionViewHolderFactory: CallForwardingAutoFactory,
                            private val callForwardWhenHeaderViewHolderFactory: ForwardingRules,
                            private val callForwardWhenOptionViewHolderFactory: ForwardingAutoFactory,
                            private val callForwardingSeparatorViewHolderFactory: ServiceHelper)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A plain property with no custom setter, so assigning a new list does not notify the
     * RecyclerView; whoever sets it must trigger the refresh.
     */
    var items: List<CallForwardItemViewModel> = emptyList()

    override fun getItemCount() = items.size

    /**
     * The viewType is the ordinal from getItemViewType. Both headers share one layout and both
     * option types share another, so only the factory decides which holder class a row gets.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Unknown view types fall back to the forward-to header
        return when (ItemType.values().getOrNull(viewType) ?: ItemType.FORWARD_TO_HEADER) {
            ItemType.FORWARD_TO_HEADER -> callForwardToHeaderViewHolderFactory
                .create(layoutInflater.inflate(R.layout.call_forwarding_header, parent, false))
            ItemType.FORWARD_TO_OPTION -> callForwardToOptionViewHolderFactory
                .create(layoutInflater.inflate(R.layout.call_forwarding_option_item, parent, false))
            ItemType.FORWARD_WHEN_HEADER -> callForwardWhenHeaderViewHolderFactory
                .create(layoutInflater.inflate(R.layout.call_forwarding_header, parent, false))
            ItemType.FORWARD_WHEN_OPTION -> callForwardWhenOptionViewHolderFactory
                .create(layoutInflater.inflate(R.layout.call_forwarding_option_item, parent, false))
            ItemType.SEPARATOR -> callForwardingSeparatorViewHolderFactory
                .create(layoutInflater.inflate(R.layout.call_forwarding_separator, parent, false))
        }
    }

    /**
     * Casting to BaseViewHolder assumes every factory returns one. Inside each branch, a holder of
     * an unexpected class leaves the row unbound without an error.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as BaseViewHolder).let { holder ->
            when (val item = items[position]) {
                is ForwardToHeaderViewModel -> {
                    if (holder is CallForwardingViewHolder) {
                        holder.containerView.findViewById<TextView>(R.id.call_forwarding_header).text = item.header
                    }
                }
                is ForwardToOptionViewModel -> {
                    // A disabled option is dimmed: enabled=false gives isEnabled=false and alpha
                    // 0.5, and enabled=true restores 1.0. Both values are set on every bind, so a
                    // recycled view never keeps the previous row's dimming.
                    if (holder is ForwardToOptionViewHolder) {
                        holder.containerView.run {
                            isEnabled = item.enabled
                            alpha = if (!item.enabled) 0.5f else 1.0f
                        }
                        // Forward-to labels are parsed as HTML, so markup in item.option renders
                        // as formatting. Forward-when labels are assigned as plain text.
                        holder.containerView.findViewById<TextView>(R.id.forwarding_option_title).text =
                            Html.fromHtml(item.option)
                        // The radio button and the whole row call the same handler. A tap anywhere
                        // on the row therefore sends both actions. Listeners are replaced on each
                        // bind so a recycled view acts on its current item.
                        holder.containerView.findViewById<RadioButton>(R.id.forwarding_option_enabled)
                            .also { radioButton ->
                                radioButton.isChecked = item.selected
                                radioButton.setOnClickListener { handleAdapterClick(it, holder, item) }
                            }
                        holder.containerView.setOnClickListener { handleAdapterClick(it, holder, item) }
                    }
                }
                is ForwardWhenHeaderViewModel -> {
                    if (holder is ForwardWhenHeaderViewHolder) {
                        holder.containerView.findViewById<TextView>(R.id.call_forwarding_header).text = item.header
                    }
                }
                is ForwardWhenOptionViewModel -> {
                    if (holder is ForwardingItemViewHolder) {
                        holder.containerView.run {
                            isEnabled = item.enabled
                            alpha = if (!item.enabled) 0.5f else 1.0f
                        }
                        holder.containerView.findViewById<TextView>(R.id.forwarding_option_title).text = item.option
                        // Only the radio button gets a click listener here; the row container
                        // stays without one for forward-when options.
                        holder.containerView.findViewById<RadioButton>(R.id.forwarding_option_enabled)
                            .also { radioButton ->
                                radioButton.isChecked = item.selected
                                radioButton.setOnClickListener { handleAdapterClick(it, holder, item) }
                            }
                    }
                }
                // The separator row has nothing to bind.
                ForwardingOffOption -> Unit
            }
        }
    }

    /**
     * Hands an option row's actions to its holder's handler: a forward-to row selects its type,
     * then asks for the next screen (the number or user input); a forward-when row selects when.
     */
    private fun handleAdapterClick(view: View, holder: BaseViewHolder, item: CallForwardItemViewModel) {
        // Both checks must match. A holder and item of different kinds do nothing. The toggle
        // action is handled before the go-to action.
        if (holder is ForwardToOptionViewHolder && item is ForwardToOptionViewModel) {
            holder.handler.handle(item.toggleAction)
            holder.handler.handle(item.goToAction)
        } else if (holder is ForwardingItemViewHolder && item is ForwardWhenOptionViewModel) {
            holder.handler.handle(item.action)
        }
    }

    /**
     * The when has no else branch, so every CallForwardItemViewModel subclass must appear here.
     * The ordinals only need to agree with onCreateViewHolder, which uses the same enum.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ForwardToHeaderViewModel -> ItemType.FORWARD_TO_HEADER.ordinal
            is ForwardToOptionViewModel -> ItemType.FORWARD_TO_OPTION.ordinal
            is ForwardWhenHeaderViewModel -> ItemType.FORWARD_WHEN_HEADER.ordinal
            is ForwardWhenOptionViewModel -> ItemType.FORWARD_WHEN_OPTION.ordinal
            is ForwardingOffOption -> ItemType.SEPARATOR.ordinal
        }
    }

    enum class ItemType {
        FORWARD_TO_HEADER, FORWARD_TO_OPTION, FORWARD_WHEN_HEADER, FORWARD_WHEN_OPTION, SEPARATOR
    }
}
