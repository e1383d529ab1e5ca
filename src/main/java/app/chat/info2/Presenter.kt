package app.chat.info2

/**
 * Receives the pause, resume and add-participant events that ItemModel forwards.
 */
interface Presenter {

    fun onPaused()

    fun onResumed()

    fun onAddParticipantClicked(value: Boolean)
}
