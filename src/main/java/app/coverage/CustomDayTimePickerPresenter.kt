/*
 * Drives the custom day/time picker for coverage requests. showLoading builds the day models and
 * hands them to the date calculator and the view. It then starts a check that re-evaluates the
 * picked range whenever the selection or the connection state changes. showError reverses that
 * subscription and the event-bus registration. onResult turns a confirmed selection into XEP-0082
 * strings and sends a conflict check, whose outcome goes to handlers that receive this presenter.
 */
package app.coverage

import app.chat.info.ChatNavigator
import app.connectivity.ConnectionStateSource
import app.event.EventBusWrapper
import app.log.Logger2
import app.ui.Analytics
import app.ui.common.FragmentDialogHelper
import app.util.ApplicationHolder
import app.util.DateParser
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

internal class CustomDayTimePickerPresenter(private val view: CoverageDialogView,
                                            private val pickerHelper: CoverageDateCalculator,
                                            private val arguments: CustomDayTimePickerArguments,
                                            private val pickerListener: CoverageSelectionState,
                                            private val mapToDayTimePickerModel: TimePickerHelper,
                                            private val coverageRequestService: CoverageRequestService,
                                            internal val navigator: ChatNavigator,
                                            private val pickerResources: PickerResources,
                                            private val simpleDialogService: FragmentDialogHelper,
                                            private val xep0082Formatter: DateParser,
                                            private val eventBusWrapper: EventBusWrapper,
                                            private val calendarUtils: ApplicationHolder,
                                            private val connectionStatusService: ConnectionStateSource,
                                            private val analytics: Analytics,
                                            internal val log: Logger2): CoverageViewCallbacks {

    /**
     * Recreated in showLoading, because showError disposes it and a disposed CompositeDisposable
     * immediately disposes anything added afterwards.
     */
    private var compositeDisposable = CompositeDisposable()

    override fun showLoading() {

        // Both timestamps come from the dialog arguments and may come back null; progress is shown
        // only when both parse.
        val startDate = xep0082Formatter.parseTimestamp(arguments.startTime)
        val endDate = xep0082Formatter.parseTimestamp(arguments.endTime)

        // Get all the components needed for rendering the view
        val models = mapToDayTimePickerModel.getMultipleDays(startDate, endDate)
        // Clearing first keeps pickerHelper.days identical to the models just shown, even when
        // showLoading runs again.
        pickerHelper.days.clear()
        pickerHelper.days.addAll(models)

        // Send all information to view
        view.showDays(models)

        compositeDisposable = CompositeDisposable()

        val pickerSubject = pickerListener.selectionState
        // Emit once right away so the selection is evaluated before the user picks anything
        val pickerObs = pickerSubject
                .mergeWith(Observable.just(PickState.PICKED))
                .delay(1, TimeUnit.SECONDS, Schedulers.io())

        // combineLatest waits until both the delayed selection stream and the connection state
        // have emitted, then fires on every later change of either, delivering on the main thread.
        val subscription  = Observables.combineLatest(pickerObs, connectionStatusService.observeState())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ( {
                    // Without an XMPP connection the flag is forced off, whatever the selection.
                    if (it.second.isXmppConnected) {
                        val dayTimePicker = view.getCurrentTime()
                        // The current time is rebuilt from calendar fields after clear(), so
                        // seconds and milliseconds are zero and comparisons with picker values
                        // work at minute precision.
                        val current = Calendar.getInstance()
                        val currentTimeTarget = Calendar.getInstance()
                        currentTimeTarget.clear()
                        currentTimeTarget.set(Calendar.YEAR, current.get(Calendar.YEAR))
                        currentTimeTarget.set(Calendar.MONTH, current.get(Calendar.MONTH))
                        currentTimeTarget.set(Calendar.DAY_OF_MONTH, current.get(Calendar.DAY_OF_MONTH))
                        currentTimeTarget.set(Calendar.HOUR, if (current.get(Calendar.AM_PM) == Calendar.PM) {
                            current.get(Calendar.HOUR_OF_DAY)
                        } else {
                            current.get(Calendar.HOUR)
                        })
                        currentTimeTarget.set(Calendar.MINUTE, current.get(Calendar.MINUTE))
                        currentTimeTarget.set(Calendar.SECOND, 0)
                        val currentTime = currentTimeTarget.time

                        // Both ends are read from the view's current picker state; the emitted
                        // selection value only triggers the re-check.
                        val startDateTarget = pickerHelper.computeDate(true,
                                dayTimePicker.startDayIndex,
                                dayTimePicker.startHour,
                                dayTimePicker.startMin,
                                dayTimePicker.startMeridianIndex,
                                dayTimePicker.meridianVisible)
                        val endDateTarget = pickerHelper.computeDate(false,
                                dayTimePicker.endDayIndex,
                                dayTimePicker.endHour,
                                dayTimePicker.endMin,
                                dayTimePicker.endMeridianIndex,
                                dayTimePicker.meridianVisible)

                        // The end has to lie after both the current time and the start
                        view.setMeridianVisible(endDateTarget > currentTime && endDateTarget > startDateTarget)
                    } else {
                        view.setMeridianVisible(false)
                    }
                }, {
                    // An error ends this subscription and is only logged, so the flag stops
                    // updating until showLoading runs again.
                    log.error(TAG, "Error when listening on picker with connection")
                })
        compositeDisposable.add(subscription)

        // Registration lets onMessageEvent receive DismissEvent; showError unregisters it.
        eventBusWrapper.register(this)

        if (startDate != null && endDate != null) {
            view.showProgress()
        }
    }

    /**
     * Tears down what showLoading set up, along with any conflict check added by onResult.
     */
    override fun showError() {
        eventBusWrapper.unregister(this)
        compositeDisposable.dispose()
    }

    /**
     * pickerModel must be non-null whenever success is true, or the !! throws. A confirmed pick is
     * computed into start and stop dates, formatted as XEP-0082 strings, and paired with a fresh
     * random coverage id before checkConflict runs on the io scheduler.
     */
    override fun onResult(success: Boolean, pickerModel: DayTimePickerSetModel?) {
        if (success) {
            analytics.logEvent(ANALYTICS_OPTION_OK)
            val startTime = org.jivesoftware.smack.util.StringUtils.formatXEP0082Date(pickerHelper.computeDate(isStart = true,
                    startDayIndex = pickerModel!!.startDayIndex,
                    startHour = pickerModel.startHour,
                    startMin = pickerModel.startMin,
                    startMeridianIndex = pickerModel.startMeridianIndex,
                    format24H = pickerModel.meridianVisible))

            // The end values go into computeDate's start-named parameters; isStart = false is what
            // marks this call as the end.
            val stopTime = org.jivesoftware.smack.util.StringUtils.formatXEP0082Date(
                    pickerHelper.computeDate(isStart = false,
                            startDayIndex = pickerModel.endDayIndex,
                            startHour = pickerModel.endHour,
                            startMin = pickerModel.endMin,
                            startMeridianIndex = pickerModel.endMeridianIndex,
                            format24H = pickerModel.meridianVisible))

            val coverageId = UUID.randomUUID().toString()

            val createArguments = CoverageRequestArguments(coverageId, startTime, stopTime, null)

            // The subscription joins compositeDisposable, so showError cancels a check still in
            // flight; results are handled on the main thread.
            compositeDisposable.add(coverageRequestService.checkConflict(
                    createArguments).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CoverageResultHandler(this@CustomDayTimePickerPresenter),
                            CoverageErrorHandler(this@CustomDayTimePickerPresenter)))

        } else {
            // dialog was canceled
            analytics.logEvent(ANALYTICS_OPTION_CANCEL)
        }
    }

    /**
     * Falls back to the generic request-failure text when no error is given, and shows it with an
     * empty title.
     */
    fun showCoverageError(error: String? = null) {

        val message: String = error ?: pickerResources.getCoverageRequestErrorMessage()

        simpleDialogService.showMessageDialog("", message)
    }


    /**
     * Delivered on the main thread; any DismissEvent posted while this presenter is registered
     * dismisses the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DismissEvent) = view.dismiss()

    companion object {
        // TAG labels log messages; the other two are the analytics event names for confirm and
        // cancel.
        const val TAG = "CustomDayTimePickerPresenter"
        private const val ANALYTICS_OPTION_OK = "CoverageCreationConfirm"
        private const val ANALYTICS_OPTION_CANCEL = "CoverageCreationCanceled"
    }

}
