package app.view.utils

object ViewUtils {
    /**
     * The full name followed by the post-nominal letters when there are any; null when there is no
     * name.
     */
    @JvmStatic
    fun formatFullName(fullName: String?, postNominal: String?): String? = when {
        fullName.isNullOrBlank() -> null
        postNominal.isNullOrBlank() -> fullName
        else -> "$fullName, $postNominal"
    }
}
