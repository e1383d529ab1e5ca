/*
 * Lists the screen operations the broadcast presenter calls: setting caller name, subtitle,
 * avatar, colors and status text; showing the started, reconnecting, failed or panic states; and
 * closing the screen.
 */
package app.genie.broadcast.presenter

import app.chat.info.MaterialColor
import app.presence.avatar.AvatarWithPresenceStackedModel
import app.voice.call3.VoiceCall

interface GenieBroadCastView {

    fun setSubtitle(text: String)

    fun showContact(model: AvatarWithPresenceStackedModel)

    fun setCallerName(callerName: String)

    fun applyTheme(textColor: MaterialColor, avatarStrokeColor: MaterialColor)

    fun showStatusText(text: String)

    fun showCallStarted()

    fun showReconnecting()

    fun showCallFailed(text: String?, call: VoiceCall?, isDuringCellular: Boolean)

    fun hideProgress()

    fun showPanicMessage(text: String)

    fun finish()
}
