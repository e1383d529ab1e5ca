/*
 * Makes a subheader badge match its title by clearing the badge background and then copying the
 * title's text colors onto the badge.
 */
package app.chat.info

import com.syvario.uc.R
import com.syvario.uc.ui.widget.TextView

class BadgeColorResetter(
  private val host: ColoredItemHolder
) : Function0<Unit> {

  override fun invoke() {
    host.containerView.findViewById<TextView>(R.id.subheader_badge)?.background = null
    host.containerView.findViewById<TextView>(R.id.subheader_badge).setTextColor(
      host.containerView.findViewById<TextView>(R.id.subheader_title).textColors
    )
  }
}
