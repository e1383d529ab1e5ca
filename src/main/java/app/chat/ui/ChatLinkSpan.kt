/*
 * Clickable text span that forwards the item's clickAction to the context's chatActionHandler only
 * when enabled; a disabled span ignores taps.
 */
package app.chat.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.chat.data.TapToAddUserModel

class ChatLinkSpan(
    val context: ChatSpanContext,
    val enabled: Boolean,
    val item: TapToAddUserModel
) : ClickableSpan() {

    override fun onClick(widget: View) {
        if (enabled) {
            context.chatActionHandler.handleAction(item.clickAction)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Runs after the default link styling, so the text keeps its link colour but loses the
        // underline.
        ds.isUnderlineText = false
    }
}
