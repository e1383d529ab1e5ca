/*
 * Tints the expired-message icon with the given color. SRC_IN keeps the icon's shape and fills it
 * with the tint.
 */
package app.chat.ui

import android.graphics.PorterDuff
import android.widget.ImageView
import com.syvario.uc.R

class ExpiredIconTintSetter(val view: SystemExpiredMessageView) : (Int) -> Unit {
    override fun invoke(tintColor: Int) {
        view.containerView.findViewById<ImageView>(R.id.system_expired_message_icon)
            .setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
    }
}
