/*
 * Callable wrapper that sends the resume model's click action to the holder's handler.
 */
package app.chat.info

class ClickActionFunction(val holder: ActionRowViewHolder, val model: ChatInfoResumeViewModel) : (() -> Unit) {
    override fun invoke() = holder.handler.handle(model.clickAction)
}
