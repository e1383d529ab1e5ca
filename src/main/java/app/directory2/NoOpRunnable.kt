package app.directory2

/**
 * Completion callback that does nothing, for callers that must pass an action.
 */
internal object NoOpRunnable : q1.a.h.e.a {
    override fun run() {}
}
