/*
 * Shows a presence avatar in a directory row. It binds the model to the image view, hiding
 * indicators when the model's presence icon flag is off, and then makes the view visible.
 */
package app.chat.info

import android.view.View
import app.presence.avatar.AvatarWithPresenceModel
import com.syvario.uc.R
import com.syvario.uc.ui.widget.avatar.AvatarWithPresence

class DirectoryAvatarBinder(
  private val host: DirectoryViewHolder
) : Function1<AvatarWithPresenceModel, Unit> {

  override fun invoke(model: AvatarWithPresenceModel) {
    host.containerView.findViewById<AvatarWithPresence>(R.id.image)
      .bindModel(model, hideIndicators = !model.showPresenceIcon)
    host.containerView.findViewById<AvatarWithPresence>(R.id.image).visibility = View.VISIBLE
  }
}
