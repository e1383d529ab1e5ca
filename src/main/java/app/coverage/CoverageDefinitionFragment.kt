/*
 * Shows a non-cancelable, frameless dialog that explains coverage requests and lets the user
 * cancel or go on to a day/time picker. Its presenter is built in onActivityCreated and must exist
 * before onResume and the button handlers use it. In onResume the presenter picks one of two
 * message strings, depending on whether hasNonSyvarioVoiceMode() is true, and sends it to its
 * view's showMessage. The Next button opens a DayTimePickerDialog with empty start and end times,
 * then closes this dialog.
 */
package app.coverage

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.call.AppComponent2
import app.chat.info.FragmentModule
import app.util.SafeClickListener
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.widget.Button

class CoverageDefinitionFragment : DialogFragment(), DayTimePickerView {

    /**
     * Set in onActivityCreated; if onResume or a click handler reads it before then, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: CustomDayTimePickerPresenter2

    override fun onClose() {
        this.dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The result of plus is cast to AppComponent2.CallModule, so any other returned type fails
        // with a ClassCastException.
        val module = CoreApplication.instance.appComponent.plus(FragmentModule(this), DayTimePickerPresenter(this)) as AppComponent2.CallModule
        // Each collaborator comes from a provider's get(), reached either on the module or on its
        // appComponent.
        presenter = CustomDayTimePickerPresenter2(module.dayTimePickerViewProvider.get(), CoverageConstants(), module.fragmentManagerProvider.get(), module.appComponent.settingsStoreProvider.get(), CoverageResources(module.appComponent.resourcesProvider.get()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_AppCompat_Light_Dialog)
        // Back presses and outside taps do not close the dialog, so only the Cancel and Next
        // buttons dismiss it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.coverage_request_definition_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        presenter.run {
            // The branch only chooses which string resource to load; both paths go through the
            // same showMessage call below.
            if (configurationRepository.hasNonSyvarioVoiceMode()) {
                resources.resources.getString(R.string.coverage_definition_message_without_calling)
            } else {
                resources.resources.getString(R.string.coverage_definition_message)
            }.also {
                view.showMessage(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Button>(R.id.coverage_definition_cancel)
                .setOnClickListener(SafeClickListener({
                    // Closes through the presenter's view rather than calling dismiss directly.
                    presenter.view.onClose()
                }))

        view.findViewById<Button>(R.id.coverage_definition_next)
                .setOnClickListener(SafeClickListener({
                    presenter.run {
                        Bundle().apply {
                            // Both times are put as null, so the picker receives the keys with no
                            // preset values.
                            putString("coverage_start_time", null)
                            putString("coverage_end_time", null)
                        }.let { bundle ->
                            val timePicker = DayTimePickerDialog()
                            timePicker.arguments = bundle
                            // The picker is shown on the parent fragment manager before this
                            // dialog closes on the next line.
                            timePicker.show(parentFragmentManager, "CoverageDefinitionPresenter")
                        }
                        this.view.onClose()
                    }
                }))
    }

    override fun showMessage(message: String) {
        // The message is parsed with Html.fromHtml, so markup inside the string resource is
        // rendered. requireView throws if the view has already been destroyed.
        requireView().findViewById<TextView>(R.id.coverage_definition_message).text = Html.fromHtml(message)
    }
}
