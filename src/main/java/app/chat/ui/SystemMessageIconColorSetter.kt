/*
 * Callback that tints the system-message icon with the given color int in SRC_IN mode. The icon
 * keeps its alpha shape while every visible pixel takes that color.
 */
package app.chat.ui

import android.graphics.PorterDuff
import android.widget.ImageView
import com.syvario.uc.R

internal class SystemMessageIconColorSetter(private val view: MessageActionView) : Function1<Int, Unit> {
    override fun invoke(intValue: Int) {
        view.containerView.findViewById<ImageView>(R.id.system_message_icon).setColorFilter(intValue, PorterDuff.Mode.SRC_IN)
    }

}
