/*
 * Shows a frameless dialog with two rows of four number wheels (day, hour, minute, meridian), one
 * row for a start and one for an end. In onAttach it reads two start/end time strings from the
 * arguments, builds a component from the application's appComponent, and takes the presenter and
 * store from that component; if there is no appComponent it dismisses itself. Once the view
 * exists, every wheel reports changes through a PickerValueListener tagged with its PickerElement,
 * and the presenter fills the wheels through showDays. The OK button, showProgress and
 * getCurrentTime all read the eight wheel values through collectSelection.
 */
package app.coverage

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.call.ActivityComponent
import app.chat.info.AppModule
import app.device.view.toVisibility
import app.util.SafeClickListener
import app.util.orElseGet
import app.util.zipTwoAndMap
import unnamed.PickerValueListener
import unnamed.TwoDigitFormatter
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.view.CustomNumberPicker
import com.syvario.uc.ui.widget.Button

/**
 * Implements CoverageDialogView so the presenter can drive it through showDays, showProgress,
 * getCurrentTime and setMeridianVisible.
 */
class DayTimePickerDialog : DialogFragment(), CoverageDialogView {
    /**
     * Assigned in onCreateView; because it is lateinit, any method that reads it before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var pickerView: View
    /**
     * Stays null until onAttach gets a component, and every call on it is a safe call, so without
     * a presenter these calls do nothing.
     */
    private var presenter: CoverageViewCallbacks? = null
    @JvmField var store: CoverageSelectionState? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Called before super.onCreateDialog so the dialog it creates uses this frameless style
        // and theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_AppCompat_Light_Dialog_Alert)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // When there is no arguments bundle, both times are null.
        val args = CustomDayTimePickerArguments(arguments?.getString("coverage_start_time"),
                arguments?.getString("coverage_end_time"))

        // The result is cast to CallActivityComponent; any other component type throws
        // ClassCastException here.
        CoreApplication.instance.appComponent?.let {
            (it.createAudioChannel(AppModule(requireActivity()), PickerWithArguments(this, args)) as ActivityComponent.CallActivityComponent)
                    .run {
                        presenter = activityModel.get()
                        store = activityState.get()
                    }
        }.orElseGet {
            // The fallback handed to orElseGet closes the dialog when no appComponent is
            // available.
            dismiss()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        // The two-argument inflate attaches the layout to container when container is non-null and
        // then returns container instead of the layout root.
        pickerView = inflater.inflate(R.layout.custom_day_time_picker, container)
        return pickerView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter gets showError every time the view is torn down, whether it was cancelled,
        // confirmed or destroyed for another reason.
        presenter?.showError()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called before the listeners below are registered.
        presenter?.showLoading()

        // Picker Value Listener
        pickerView.apply {
            // Each wheel gets its own listener tagged with its PickerElement, so the shared
            // handler can tell which of the eight wheels changed.
            findViewById<CustomNumberPicker>(R.id.startDayPicker)
                    .setOnValueChangedListener(PickerValueListener(PickerElement.START_DAY, this@DayTimePickerDialog))
            findViewById<CustomNumberPicker>(R.id.startHourPicker)
                    .setOnValueChangedListener(PickerValueListener(PickerElement.START_HOUR, this@DayTimePickerDialog))
            findViewById<CustomNumberPicker>(R.id.startMinutePicker)
                    .setOnValueChangedListener(PickerValueListener(PickerElement.START_MINUTE, this@DayTimePickerDialog))
            findViewById<CustomNumberPicker>(R.id.startMeridianPicker)
                    .setOnValueChangedListener(PickerValueListener(PickerElement.START_MERIDIAN, this@DayTimePickerDialog))
            findViewById<CustomNumberPicker>(R.id.endDayPicker)
                    .setOnValueChangedListener(PickerValueListener(PickerElement.END_DAY, this@DayTimePickerDialog))
            findViewById<CustomNumberPicker>(R.id.endHourPicker)
                    .setOnValueChangedListener(PickerValueListener(PickerElement.END_HOUR, this@DayTimePickerDialog))
            findViewById<CustomNumberPicker>(R.id.endMinutePicker)
                    .setOnValueChangedListener(PickerValueListener(PickerElement.END_MINUTE, this@DayTimePickerDialog))
            findViewById<CustomNumberPicker>(R.id.endMeridianPicker)
                    .setOnValueChangedListener(PickerValueListener(PickerElement.END_MERIDIAN, this@DayTimePickerDialog))
        }


        // Button Click Listeners
        view.apply {
            findViewById<Button>(R.id.cancelBtn).setOnClickListener(
                    SafeClickListener({
                        // Cancel reports false with no selection and closes the dialog. OK below
                        // reports but does not dismiss, so closing after a confirm is left to the
                        // caller.
                        presenter?.onResult(false, null)
                        dismiss()
                    })
            )
            findViewById<Button>(R.id.okBtn).setOnClickListener(
                    SafeClickListener({
                        presenter?.onResult(true, collectSelection())
                    })
            )
        }


    }

    override fun showProgress() {
        // Sends the same positive result with the current selection as a press of OK.
        presenter?.onResult(true, collectSelection())
    }

    /**
     * Reads the current value of each wheel. The last flag is true only when the start meridian
     * wheel is visible (12-hour mode), for example values 2, 9, 30, 1, 2, 5, 0, 1 and true for a
     * 12-hour selection.
     */
    private fun collectSelection() = with(pickerView) {
        DayTimePickerSetModel(
                findViewById<CustomNumberPicker>(R.id.startDayPicker).value,
                findViewById<CustomNumberPicker>(R.id.startHourPicker).value,
                findViewById<CustomNumberPicker>(R.id.startMinutePicker).value,
                findViewById<CustomNumberPicker>(R.id.startMeridianPicker).value,
                findViewById<CustomNumberPicker>(R.id.endDayPicker).value,
                findViewById<CustomNumberPicker>(R.id.endHourPicker).value,
                findViewById<CustomNumberPicker>(R.id.endMinutePicker).value,
                findViewById<CustomNumberPicker>(R.id.endMeridianPicker).value,
                findViewById<CustomNumberPicker>(R.id.startMeridianPicker).visibility == View.VISIBLE
        )
    }

    /**
     * Models of any other type match no branch and are skipped. In each wheel, minValue and
     * maxValue are set before value so the value lands inside the new range.
     */
    override fun showDays(models: List<DayTimePickerModel>) {
        models.forEach {
            when (it) {
                is StartDayTimePickerModel -> pickerView.apply {
                    // Day Wheel
                    findViewById<CustomNumberPicker>(R.id.startDayPicker).apply {
                        minValue = 0
                        // With 7 days, the wheel runs from 0 to 6 and each index points into
                        // it.days, which matches the displayedValues array length of 7.
                        maxValue = it.days.size - 1
                        setFormatter(DayListFormatter(it))
                        displayedValues = it.days.map { it.dayOfWeek }.toTypedArray()
                        value = it.currentDay
                        // The day wheel does not wrap, so it stops at the first and last day
                        // instead of cycling.
                        wrapSelectorWheel = false
                    }
                    // Hour Wheel
                    findViewById<CustomNumberPicker>(R.id.startHourPicker).apply {
                        minValue = it.minHours
                        maxValue = it.maxHours
                        value = it.currentHour
                        // The two-digit formatter is applied only in 24-hour mode; in 12-hour mode
                        // the hour wheel keeps its existing formatter.
                        if (!it.meridianVisible) setFormatter(TwoDigitFormatter.twoDigit)
                        wrapSelectorWheel = true
                    }
                    // Minute Wheel
                    findViewById<CustomNumberPicker>(R.id.startMinutePicker).apply {
                        minValue = 0
                        maxValue = it.maxMinutes
                        value = it.currentMin
                        setFormatter(TwoDigitFormatter.zeroPadded)
                        wrapSelectorWheel = true
                    }
                    // Meridian Wheel
                    findViewById<CustomNumberPicker>(R.id.startMeridianPicker).apply {
                        // This visibility is also what collectSelection reports as the 12-hour
                        // flag.
                        visibility = it.meridianVisible.toVisibility()
                        // The meridian wheel is bound through StartPickerBinder only when it is
                        // shown.
                        if (it.meridianVisible) zipTwoAndMap(it.meridians, it.currentMeridian, StartPickerBinder(this))
                    }

                }

                is EndDayTimePickerModel -> pickerView.apply {
                    // Day Wheel
                    findViewById<CustomNumberPicker>(R.id.endDayPicker).apply {
                        minValue = 0
                        maxValue = it.days.size - 1
                        // The end day wheel uses DayPickerFormatter, while the start day wheel
                        // uses DayListFormatter.
                        setFormatter(DayPickerFormatter(it))
                        displayedValues = it.days.map { it.dayOfWeek }.toTypedArray()
                        value = it.currentDay
                        wrapSelectorWheel = false
                    }
                    // Hour Wheel
                    findViewById<CustomNumberPicker>(R.id.endHourPicker).apply {
                        minValue = it.minHours
                        maxValue = it.maxHours
                        value = it.currentHour
                        if (!it.meridianVisible) setFormatter(TwoDigitFormatter.twoDigit)
                        wrapSelectorWheel = true
                    }
                    // Minute Wheel
                    findViewById<CustomNumberPicker>(R.id.endMinutePicker).apply {
                        minValue = 0
                        maxValue = it.maxMinutes
                        value = it.currentMin
                        setFormatter(TwoDigitFormatter.zeroPadded)
                        wrapSelectorWheel = true
                    }
                    // Meridian Wheel
                    findViewById<CustomNumberPicker>(R.id.endMeridianPicker).apply {
                        visibility = it.meridianVisible.toVisibility()
                        if (it.meridianVisible) zipTwoAndMap(it.meridians, it.currentMeridian, EndPickerBinder(this))
                    }
                }
            }
        }
    }

    /**
     * Returns a fresh snapshot of all wheels each time it is called.
     */
    override fun getCurrentTime(): DayTimePickerSetModel = collectSelection()

    /**
     * Only the OK button changes here: it is enabled and fully opaque when visible is true, and
     * disabled and dimmed to half opacity when visible is false. The meridian wheels are left as
     * they are.
     */
    override fun setMeridianVisible(visible: Boolean) {
        // Enable or disable OK button
        pickerView.findViewById<Button>(R.id.okBtn).apply {
            isEnabled = visible
            alpha = if (visible) 1f else 0.5f
        }

    }


}
