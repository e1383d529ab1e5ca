package com.syvario.uc.core.signaling.signals.invite

import app.signaling.header.DynamicHeader
import app.signaling.header.HeaderText
import app.signaling.header.StaticHeader
import com.syvario.uc.core.signaling.signals.Signal

/**
 * 'Wrapper' for INVITE message from Core, contains event type, Message body, static header,
 * dynamic header, and other fields sent by Core with the SIGNAL message
 */
class InviteSignal(
        val inviteSignalBody: InviteSignalBody,
        staticHeader: StaticHeader = StaticHeader(),
        dynamicHeader: HeaderText = HeaderText(),
        staticTrailer: DynamicHeader = DynamicHeader()
) : Signal(12,
        inviteSignalBody,
        staticHeader,
        dynamicHeader,
        staticTrailer)
