/*
 * Declares callbacks for a primary and a secondary template action.
 */
package app.event.templates

interface TemplateActionListener {
	fun onPrimaryAction()
	fun onSecondaryAction()
}
