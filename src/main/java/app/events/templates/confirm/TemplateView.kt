/*
 * Lets a presenter toggle the send control's enabled state and close the view.
 */
package app.events.templates.confirm

interface TemplateView {
    fun setSendEnabled(enabled: Boolean)
    fun close()
}
