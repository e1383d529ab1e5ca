/*
 * When invoked, passes the model's Action, which may be null, to the holder's handler.
 */
package app.chat.info

class DispatchActionFunction(
    val holder: MessageViewHolder,
    val model: EventTemplateItemViewModel
) : () -> Unit {
    override fun invoke() {
        holder.handler.handle(this.model.action)
    }
}
