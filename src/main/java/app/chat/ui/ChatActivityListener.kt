package app.chat.ui

/**
 * The chat screen's host activity: the conversation fragment asks it to go back, which runs the
 * activity's own Back handling.
 */
interface ChatActivityListener {
    fun onBackPressed()

    fun onNavigateBack() = onBackPressed()
}
