/*
 * Callback that finds the system-message icon in the holder's container view and removes its color
 * filter. It undoes SystemMessageIconColorSetter.
 */
package app.chat.ui

import android.widget.ImageView
import com.syvario.uc.R

internal class SystemMessageIconClearer(private val view: MessageActionView) : Function0<Unit> {
    override fun invoke() {
        view.containerView.findViewById<ImageView>(R.id.system_message_icon).clearColorFilter()
    }

}
