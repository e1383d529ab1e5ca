/*
 * Publishes an item's onLongClick value on the binder's template relay, without checking whether
 * the item is enabled.
 */
package b.a.a.a.a.c4.r.binding

import android.view.View
import app.chat.actionpanel.templates.TemplateViewModel
import com.syvario.uc.ui.chat.actionpanel.templates.binder.TemplateItemBinder

internal class TemplateLongClickListener(private val binder: TemplateItemBinder, private val item: TemplateViewModel): View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        binder.templateActionBus.relay.onNext(item.onLongClick)
        // Returning true consumes the long press, so no ordinary click follows.
        return true
    }
}
