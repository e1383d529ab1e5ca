/*
 * What the presenter needs from its dialog: set the text, then dismiss.
 */
package app.dialer.prompt

interface PromptView {

    fun showPromptText(text: String)
    fun dismiss()

}
