/*
 * Shows the action panel for one conversation as a frameless bottom-sheet dialog. onAttach reads
 * the arguments and fills the lateinit logger, adapter and presenter from an app component, so it
 * must run before onViewCreated and onResume use them. onViewCreated wires the sheet callback, the
 * template list and the photo button. onResume subscribes to the presenter and pushes each view
 * model into the views, and onPause disposes both subscriptions.
 */
package app.actionpanel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.actionpanel.templates.TemplateAdapter
import app.chat.ui.Callback2
import app.device.view.toVisibility
import app.log.Logger2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import io.reactivex.rxjava3.disposables.Disposable

/**
 * This fragment shows the action panel as a bottom sheet.
 * It creates a container object which ties the fragment to its dependencies, then uses
 * createCallPolicy to construct the dependency graph, then copies the references inside the
 * fragment.
 */
class ActionPanelFragment : AppCompatDialogFragment(), ActionPanelCallbacks {
    override fun notifyPanelChanged() {
        // Calls run2 on the first fragment in the activity's fragment manager that implements
        // Callback2; nothing happens when there is no activity or no such fragment.
        activity?.supportFragmentManager?.fragments?.asSequence()?.filterIsInstance<Callback2>()?.firstOrNull()?.run2()
    }

    override fun dismissPanel() {
        dismiss()
    }

    private lateinit var args: ActionPanelArguments
    /**
     * Starts as an already disposed handle, so onPause and onResume can dispose it before any
     * subscription exists.
     */
    private var templateSubscription: Disposable = io.reactivex.rxjava3.disposables.Disposable.disposed()
    private var modelSubscription: Disposable = io.reactivex.rxjava3.disposables.Disposable.disposed()

    // dependencies
    private lateinit var log: Logger2
    private lateinit var templateListAdapter: TemplateAdapter
    private lateinit var templatePresenter: TemplatePresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)

        setStyle(STYLE_NO_FRAME, R.style.Theme_Syvario_Dialog_ActionPanel)

        // Without a bundle, or without a parcelable under ARG_NAME, a placeholder argument is used
        // instead of failing.
        args = arguments?.getParcelable(ARG_NAME) ?: ActionPanelArguments("")

        val callStateComponent =
            CoreApplication.instance.appComponent.panelUiMarker(ActionPanelFragmentHolder(this))

        callStateComponent.outer.eventBus.get()
        log = callStateComponent.outer.loggerProvider.get()
        templateListAdapter = callStateComponent.templateAdapterProvider.get()
        templatePresenter = callStateComponent.actionPanelPresenterProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.chat__action_panel__fragment, container, false)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Stopping both streams here keeps model updates from touching views while paused;
        // onResume creates them again.
        templateSubscription.dispose()
        modelSubscription.dispose()
    }

    override fun onResume() {
        super.onResume()

        // force the panel into the collapsed state on resume
        requireView().findViewById<ConstraintLayout>(R.id.template_list_container)!!.post {
            val behavior =
                BottomSheetBehavior.from(requireView().findViewById<ConstraintLayout>(R.id.template_list_container)!!)
            behavior.setState(STATE_COLLAPSED)
        }

        val handleError: (Throwable) -> Unit = { error ->
            log.error(TAG, "Error while processing templates", error)
        }
        // Disposing first means a second onResume without an onPause never leaves an older
        // subscription running.
        templateSubscription.dispose()
        templateSubscription = templatePresenter.start()
            .subscribe(ResultIgnoringConsumer,
                ErrorHandlerConsumer(handleError))

        modelSubscription.dispose()
        // The stream is subscribed on the io scheduler and observed on the main thread, so
        // doOnNext may touch views. An error is logged, then retryWhen resubscribes after a
        // five-second timer, so the stream keeps going until it is disposed.
        modelSubscription = templatePresenter.observeModel(args.conversationId)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext {
                val model = it as ActionPanelViewModel
                requireView().findViewById<ImageView>(R.id.take_photo)!!.isEnabled =
                    model.takePhotoEnabled
                // The adapter's items are replaced as a whole, and every row is redrawn.
                templateListAdapter.run { items = model.templates; notifyDataSetChanged() }
                requireView().findViewById<TextView>(R.id.empty_template_list)!!.visibility =
                    model.templates.isEmpty().toVisibility()

                if (model.dismissEarly) {
                    dismiss()
                }
            }
            .doOnError(ErrorHandlerConsumer(handleError))
            .retryWhen(ObservableFlatMapper)
            .subscribe(StateIgnoringConsumer,
                ErrorHandlerConsumer(handleError))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ConsumeTouchListener returns true, so every touch on the action panel is consumed by
        // this listener.
        requireView().findViewById<LinearLayout>(R.id.action_panel)!!
            .setOnTouchListener(ConsumeTouchListener)

        val behavior =
            BottomSheetBehavior.from(requireView().findViewById<ConstraintLayout>(R.id.template_list_container)!!)

        val cb = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, f: Float) {
                // The offset f runs from -1 when hidden through 0 when collapsed to 1 when
                // expanded, so n is 0 to 1 below collapsed and 1 above it. Example with a 200 px
                // panel and f = -0.5: n = 0.5, translationY = 200 - 100 = 100, and overlay alpha =
                // 0.27. At f = -1 the panel sits 200 px down behind a clear overlay.
                var normalizedFraction = f + 1
                if (normalizedFraction > 1) {
                    normalizedFraction = 1f
                }
                val height = this@ActionPanelFragment.view?.findViewById<LinearLayout>(R.id.action_panel)?.height ?: 0
                this@ActionPanelFragment.view?.findViewById<LinearLayout>(R.id.action_panel)
                    ?.translationY = -normalizedFraction * height + height
                this@ActionPanelFragment.view?.findViewById<View>(R.id.overlay)?.alpha = 0.54f * normalizedFraction
            }

            override fun onStateChanged(bottomSheet: View, i: Int) {
                // Any change to the hidden state dismisses the whole dialog.
                if (i == STATE_HIDDEN) {
                    dismiss()
                }
            }
        }

        // addBottomSheetCallback keeps the same callback from being registered twice.
        behavior.addBottomSheetCallback(cb)

        // start in the closed state
        behavior.setState(STATE_HIDDEN)

        requireView().findViewById<RecyclerView>(R.id.template_list)!!.layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.template_list)!!.adapter = templateListAdapter

        // Whether this button is enabled comes from takePhotoEnabled in each model applied in
        // onResume.
        requireView().findViewById<ImageView>(R.id.take_photo)!!.setOnClickListener {
            templatePresenter.takePhoto()
        }
    }

    companion object {
        const val TAG = "ActionPanelFragment"
        /**
         * onAttach reads the ActionPanelArguments from the bundle under this key, so callers must
         * store them under it.
         */
        const val ARG_NAME = "args"
        const val ZERO = 0
    }
}
