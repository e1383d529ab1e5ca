/*
 * Turns the connection's incoming prompt signals into one shared stream of prompts. The stream
 * ends at the first done prompt. Start prompts have their option texts lower-cased and reordered,
 * while the values stay unchanged. The upstream subscription is created lazily and shared by all
 * subscribers of prompts().
 */
package com.syvario.uc.core.signaling.signals.prompt

import app.signaling.connection.SignalingConnection
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PromptService(private val signalingConnection: SignalingConnection) {
    private val connectedObservable: Flowable<Prompt> by lazy {
        val prompts: Flowable<Prompt> = signalingConnection.observeSignals()
            .ofType(TextPromptSignal::class.java)
            .map { signal -> signal.prompt }
            .map {
                // Options are split into two filtered passes, which keeps the original order
                // inside each group. For example, texts "No" and "Yes" become "no" and "yes", then
                // reorder to yes, no.
                when (it) {
                    // Options are lower-cased and the preferred ones are listed first
                    is Prompt.PromptStart -> it.copy(options = it.options
                        .map { PromptOption(it.value, it.text.lowercase()) }
                        .let { options -> options.filter { isPreferred(it.text) } + options.filter { !isPreferred(it.text) } })
                    else -> it
                }
            }
        // Replays the latest prompt, kept for up to 20 seconds, to new subscribers
        prompts.replay(1, 20L, TimeUnit.SECONDS, Schedulers.computation()).refCount()
    }

    private fun isPreferred(optionText: String): Boolean {
        // This is an exact match, but the text is already lower-cased, so an incoming "Done" still
        // counts as preferred.
        return YES_OPTIONS.contains(optionText)
    }

    fun prompts(): Flowable<Prompt> {
        // The matching PromptDone is emitted before completion. A subscriber arriving within the
        // replay window after a done gets it replayed and completes at once.
        return connectedObservable.takeUntil { it is Prompt.PromptDone }
    }

    companion object {
        private val YES_OPTIONS = listOf("yes", "done")
    }
}
