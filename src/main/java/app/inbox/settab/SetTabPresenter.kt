/*
 * Keeps one side's inbox tab type in step between the screen, the local settings and the server.
 * observeModel joins the side's current tab type with the permission flag for custom tabs into a
 * SetTabModel. selectTab logs an analytics event, then stores the type locally and sends it to the
 * server. If the opposite side already holds the type just chosen, selectTab moves that side to
 * another type in the same way. Each write is a separate subscription on the io scheduler whose
 * disposable is not kept.
 */
package app.inbox.settab

import app.inbox.InboxMode
import app.settings.SettingsStore
import app.log.Logger2
import app.ui.Analytics
import javax.inject.Inject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
class SetTabPresenter @Inject constructor(
    private val configurationRepository: SettingsStore,
    val log: Logger2,
    private val getSetTabType: SetTabDependencies,
    private val analytics: Analytics,
) : SetTabContract {
    /**
     * combineLatest emits nothing until both streams have emitted once, and after that emits on a
     * change from either. For example, mode ARCHIVE with enabled false yields only archiveSelected
     * true and disabled buttons.
     */
    override fun observeModel(): Observable<SetTabModel> {
        return Observable.combineLatest(
            getSetTabType.getTabTypeOrDefault.getInboxTabs(getSetTabType.setTabArguments.side),
            configurationRepository.settingCanSetCustomTabsObservable()
        ) { mode, enabled ->
            SetTabModel(
                adHocSelected = mode == InboxMode.ADHOC,
                myPatientsSelected = mode == InboxMode.MY_PATIENTS,
                patientLinkedSelected = mode == InboxMode.PATIENT_LINKED,
                archiveSelected = mode == InboxMode.ARCHIVE,
                enabled = enabled,
            )
        }
    }

    override fun selectTab(clickType: InboxMode) {
        when {
            // The when has no else branch. A mode outside these four writes nothing for this side,
            // but the opposite-side check below still runs.
            clickType == InboxMode.ARCHIVE -> {
                analytics.logEvent("ChangeCustomTabToArchive")
                setTabType(InboxMode.ARCHIVE)
            }

            clickType == InboxMode.PATIENT_LINKED -> {
                analytics.logEvent("ChangeCustomTabToPatientLink")
                setTabType(InboxMode.PATIENT_LINKED)
            }

            clickType == InboxMode.MY_PATIENTS -> {
                analytics.logEvent("ChangeCustomTabToMyPatients")
                setTabType(InboxMode.MY_PATIENTS)
            }

            clickType == InboxMode.ADHOC -> {
                analytics.logEvent("ChangeCustomTabToNonPatientLink")
                setTabType(InboxMode.ADHOC)
            }
        }

        // Setting key of the opposite side's tab
        val tabKey = if (getSetTabType.setTabArguments.side == TabSide.LEFT) "inboxRightTab" else "inboxLeftTab"

        // The stored string is turned into a mode with InboxMode.valueOf, which accepts only an
        // exact constant name.
        val currentType = getSetTabType.configurationRepository.getSetting(tabKey).d {
            InboxMode.valueOf(it)
        }

        // The opposite side already shows the chosen type, so give it a different one
        if (currentType.c() && clickType == currentType.b()) {
            // Worked case: LEFT picks ADHOC while RIGHT holds ADHOC, so RIGHT becomes MY_PATIENTS.
            // Any other shared type moves the opposite side to ADHOC.
            val opposite = if (currentType.b() == InboxMode.ADHOC) InboxMode.MY_PATIENTS else InboxMode.ADHOC
            val changeSide = getSetTabType.setTabArguments.side.run {
                if (this == TabSide.LEFT) TabSide.RIGHT else TabSide.LEFT
            }

            // The local store is updated first, and the server request starts only after that
            // completes, because of andThen. A failure in either step reaches the error handler.
            getSetTabType.configurationRepository.inboxTabAction(changeSide, opposite)
                .andThen(getSetTabType.setCustomTabClientSetting.sendSetTabRequest(changeSide, opposite))
                .subscribeOn(Schedulers.io())
                .subscribe(
                    SetTabDoneAction,
                    SetTabErrorHandler<Throwable>(this)
                )
        }
    }

    /**
     * Writes this side's type to the settings store, then sends it to the server only once the
     * store write completes. Errors are logged and nothing is retried.
     */
    private fun setTabType(tabType: InboxMode) {
        getSetTabType.configurationRepository.inboxTabAction(getSetTabType.setTabArguments.side, tabType)
            .andThen(getSetTabType.setCustomTabClientSetting.sendSetTabRequest(getSetTabType.setTabArguments.side, tabType))
            .subscribeOn(Schedulers.io())
            .subscribe(
                SetTabChangeDoneAction,
                { error -> log.error("SetTabPresenter", "Error while setting tab type", error) }
            )
    }
}
