/*
 * Receives page selections, button taps, and start and stop signals from the ribbon screen.
 */
package app.inbox

interface RibbonCallbacks {
    fun onPageSelected(model: InboxRibbonPagerModel?)

    fun onChatClicked()

    fun onTemplateClicked()

    fun onCallClicked()

    fun start()

    fun stop()
}
