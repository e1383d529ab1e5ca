/*
 * Declares the single operation for recording a caught exception.
 */
package app.crash

interface CrashReporter {
    fun recordException(t: Throwable)
}
