/*
 * Shows six duration radio buttons and keeps them in step with a model built from three presenter
 * streams. onCreateView fills the presenter, logger and resource fields from the component created
 * inside initializeOrFinish. onResume combines the connection state, the stored duration type and
 * the filter-read flag, maps them through RecentDurationMapper and applies each model on the main
 * thread. A model always sets whether the buttons are enabled; when enabled it also sets their
 * checked states and listeners, and when disabled it removes the listeners. The subscription runs
 * from onResume to onPause, and onViewCreated sets up the action bar.
 */
package com.syvario.uc.inbox.filter.recent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import app.callstatus.BaseFragment
import app.inbox.filter.list.FilterResourceProvider
import app.log.Logger2
import app.ui.recentduration.CheckedChangeCallbackAdapter
import app.ui.recentduration.RecentDurationDefaults
import app.ui.recentduration.RecentDurationMapper
import app.ui.recentduration.RecentDurationPresenter
import app.ui.recentduration.ToggleCallback
import com.syvario.uc.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.RecentDurationSelector

class RecentDurationFragment : BaseFragment() {

    @JvmField internal var presenter: RecentDurationPresenter? = null
    private var logger: Logger2? = null
    /**
     * Starts as an already disposed Disposable so onPause and onResume can call dispose before any
     * subscription exists.
     */
    private var disposable: Disposable = Disposable.disposed()
    private var resources: FilterResourceProvider? = null
    companion object {
        const val DEFAULT_INDEX = 0
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fields are set only inside this block; while they stay null, onResume subscribes to
        // nothing and onViewCreated passes a null title.
        initializeOrFinish {
            it.createPingTask(
                RecentDurationDefaults()
            ).apply {
                presenter = presenterProvider.get()
                logger = appComponent.loggerProvider.get()
                resources = appComponent.filterResourceProviderProvider.get()
            }
        }
        return inflater.inflate(R.layout.fragment_recent_duration, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Ends the stream while the fragment is paused, so no model reaches the buttons until
        // onResume subscribes again.
        disposable.dispose()
    }

    override fun onResume() {
        super.onResume()
        activity?.apply {
            // Returning here means a finishing activity gets no new subscription; the one disposed
            // in onPause stays disposed.
            if (this.isFinishing) return
        }
        // Drops any earlier subscription first, so at most one stream drives the buttons even if
        // onResume runs twice without an onPause in between.
        disposable.dispose()
        presenter?.let { currentPresenter ->
            disposable = currentPresenter.run {
                    // combineLatest emits only after each of the three sources has produced a
                    // value, then again whenever any one changes, pairing it with the latest
                    // values of the others; RecentDurationMapper turns each triple into the model.
                    Observables.combineLatest(
                        connectionStatusService.observeState(),
                        getSetDuration.run { recentDurationType },
                        configurationRepository.filterReadEnabled
                    )
            }
                .map(RecentDurationMapper(currentPresenter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model ->
                    requireView().findViewById<RadioButton>(R.id.five_min).apply {
                        // The enabled state is applied to all six buttons on every emission,
                        // whatever its value.
                        isEnabled = model.enabled
                    }
                    requireView().findViewById<RadioButton>(R.id.ten_min).apply {
                        isEnabled = model.enabled
                    }
                    requireView().findViewById<RadioButton>(R.id.fifteen_min).apply {
                        isEnabled = model.enabled
                    }
                    requireView().findViewById<RadioButton>(R.id.thirty_min).apply {
                        isEnabled = model.enabled
                    }
                    requireView().findViewById<RadioButton>(R.id.one_hour).apply {
                        isEnabled = model.enabled
                    }
                    requireView().findViewById<RadioButton>(R.id.two_hours).apply {
                        isEnabled = model.enabled
                    }

                    // Checked states and listeners are touched only while the model is enabled;
                    // when it is disabled, the buttons keep their last checked state but lose
                    // their listeners.
                    if (model.enabled) {
                        requireView().findViewById<RadioButton>(R.id.five_min).apply {
                            isChecked = model.fiveMinSelected
                        }
                        requireView().findViewById<RadioButton>(R.id.ten_min).apply {
                            isChecked = model.tenMinSelected
                        }
                        requireView().findViewById<RadioButton>(R.id.fifteen_min).apply {
                            isChecked = model.fifteenMinSelected
                        }
                        requireView().findViewById<RadioButton>(R.id.thirty_min).apply {
                            isChecked = model.thirtyMinSelected
                        }
                        requireView().findViewById<RadioButton>(R.id.one_hour).apply {
                            isChecked = model.oneHourSelected
                        }
                        requireView().findViewById<RadioButton>(R.id.two_hours).apply {
                            isChecked = model.twoHoursSelected
                        }

                        // Listeners are attached only after all checked states are set
                        requireView().findViewById<RadioButton>(R.id.five_min).apply {
                            // Each button passes its position in this list: five_min is 0, ten_min
                            // 1, fifteen_min 2, thirty_min 3, one_hour 4 and two_hours 5. For
                            // example, a change on thirty_min reaches RecentDurationSelector(3,
                            // this fragment).
                            setOnCheckedChangeListener(CheckedChangeCallbackAdapter(ToggleCallback(
                                RecentDurationSelector(0, this@RecentDurationFragment))))
                        }
                        requireView().findViewById<RadioButton>(R.id.ten_min).apply {
                            setOnCheckedChangeListener(CheckedChangeCallbackAdapter(ToggleCallback(
                                RecentDurationSelector(1, this@RecentDurationFragment))))
                        }
                        requireView().findViewById<RadioButton>(R.id.fifteen_min).apply {
                            setOnCheckedChangeListener(CheckedChangeCallbackAdapter(ToggleCallback(
                                RecentDurationSelector(2, this@RecentDurationFragment))))
                        }
                        requireView().findViewById<RadioButton>(R.id.thirty_min).apply {
                            setOnCheckedChangeListener(CheckedChangeCallbackAdapter(ToggleCallback(
                                RecentDurationSelector(3, this@RecentDurationFragment))))
                        }
                        requireView().findViewById<RadioButton>(R.id.one_hour).apply {
                            setOnCheckedChangeListener(CheckedChangeCallbackAdapter(ToggleCallback(
                                RecentDurationSelector(4, this@RecentDurationFragment))))
                        }
                        requireView().findViewById<RadioButton>(R.id.two_hours).apply {
                            setOnCheckedChangeListener(CheckedChangeCallbackAdapter(ToggleCallback(
                                RecentDurationSelector(5, this@RecentDurationFragment))))
                        }

                    } else {
                        requireView().findViewById<RadioButton>(R.id.five_min).apply {
                            // With every listener removed, a checked change on a disabled button
                            // triggers no selector callback.
                            setOnCheckedChangeListener(null)
                        }
                        requireView().findViewById<RadioButton>(R.id.ten_min).apply {
                            setOnCheckedChangeListener(null)
                        }
                        requireView().findViewById<RadioButton>(R.id.fifteen_min).apply {
                            setOnCheckedChangeListener(null)
                        }
                        requireView().findViewById<RadioButton>(R.id.thirty_min).apply {
                            setOnCheckedChangeListener(null)
                        }
                        requireView().findViewById<RadioButton>(R.id.one_hour).apply {
                            setOnCheckedChangeListener(null)
                        }
                        requireView().findViewById<RadioButton>(R.id.two_hours).apply {
                            setOnCheckedChangeListener(null)
                        }
                    }

                },{
                    // An error ends this subscription, so the buttons stay as they were last set
                    // until the next onResume subscribes again.
                    logger?.error("RecentDurationFragment", "Error while getting model", it)
                })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view.context as AppCompatActivity).supportActionBar?.apply {
            // The cast above needs the fragment's context to be an AppCompatActivity, or it throws
            // ClassCastException; if there is no support action bar, the up arrow and title are
            // left unset.
            this.setDisplayHomeAsUpEnabled(true)
            this.setHomeAsUpIndicator(
                view.context.getDrawable(R.drawable.ic_arrow_back)
            )
            // The title text comes from the resource provider; if that provider was never set, run
            // is skipped and null is passed as the title.
            this.setTitle(resources?.run {
                this.getString(R.string.recent_duration_title)
            })
        }

    }
}
