/*
 * Shows four radio buttons that choose the inbox tab type for one side, and forwards taps to the
 * presenter. onAttach reads the "args" arguments, falling back to LEFT, and injects the presenter
 * and mapper through the component. onResume subscribes to the presenter's model stream on the io
 * scheduler and handles each model on the main thread. Each model sets the labels, the enabled
 * state and the checked state, then re-attaches the listeners that call selectTab. onPause
 * disposes the subscription, so the buttons get updates only while the fragment is resumed.
 */
package app.inbox.settab

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import app.call.ActivityComponent
import app.callstatus.BaseFragment
import app.inbox.InboxMode
import app.log.Logger2
import app.terminology.TerminologyMapper
import com.syvario.uc.R
import javax.inject.Inject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
class SetTabFragment : BaseFragment() {
    /**
     * Filled by injection in onAttach; while it stays null, onResume subscribes to nothing and the
     * buttons keep their layout state.
     */
    @JvmField
    @Inject
    var presenter: SetTabContract? = null

    @JvmField
    @Inject
    var logger: Logger2? = null

    /**
     * Must be injected before the first model arrives, since every emission reads it to pick the
     * label strings.
     */
    @Inject
    lateinit var industryMapper: TerminologyMapper

    /**
     * Starts already disposed, so the first dispose call in onResume or onPause does nothing.
     */
    private var disposable: Disposable = Disposable.disposed()

    /**
     * Injection has to finish here, before onResume reads presenter; if no "args" Parcelable was
     * set, the screen edits the LEFT tab.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        initializeOrFinish { component ->
            val user = arguments?.getParcelable<SetTabArguments>("args")
                ?: SetTabArguments(TabSide.LEFT)

            component
                .provideSetTabComponent(SetTabInput(user))
                .inject(this)
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.set_tab_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Stops model updates while the screen is not in the foreground; onResume subscribes again.
     */
    override fun onPause() {
        super.onPause()

        disposable.dispose()
    }

    override fun onResume() {
        super.onResume()

        // A finishing activity gets no new subscription, so no view updates are queued for a
        // screen that is leaving.
        if (activity?.isFinishing == true) {
            return
        }

        // Drops any earlier subscription first, so two streams never write to the same buttons at
        // once.
        disposable.dispose()

        presenter?.also { presenter ->
            disposable = presenter.observeModel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { model ->
                        requireView().findViewById<RadioButton>(R.id.ad_hoc).text = resources.getString(
                            industryMapper.mapResourceId(R.string.settings_ad_hoc)
                        )
                        // Labels are set again on every model, each through the terminology
                        // mapper's resource id for the current wording.
                        requireView().findViewById<RadioButton>(R.id.my_patients).text = resources.getString(
                            industryMapper.mapResourceId(R.string.settings_my_patients)
                        )
                        requireView().findViewById<RadioButton>(R.id.patient_linked).text = resources.getString(
                            industryMapper.mapResourceId(R.string.settings_patient_linked_conversation)
                        )

                        // Listeners are removed before isChecked is changed. Otherwise setting the
                        // state from the model would fire selectTab and write the same type back
                        // to the store and the server.
                        requireView().findViewById<RadioButton>(R.id.ad_hoc).setOnCheckedChangeListener(null)
                        requireView().findViewById<RadioButton>(R.id.my_patients).setOnCheckedChangeListener(null)
                        requireView().findViewById<RadioButton>(R.id.patient_linked).setOnCheckedChangeListener(null)
                        requireView().findViewById<RadioButton>(R.id.archive).setOnCheckedChangeListener(null)

                        // All four buttons follow the single enabled flag from the model.
                        requireView().findViewById<RadioButton>(R.id.ad_hoc).isEnabled = model.enabled
                        requireView().findViewById<RadioButton>(R.id.my_patients).isEnabled = model.enabled
                        requireView().findViewById<RadioButton>(R.id.patient_linked).isEnabled = model.enabled
                        requireView().findViewById<RadioButton>(R.id.archive).isEnabled = model.enabled

                        // The checked state comes straight from the model's flags, so if the mode
                        // matches none of the four, every button is unchecked.
                        requireView().findViewById<RadioButton>(R.id.ad_hoc).isChecked = model.adHocSelected
                        requireView().findViewById<RadioButton>(R.id.my_patients).isChecked = model.myPatientsSelected
                        requireView().findViewById<RadioButton>(R.id.patient_linked).isChecked = model.patientLinkedSelected
                        requireView().findViewById<RadioButton>(R.id.archive).isChecked = model.archiveSelected

                        // Listeners are attached again only after the state is applied, so only
                        // user taps reach the presenter. Because SetTabCheckedAction drops uncheck
                        // events, a button that loses its check calls nothing. Only the newly
                        // checked button calls selectTab, for example MY_PATIENTS for my_patients.
                        requireView().findViewById<RadioButton>(R.id.ad_hoc).setOnCheckedChangeListener(
                            SetTabCheckedListener(
                                SetTabCheckedAction { presenter.selectTab(InboxMode.ADHOC) }
                            )
                        )
                        requireView().findViewById<RadioButton>(R.id.my_patients).setOnCheckedChangeListener(
                            SetTabCheckedListener(
                                SetTabCheckedAction { presenter.selectTab(InboxMode.MY_PATIENTS) }
                            )
                        )
                        requireView().findViewById<RadioButton>(R.id.patient_linked).setOnCheckedChangeListener(
                            SetTabCheckedListener(
                                SetTabCheckedAction { presenter.selectTab(InboxMode.PATIENT_LINKED) }
                            )
                        )
                        requireView().findViewById<RadioButton>(R.id.archive).setOnCheckedChangeListener(
                            SetTabCheckedListener(
                                SetTabCheckedAction { presenter.selectTab(InboxMode.ARCHIVE) }
                            )
                        )
                    },
                    { error ->
                        logger?.error("SetTabFragment", "Error while getting model", error)
                    },
                )
        }
    }

    companion object {
        const val INDEX_NONE = 0
    }
}
