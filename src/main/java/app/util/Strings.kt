package app.util

/**
 * StringBuilder shortcuts.
 */
object Strings {
    /** A builder holding the parts in order; a null part is written as "null". */
    @JvmStatic
    fun builderOf(vararg parts: String?): StringBuilder {
        val builder = StringBuilder()
        parts.forEach { builder.append(it) }
        return builder
    }

    /** A builder starting with the text. */
    @JvmStatic
    fun newBuilder(text: String): StringBuilder = StringBuilder(text)
}
