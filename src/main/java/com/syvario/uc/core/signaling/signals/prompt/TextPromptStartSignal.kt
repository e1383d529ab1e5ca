/*
 * A signal of fixed type 21 that carries a start prompt. It narrows prompt to PromptStart so its
 * body can include the options and message.
 */
package com.syvario.uc.core.signaling.signals.prompt

import app.signaling.header.DynamicHeader
import app.signaling.header.StaticHeader
import app.signaling.header.HeaderText

class TextPromptStartSignal(override val prompt: Prompt.PromptStart,
                            staticHeader: StaticHeader,
                            dynamicHeader: HeaderText,
                            staticTrailer: DynamicHeader) : TextPromptSignal(
    21,
    prompt, staticHeader, dynamicHeader, staticTrailer) {

    override fun getBodyAsMap(): Map<String, Any> {
        // The options list is put into the body as PromptOption objects without conversion. A null
        // message leaves the key absent, since the map cannot hold null values.
        return (mutableMapOf<String, Any>("id" to prompt.id, "options" to prompt.options).apply {
            val message = prompt.message
            if (message != null) put("message", message)
        })
    }
}
