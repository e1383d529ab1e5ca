/*
 * Actions the dialog forwards: fill in the text, and handle either button.
 */
package app.dialer.prompt

interface PromptPresenter {

    fun loadPromptText()
    fun confirmPrompt()
    fun cancelPrompt()

}
