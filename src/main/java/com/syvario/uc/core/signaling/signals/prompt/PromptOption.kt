/*
 * One answer a prompt offers, pairing a value with its display text.
 */
package com.syvario.uc.core.signaling.signals.prompt

data class PromptOption(
    val value: String,
    val text: String
)
