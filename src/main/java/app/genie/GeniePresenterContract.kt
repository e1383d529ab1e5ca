package app.genie

/**
 * What the Genie screen asks of its presenter: start and stop with the screen, connect (or resume)
 * the Genie session, and the user's answers to prompts.
 */
interface GeniePresenterContract {
    fun onStart()
    fun onStop()

    /** Connects the Genie session; [sessionToken] opens a voicemail, [contactId] a conversation. */
    fun connect(resumeSession: Boolean, sessionToken: String?, contactId: String?)

    fun onYes()
    fun onNo()
    fun onHangUp()
    fun onRetry()
    fun cancel()
}
