/*
 * A signal carrying a prompt, whose body holds only the prompt's id.
 */
package com.syvario.uc.core.signaling.signals.prompt

import app.signaling.header.DynamicHeader
import app.signaling.header.StaticHeader
import app.signaling.header.HeaderText
import com.syvario.uc.core.signaling.signals.Signal

open class TextPromptSignal(signalType: Int, open val prompt: Prompt,
                            staticHeader: StaticHeader = StaticHeader(),
                            dynamicHeader: HeaderText = HeaderText(),
                            staticTrailer: DynamicHeader = DynamicHeader()) :
    Signal(signalType, null, staticHeader, dynamicHeader, staticTrailer) {

    /**
     * Only the id is sent here; TextPromptStartSignal overrides this to add its options and
     * message.
     */
    override fun getBodyAsMap(): Map<String, Any> {
        return mutableMapOf("id" to prompt.id)
    }
}
