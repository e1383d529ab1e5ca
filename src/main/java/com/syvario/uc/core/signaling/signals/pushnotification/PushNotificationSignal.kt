/*
 * Wraps an optional push-notification body in a Signal with type code 18. New default header and
 * trailer objects are built per construction unless the caller passes its own.
 */
package com.syvario.uc.core.signaling.signals.pushnotification

import app.signaling.header.DynamicHeader
import app.signaling.header.HeaderText
import app.signaling.header.StaticHeader
import app.push.PushNotificationSignalBody
import com.syvario.uc.core.signaling.signals.Signal

class PushNotificationSignal(
    val pushNotificationSignalBody: PushNotificationSignalBody?,
    staticHeader: StaticHeader = StaticHeader(),
    dynamicHeader: HeaderText = HeaderText(),
    staticTrailer: DynamicHeader = DynamicHeader()
) : Signal(
    type = 18,
    body = pushNotificationSignalBody,
    staticHeader = staticHeader,
    dynamicHeader = dynamicHeader,
    staticTrailer = staticTrailer
)
