/*
 * Casts each value from a combined label stream to String and reports whether all are non-blank;
 * an empty array yields true.
 */
package app.events.templates.confirm

class AllLabelsFilled(private val presenter: TemplateCreationPresenter) : io.reactivex.rxjava3.functions.Function<Array<Any>, Boolean> {
    override fun apply(list: Array<Any>): Boolean {
        val labels = list.map { it as String }
        // True when every label has non-blank text.
        return labels.all { text ->
            text.isNotEmpty() && !text.isBlank()
        }
    }
}
