/*
 * Shows a rationale for each requested permission in turn, one page per click on the next button.
 * On resume it builds an Rx pipeline: each click reads the action of the page now on screen,
 * RationaleStateReducer folds that action into the page position, and RationaleStateToViewModel
 * turns each state into text and an image. The results are drawn on the main thread. The model
 * field links the steps, because the next click is resolved against the model last shown.
 */
package app.permission.rationale

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.log.Logger2
import com.jakewharton.rxbinding3.view.clicks
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.android.synthetic.main.permission__rationale_dialog.*

class RationaleDialog : DialogFragment(), RationaleView {

    // Injected in onCreate and used only to report a failure of the pipeline.
    internal lateinit var log: Logger2
    // Injected in onCreate; onResume reads its args and passes it to the reducer and the mapper,
    // so it must be set before then.
    lateinit var presenter: RationalePresenter
    // The model last drawn; Maybe.fromCallable completes empty while this is null, so a click made
    // before the first page appears is ignored.
    internal var model: RationaleDialogViewModel? = null

    // Starts out disposed, so the dispose calls in onPause and onResume have no effect before the
    // first subscription.
    private var disposable: Disposable = Disposable.disposed()

    // Reports RESULT_CANCELED to the target fragment before closing, so the caller learns the
    // dialog has ended; the reducer calls this through RationaleView on the final DismissAction.
    override fun dismiss() {
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, Intent())
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If no arguments are present the list is empty, and the mapper then yields its blank
        // model with a DismissAction.
        val explanation = arguments?.getParcelable<RationaleDialogArguments>("args")
                ?: RationaleDialogArguments(listOf())

        CoreApplication.instance.appComponent
                .rationaleMarker(RationaleDialogParams(this, explanation))
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View = inflater.inflate(R.layout.permission__rationale_dialog, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        disposable.dispose()
    }

    override fun onResume() {
        super.onResume()
        // The old subscription is dropped first, so clicks are not counted twice if the dialog
        // resumes again.
        disposable.dispose()

        val presenter = presenter
        disposable = RxJavaBridge.toV3Observable(next.clicks())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .flatMapMaybe { Maybe.fromCallable<RationaleAction>(ButtonActionProvider(this@RationaleDialog)) }
                .scan(RationaleState(0, presenter.args.permissions), RationaleStateReducer(presenter))
                .mergeWith(Observable.just(RationaleState(0, presenter.args.permissions)))
                .map(RationaleStateToViewModel(presenter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Stored before drawing, so the next click maps to this page's action.
                    model = it
                    permission_image.setImageResource(
                            when (it.image) {
                                PermissionCategory.CAMERA -> R.drawable.ic_photo_camera_24px
                                PermissionCategory.FOLDER -> R.drawable.ic_folder_24px
                                PermissionCategory.MICROPHONE -> R.drawable.ic_mic_24px
                                PermissionCategory.PHONE -> R.drawable.ic_phone_24px
                                PermissionCategory.LOCATION -> R.drawable.ic_location_on_24px
                            })
                    rationale.text = it.explanation
                    next.text = it.buttonLabel
                    step.text = it.context
                }, {
                    // An error ends the stream, and after that clicks do nothing until the next
                    // onResume subscribes again.
                    log.error("RationaleDialog", "Error loading model", it)
                })
    }

}
