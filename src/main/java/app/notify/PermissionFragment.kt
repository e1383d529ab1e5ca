package app.notify

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.Fragment
import app.chat.info.FragmentModule
import app.permission.rationale.RationaleDialog
import app.permission.rationale.RationaleDialogArguments
import app.permission.rationale.RequestPermissionsResult
import app.settings.PreferenceHelper
import com.syvario.uc.core.app.CoreApplication
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.Callable

/**
 * Headless fragment of the sign-in screen that walks the onboarding permission steps once:
 * the runtime permissions not yet granted (explained page by page by the rationale dialog, then
 * asked for), location services, Do Not Disturb access and battery optimisation (doze). A step
 * shows its dialog only when its check says it is needed; a check that fails counts as not needed.
 * When the steps end, onboarding is marked done, which the sign-in screen's SSO checks wait for.
 */
class PermissionFragment : Fragment() {
    lateinit var services: SystemServices
    lateinit var preferenceHelper: PreferenceHelper
    private var disposable: Disposable = Disposable.disposed()
    private var stepsRun = false
    private val results = PublishSubject.create<RequestPermissionsResult>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated with the screen (rotation), finished steps are not asked again; unfinished ones start over.
        stepsRun = savedInstanceState?.getBoolean(STATE_STEPS_RUN) ?: false
        CoreApplication.instance.appComponent.permissionStep(FragmentModule(this)).inject(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_STEPS_RUN, stepsRun && disposable.isDisposed)
    }

    // The rationale dialog reports its end here (from its worker thread).
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        results.onNext(RequestPermissionsResult(requestCode, listOf()))

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) =
        results.onNext(RequestPermissionsResult(requestCode, grantResults.toList()))

    override fun onStart() {
        super.onStart()
        if (stepsRun) {
            return
        }
        stepsRun = true
        val dialogs = services.permissionDialog
        // One dialog at a time: each step starts when the one before it is answered.
        disposable = Completable.concatArray(
            runtimePermissions(),
            step(Callable { !LocationManagerCompat.isLocationEnabled(services.locationManager) },
                Consumer { services.log.warn("PermissionRequest", "Unable to check location services") },
                Predicate { it }, LocationPermissionRequest(dialogs)),
            step(Callable { !services.notificationManager.isNotificationPolicyAccessGranted },
                DndCheckErrorHandler(services), DndCheckFilter, DndPermissionRequest(dialogs)),
            step(BatteryOptimizationCheck(services),
                DozeCheckErrorHandler(services), BatteryCheckFilter, BatteryOptimizationRequest(dialogs))
        ).subscribe({ preferenceHelper.setDoneRequestingPermissions(true) },
            { services.log.error("PermissionRequest", "Permission steps failed", it) })
    }

    /** The rationale dialog's pages for the groups not granted yet; when it closes, the system asks for them. */
    private fun runtimePermissions(): Completable {
        val groups = mapOf(
            "android.permission-group.PHONE" to Manifest.permission.READ_PHONE_STATE,
            "android.permission-group.CAMERA" to Manifest.permission.CAMERA,
            "android.permission-group.LOCATION" to Manifest.permission.ACCESS_FINE_LOCATION,
            "android.permission-group.MICROPHONE" to Manifest.permission.RECORD_AUDIO
        ).filterValues { ContextCompat.checkSelfPermission(services.context, it) != PackageManager.PERMISSION_GRANTED }
        if (groups.isEmpty()) {
            return Completable.complete()
        }
        if (parentFragmentManager.findFragmentByTag("permission_rationale") == null) {
            RationaleDialog().apply {
                arguments = Bundle().apply { putParcelable("args", RationaleDialogArguments(groups.keys.toList())) }
                setTargetFragment(this@PermissionFragment, RATIONALE_REQUEST)
            }.show(parentFragmentManager, "permission_rationale")
        }
        return results.filter { it.requestCode == RATIONALE_REQUEST }.firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                requestPermissions(groups.values.toTypedArray(), PERMISSIONS_REQUEST)
                results.filter { it.requestCode == PERMISSIONS_REQUEST }.firstElement()
            }
            .ignoreElement()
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

    companion object {
        private const val RATIONALE_REQUEST = 1
        private const val PERMISSIONS_REQUEST = 2
        private const val STATE_STEPS_RUN = "steps_run"
    }
}
