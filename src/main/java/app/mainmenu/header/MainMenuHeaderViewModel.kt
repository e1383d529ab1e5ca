package app.mainmenu.header

import app.chat.info.MaterialColor
import app.presence.avatar.AvatarWithPresenceModel

internal data class MainMenuHeaderViewModel(
        val avatarWithPresenceModel: AvatarWithPresenceModel,
        val fullName: String,
        val title: String,
        val status: String,
        val statusColor: MaterialColor,
        var deviceNumber: String,
        var isEnabled: Boolean
)
