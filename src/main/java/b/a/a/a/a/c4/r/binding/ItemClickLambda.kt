/*
 * Click action for a template item that publishes the item's onClick value on the binder's
 * template action relay, but only when the item is enabled.
 */
package b.a.a.a.a.c4.r.binding

import app.chat.actionpanel.templates.TemplateViewModel
import com.syvario.uc.ui.chat.actionpanel.templates.binder.TemplateItemBinder

internal class ItemClickLambda(private val binder: TemplateItemBinder, private val item: TemplateViewModel) : () -> Unit {
    override fun invoke() {
        if (item.enabled) binder.templateActionBus.relay.onNext(item.onClick)
    }
}
