/*
 * Holds one built header state. deviceNumber and enabled are var, so they can be changed after the
 * presenter creates the model.
 */
package app.mainmenu.header

import app.chat.info.MaterialColor
import app.presence.avatar.AvatarWithPresenceModel

data class MainMenuHeaderViewModel(
        val avatarModel: AvatarWithPresenceModel,
        val fullName: String,
        val title: String,
        val status: String,
        val statusColor: MaterialColor,
        var deviceNumber: String,
        var enabled: Boolean
)
