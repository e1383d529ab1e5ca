/*
 * A prompt either starts, with options and an optional message, or is done; both variants carry an
 * id.
 */
package com.syvario.uc.core.signaling.signals.prompt

sealed class Prompt {
    abstract val id: String

    data class PromptStart(
        override val id: String,
        val options: List<PromptOption>,
        val message: String?
    ) : Prompt()

    data class PromptDone(override val id: String) : Prompt()
}
