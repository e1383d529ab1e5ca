/*
 * RxJava error consumer that logs each received throwable under the CrashService tag through the
 * reporter's logger.
 */
package app.crash

import io.reactivex.rxjava3.functions.Consumer

class CrashUpdateErrorHandler(private val reporter: CrashlyticsReporter) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        reporter.log.error("CrashService", "Error updating user information for crashlytics", e)
    }

}
