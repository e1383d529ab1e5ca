package app.ui.view

object ViewUtils {
    const val DISABLED_ALPHA = 0.5f

    /** Full alpha for an enabled view, half for a disabled one. */
    @JvmStatic
    fun toAlpha(enabled: Boolean): Float = if (enabled) 1f else DISABLED_ALPHA
}
