/*
 * Implements CrashReporter by forwarding each exception to the process-wide FirebaseCrashlytics
 * instance. The contact service, device information and logger are held as public fields for
 * callers, such as the update error handler, which logs through log.
 */
package app.crash

import app.contact.cache.LocalContactService
import app.device.network.DeviceInformation
import app.log.Logger2
import com.google.firebase.crashlytics.FirebaseCrashlytics

open class CrashlyticsReporter(@JvmField val contactService: LocalContactService,
                          @JvmField val deviceInformation: DeviceInformation,
                          val log: Logger2) : CrashReporter {
    @Suppress("CheckResult")
    override fun recordException(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
