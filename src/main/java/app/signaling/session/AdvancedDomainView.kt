/*
 * Display operations the presenter uses to drive the dialog; the fragment implements each by
 * updating its own views.
 */
package app.signaling.session

interface AdvancedDomainView {
    fun showCountdown(countdown: Long)

    fun setCountdownVisible(isVisible: Boolean)

    fun setAcceptEnabled(isEnabled: Boolean)

    fun clearCountdown()

    fun setAutoDiscoverEnabled(isEnabled: Boolean)

    fun setSearchProgressVisible(isVisible: Boolean)

    fun showSearchingText()

    fun setDomainText(text: String)

    fun closeDialog()

    fun setDomainEditEnabled(isEnabled: Boolean)
}
