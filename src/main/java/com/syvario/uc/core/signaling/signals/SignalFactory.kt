/*
 * Turns the parts of a parsed frame into a typed Signal. The static header's sequence number picks
 * the subclass, and the payload text becomes its body through Gson, or through the
 * push-notification parser in one case. SignalReader calls getSignal after splitting a frame into
 * static header, dynamic header, body text and trailer, and those three header objects are passed
 * unchanged to whichever signal is built. A caught parsing exception and an unmatched sequence
 * both lead to a plain anonymous Signal with no body. The caller therefore always gets a Signal
 * back, and parsing exceptions do not escape.
 */
package com.syvario.uc.core.signaling.signals

import app.log.Logger2
import app.firebase.messaging.FirebasePushNotificationParser
import app.signaling.header.DynamicHeader
import app.signaling.header.HeaderText
import app.signaling.header.StaticHeader

import com.google.gson.Gson
import com.syvario.uc.core.signaling.signals.callername.CallerNameSignal
import com.syvario.uc.core.signaling.signals.callername.CallerNameSignalBody
import com.syvario.uc.core.signaling.signals.connect.ConnectSignal
import com.syvario.uc.core.signaling.signals.connect.ConnectSignalBody
import com.syvario.uc.core.signaling.signals.connectsuccess.ConnectSuccessSignal
import com.syvario.uc.core.signaling.signals.connectsuccess.ConnectSuccessSignalBody
import com.syvario.uc.core.signaling.signals.endcall.EndCallSignal
import com.syvario.uc.core.signaling.signals.endcall.EndCallSignalBody
import com.syvario.uc.core.signaling.signals.hint.HintSignal
import com.syvario.uc.core.signaling.signals.hint.HintSignalBody
import com.syvario.uc.core.signaling.signals.hold.HoldSignal
import com.syvario.uc.core.signaling.signals.hold.HoldSignalBody
import com.syvario.uc.core.signaling.signals.invite.InviteSignal
import com.syvario.uc.core.signaling.signals.invite.InviteSignalBody
import com.syvario.uc.core.signaling.signals.loginfailure.LoginFailureSignal
import com.syvario.uc.core.signaling.signals.loginfailure.LoginFailureSignalBody
import com.syvario.uc.core.signaling.signals.ping.PingSignal
import com.syvario.uc.core.signaling.signals.ping.PingSignalBody
import com.syvario.uc.core.signaling.signals.playprompt.PlayPromptSignal
import com.syvario.uc.core.signaling.signals.playprompt.PlayPromptSignalBody
import com.syvario.uc.core.signaling.signals.prompt.Prompt
import com.syvario.uc.core.signaling.signals.prompt.TextPromptSignal
import com.syvario.uc.core.signaling.signals.prompt.TextPromptStartSignal
import com.syvario.uc.core.signaling.signals.pushnotification.PushNotificationSignal
import com.syvario.uc.core.signaling.signals.startaudio.StartAudioSignal
import com.syvario.uc.core.signaling.signals.startaudio.StartAudioSignalBody
import com.syvario.uc.core.signaling.signals.startaudioack.StartAudioAckSignal
import com.syvario.uc.core.signaling.signals.startaudioack.StartAudioAckSignalBody
import com.syvario.uc.core.signaling.signals.stopaudio.StopAudioSignal
import com.syvario.uc.core.signaling.signals.stopaudio.StopAudioSignalBody
import com.syvario.uc.core.signaling.signals.touch.TouchSignal
import com.syvario.uc.core.signaling.signals.touch.TouchSignalBody
import com.syvario.uc.core.signaling.signals.touchfailure.TouchFailureSignal
import com.syvario.uc.core.signaling.signals.touchfailure.TouchFailureSignalBody

/**
 * Gson and the logger come from the caller. The push-notification parser defaults to a new
 * instance when none is passed.
 */
class SignalFactory(
    private val log: Logger2,
    private val gson: Gson,
    private val firebasePushNotificationParser: FirebasePushNotificationParser = FirebasePushNotificationParser()
) {
    companion object {
        private const val TAG = "SignalFactory"
    }

    /**
     * Gives a body to the branches that need one even without a payload. A null string yields a
     * fresh instance from the class's no-arg constructor; otherwise Gson maps the JSON onto the
     * class. If the class has no accessible no-arg constructor, newInstance throws, and getSignal
     * catches that and builds the default signal.
     */
    private fun <T : Any> parseBody(string: String?, clazz: Class<T>): T {
        return if (string == null) clazz.newInstance() else gson.fromJson(string, clazz)
    }

    private inline fun <reified T : Any> parseOptionalBody(string: String?): T? {
        return string?.let { gson.fromJson(it, T::class.java) }
    }

    /**
     * Dispatches on staticHeader.sequence alone. The dynamic header and the trailer are only
     * passed through.
     */
    fun getSignal(
        payload: String?,
        staticHeader: StaticHeader,
        dynamicHeader: HeaderText,
        staticTrailer: DynamicHeader
    ): Signal {
        // Normalizes empty payloads so every branch sees null for them. Both a blank string and
        // the two-character JSON empty string "" become null. For example, body text "" with
        // sequence 2 gives a ConnectSignal with a default ConnectSignalBody rather than an attempt
        // to parse that text.
        var newPayload = payload
        if (newPayload == "\"\"" || newPayload.isNullOrBlank()) {
            newPayload = null
        }
        try {
            // Sequence values are matched exactly. A value without a branch, including any value
            // between the listed ones, reaches else and falls through to the default signal below.
            val signal: Signal? = when (staticHeader.sequence) {
                1 -> {
                    // The ping and push-notification branches keep a null body when there is no
                    // payload. Every other branch builds a default body through parseBody.
                    PingSignal(
                        newPayload?.let { gson.fromJson(it, PingSignalBody::class.java) },
                        staticHeader,
                        dynamicHeader,
                        staticTrailer
                    )
                }

                2 -> {
                    ConnectSignal(
                        parseBody(newPayload, ConnectSignalBody::class.java),
                        staticHeader,
                        dynamicHeader,
                        staticTrailer
                    )
                }

                7 -> {
                    TouchSignal(
                        parseBody(newPayload, TouchSignalBody::class.java),
                        staticHeader,
                        dynamicHeader,
                        staticTrailer
                    )
                }

                16777218 -> {
                    ConnectSuccessSignal(
                        parseBody(newPayload, ConnectSuccessSignalBody::class.java),
                        staticHeader,
                        dynamicHeader,
                        staticTrailer
                    )
                }

                33554436 -> {
                    LoginFailureSignal(
                        parseBody(newPayload, LoginFailureSignalBody::class.java),
                        staticHeader,
                        dynamicHeader,
                        staticTrailer
                    )
                }

                33554439 -> {
                    TouchFailureSignal(
                        parseBody(newPayload, TouchFailureSignalBody::class.java),
                        staticHeader,
                        dynamicHeader,
                        staticTrailer
                    )
                }

                // Prompt start and prompt done use Prompt.PromptStart and Prompt.PromptDone as
                // their body classes.
                21 -> {
                    TextPromptStartSignal(
                        parseBody(newPayload, Prompt.PromptStart::class.java),
                        staticHeader,
                        dynamicHeader,
                        staticTrailer
                    )
                }

                // Unlike the other branches, this constructor receives the sequence value 22 as
                // its first argument, alongside the PromptDone body.
                22 -> {
                    TextPromptSignal(
                        22,
                        parseBody(newPayload, Prompt.PromptDone::class.java),
                        staticHeader,
                        dynamicHeader,
                        staticTrailer
                    )
                }

                13 -> {
                    HintSignal(
                        parseBody(newPayload, HintSignalBody::class.java),
                        staticHeader,
                        dynamicHeader,
                        staticTrailer
                    )
                }

                9 -> {
                    StartAudioSignal(
                        parseBody(newPayload, StartAudioSignalBody::class.java),
                        staticHeader,
                        dynamicHeader,
                        staticTrailer
                    )
                }

                10 -> {
                    StartAudioAckSignal(
                        parseBody(newPayload, StartAudioAckSignalBody::class.java),
                        staticHeader,
                        dynamicHeader,
                        staticTrailer
                    )
                }

                11 -> {
                    EndCallSignal(
                        parseBody(newPayload, EndCallSignalBody::class.java),
                        staticHeader,
                        dynamicHeader,
                        staticTrailer
                    )
                }

                12 -> {
                    InviteSignal(
                        parseBody(newPayload, InviteSignalBody::class.java),
                        staticHeader,
                        dynamicHeader,
                        staticTrailer
                    )
                }

                14 -> {
                    CallerNameSignal(
                        parseBody(newPayload, CallerNameSignalBody::class.java),
                        staticHeader,
                        dynamicHeader,
                        staticTrailer
                    )
                }

                15 -> {
                    StopAudioSignal(
                        parseBody(newPayload, StopAudioSignalBody::class.java),
                        staticHeader,
                        dynamicHeader,
                        staticTrailer
                    )
                }

                16 -> {
                    HoldSignal(
                        parseBody(newPayload, HoldSignalBody::class.java),
                        staticHeader,
                        dynamicHeader,
                        staticTrailer
                    )
                }

                17 -> {
                    PlayPromptSignal(
                        parseBody(newPayload, PlayPromptSignalBody::class.java),
                        staticHeader,
                        dynamicHeader,
                        staticTrailer
                    )
                }

                18 -> {
                    // The payload goes to FirebasePushNotificationParser instead of Gson. Any
                    // exception that parser throws is caught below like a Gson error and yields
                    // the default signal.
                    PushNotificationSignal(
                        newPayload?.let { firebasePushNotificationParser.parse(it) },
                        staticHeader,
                        dynamicHeader,
                        staticTrailer
                    )
                }

                else -> null
            }
            // A null result comes only from the else branch. Getting past this check therefore
            // means the sequence is unknown or parsing threw.
            if (signal != null) {
                return signal
            }
        } catch (e: Exception) {
            // The message records the normalized payload, so an empty or blank payload appears as
            // null here.
            log.error(
                TAG,
                "Error parsing signal of type: ${staticHeader.sequence} payload: $newPayload"
            )
        }

        // Written both for unknown sequences and after caught parse errors.
        log.debug(
            TAG,
            "Using default handling for signal of type: ${staticHeader.sequence} payload: $newPayload"
        )

        // The fallback is an anonymous Signal subclass with a null body, so getBodyAsMap returns
        // an empty map. Passing the sequence as type makes Signal's init write it back into the
        // same header. That init also overwrites the header's version and type fields with
        // Signal's fixed values.
        return object : Signal(
            staticHeader.sequence,
            null,
            staticHeader, dynamicHeader, staticTrailer
        ) {}
    }
}
