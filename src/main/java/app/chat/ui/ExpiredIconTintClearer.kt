/*
 * Removes any color filter from the expired-message icon inside the given view holder.
 */
package app.chat.ui

import android.widget.ImageView
import com.syvario.uc.R

class ExpiredIconTintClearer(val view: SystemExpiredMessageView) : () -> Unit {
    override fun invoke() {
        view.containerView.findViewById<ImageView>(R.id.system_expired_message_icon).clearColorFilter()
    }
}
