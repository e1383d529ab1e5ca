/*
 * Pairs a template's text with the category it belongs to.
 */
package app.engage.query

data class TemplateTag(
    val category: String,
    val text: String
)
