/*
 * Carries the relay flag and the prompt name, without its extension, that the processor publishes.
 */
package com.syvario.uc.core.signaling.signals.playprompt

data class PlayPromptSignalEvent(val relay: Boolean, val file: String) {
}
