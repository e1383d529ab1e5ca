/*
 * Shows TemplateViewModel items in a RecyclerView as two row kinds, section headers and template
 * items. getItemViewType turns each item's type into its enum ordinal, and onCreateViewHolder
 * turns that ordinal back, so both rely on the declared order of TemplateViewType. Each holder
 * wraps its view with one binder inside a CompositeCallback. onBindViewHolder hands the item at
 * that position to the holder.
 */
package app.chat.actionpanel.templates

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.callback.CallbackViewHolder
import app.callback.CompositeCallback
import app.chat.actionpanel.templates.binding.TemplateItemBinderFactory
import app.util.coalesce

import com.syvario.uc.R
import com.syvario.uc.ui.chat.actionpanel.templates.binder.TemplateItemBinder
import com.syvario.uc.ui.chat.actionpanel.templates.binder.TemplateSectionBinder

class TemplateAdapter(
    private val binderFactory: TemplateItemBinderFactory
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<TemplateViewModel> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items.getOrNull(position)?.type.coalesce(TemplateViewType.ITEM).ordinal

    /**
     * The cast holds because onCreateViewHolder only builds CallbackViewHolder instances. The
     * generic element type is not checked at runtime.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = (holder as CallbackViewHolder<TemplateViewModel>).onResult(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // An ordinal outside the enum, such as 2 or -1, throws an index exception. The exception
        // is caught, so the row is built as an ITEM.
        return when (try { TemplateViewType.values()[viewType] } catch (e: IndexOutOfBoundsException) { null } .coalesce(TemplateViewType.ITEM)) {
            // Item binders get the inflated view plus the relay taken from the factory. Header
            // binders get only the view.
            TemplateViewType.ITEM   -> inflater.inflate(R.layout.chat__action_panel__item, parent, false).let { CallbackViewHolder(it, CompositeCallback(TemplateItemBinder(TemplateItemBinderFactory.checkNotNull(it, 1), TemplateItemBinderFactory.checkNotNull(binderFactory.relay.get(), 2)))) }
            TemplateViewType.HEADER -> inflater.inflate(R.layout.chat__action_panel__section, parent, false).let { CallbackViewHolder(it, CompositeCallback(TemplateSectionBinder(it))) }
        }
    }
}
