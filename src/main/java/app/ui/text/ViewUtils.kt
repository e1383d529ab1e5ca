package app.ui.text

object ViewUtils {
    /** The name followed by the post-nominal letters, when there are any: "Ann Lee, MD". */
    @JvmStatic
    fun displayName(name: String, postNominal: String?): String =
        if (postNominal.isNullOrBlank()) name else "$name, $postNominal"
}
