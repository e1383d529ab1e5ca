/*
 * Contract for an alert screen: bind an AlertViewModel, optionally expanded, show or hide accept
 * and decline, set a subtitle, and dismiss.
 */
package app.alert

import com.syvario.uc.ui.widget.TextView

interface AlertView {
    val bodyTextView: TextView
    fun bindViewModel(viewModel: AlertViewModel, showExpanded : Boolean)

    fun setAcceptVisible(isVisible : Boolean)
    fun setDeclineVisible(isVisible : Boolean)


    fun dismiss()

    fun setSubtitle(subtitle : String)
}
