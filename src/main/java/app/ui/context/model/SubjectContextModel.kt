/*
 * Subject context with required subject text and an optional hint.
 */
package app.ui.context.model

data class SubjectContextModel(val subject: String, val hint: String?) : ContextModel()
