package app.alert.service

import android.net.Uri
import q1.a.h.e.n

class AlertUriMapper(
    private val source: AlertUpdateTrigger
) : n<Any,Any?> {
    /**
     * The Uri is cast but unused; the lookup always uses the trigger's conversationId.
     */
    override fun apply(p0: Any): Any? {
        val uri = p0 as Uri
        return run {
            source.service.findAlertByConversation(
                source.conversationId
            )
        }
        .t()
    }
}
