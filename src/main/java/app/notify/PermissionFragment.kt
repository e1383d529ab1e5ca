package app.notify

import android.app.NotificationManager
import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.os.PowerManager
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.Fragment
import app.log.Logger2
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.Callable

/**
 * Headless fragment of the sign-in screen that walks the onboarding permission steps once:
 * location services, Do Not Disturb access and battery optimisation (doze). A step shows its
 * dialog only when its check says it is needed; a check that fails counts as not needed.
 */
class PermissionFragment : Fragment() {
    private var disposable: Disposable = Disposable.disposed()
    private var stepsRun = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated with the screen (rotation), the steps are not asked again.
        stepsRun = savedInstanceState != null
    }

    override fun onStart() {
        super.onStart()
        if (stepsRun) {
            return
        }
        stepsRun = true
        val activity = requireActivity()
        val dialogs = PermissionDialogs(PermissionResources(activity.resources), activity)
        val services = SystemServices(
            activity.getSystemService(Context.POWER_SERVICE) as PowerManager,
            activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager,
            dialogs,
            activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager,
            Logger2.instance,
            activity
        )
        // One dialog at a time: each step starts when the one before it is answered.
        disposable = Completable.concatArray(
            step(Callable { !LocationManagerCompat.isLocationEnabled(services.locationManager) },
                Consumer { services.log.warn("PermissionRequest", "Unable to check location services") },
                Predicate { it }, LocationPermissionRequest(dialogs)),
            step(Callable { !services.notificationManager.isNotificationPolicyAccessGranted },
                DndCheckErrorHandler(services), DndCheckFilter, DndPermissionRequest(dialogs)),
            step(BatteryOptimizationCheck(services),
                DozeCheckErrorHandler(services), BatteryCheckFilter, BatteryOptimizationRequest(dialogs))
        ).subscribe({}, { services.log.error("PermissionRequest", "Permission steps failed", it) })
    }

    private fun step(
        check: Callable<Boolean>,
        errorHandler: Consumer<Throwable>,
        needed: Predicate<Boolean>,
        request: io.reactivex.rxjava3.core.CompletableOnSubscribe
    ): Completable =
        Single.fromCallable(check)
            .doOnError(errorHandler)
            .onErrorReturn(ErrorToFalseMapper3)
            .filter(needed)
            .flatMapCompletable { Completable.create(request) }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }
}
