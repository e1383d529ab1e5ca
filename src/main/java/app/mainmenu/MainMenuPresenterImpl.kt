/*
 * Handles main menu actions. Each open method logs an analytics event and then navigates, either
 * by starting an activity from the navigation service's activity or by showing a directory dialog.
 * logout only logs and asks the view for a confirmation dialog. start subscribes to connection
 * state and to the large-font setting on the Android main thread and pushes the results to the
 * view. stop disposes those subscriptions.
 */
package app.mainmenu

import android.content.Intent
import app.chat.info.NavigationService
import app.chat.info.ParticipantRole
import app.connectivity.ConnectionStateSource
import app.directory3.DirectoryAction
import app.directory3.DirectoryDialogArguments
import app.directory3.DirectoryDialogFragment
import app.log.Logger2
import app.logout.v0.LogoutEverywhere
import app.settings.SettingsStore
import app.ui.Analytics
import com.syvario.uc.groups.ui.MyGroupsActivity
import com.syvario.uc.help.HelpActivity
import com.syvario.uc.inbox.overview.ui.ArchiveOverviewActivity
import com.syvario.uc.myPatients.MyPatientsActivity
import com.syvario.uc.settings.SettingsActivity

internal class MainMenuPresenterImpl(
    val view: MainMenuView,
    val analytics: Analytics,
    val navigationService: NavigationService,
    val connectionStatusService: ConnectionStateSource,
    val configurationRepository: SettingsStore,
    logoutEverywhere: LogoutEverywhere,
    val log: Logger2
) : MainMenuPresenter {
    /**
     * Holds the subscriptions made in start. clear disposes them but leaves the container usable
     * for later adds.
     */
    val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    override fun logout() {
        analytics.logEvent("Logout")
        view.showLogoutDialog()
    }

    override fun openStaffDirectory() {
        analytics.logEvent("StaffDirectory")
        navigationService.startStaffChat()
    }

    override fun openSettings() {
        analytics.logEvent("ViewSettings")
        navigationService.activity.startActivity(Intent(navigationService.activity, SettingsActivity::class.java))
    }

    override fun openArchive() {
        analytics.logEvent("ViewArchive")
        navigationService.activity.startActivity(Intent(navigationService.activity, ArchiveOverviewActivity::class.java))
    }

    override fun openMyGroups() {
        analytics.logEvent("ViewMyGroup")
        navigationService.activity.startActivity(Intent(navigationService.activity, MyGroupsActivity::class.java))
    }

    override fun openManageFavorites() {
        analytics.logEvent("ManageFavorites")
        // Opens the staff directory in its favorites-managing mode as a dialog on the navigation
        // service's fragment manager.
        val directoryDialog = DirectoryDialogFragment.newInstance(
            DirectoryDialogArguments(ParticipantRole.STAFF, DirectoryAction.MANAGE_FAVORITES, false, true)
        )
        directoryDialog.show(navigationService.fragmentManager, directoryDialog.tag)
    }

    override fun openHelp() {
        analytics.logEvent("ViewHelp")
        navigationService.activity.startActivity(Intent(navigationService.activity, HelpActivity::class.java))
    }

    override fun openMyPatients() {
        analytics.logEvent("ViewMyPatients")
        navigationService.activity.startActivity(Intent(navigationService.activity, MyPatientsActivity::class.java))
    }

    override fun start() {
        // Clearing first disposes the subscriptions from an earlier start, so a second call leaves
        // no duplicates.
        disposables.clear()
        disposables.add(

            connectionStatusService.observeState()
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .map(MainMenuStateMapper)
                .subscribe({
                    view.setStaffDirectoryEnabled(it)
                }, {
                    // An error ends the stream, so the item keeps its last enabled state until
                    // start runs again.
                    log.debug("MainMenuFragment", "Error", it)
                })
        )

        disposables.add(
            configurationRepository.useLargeFontsObservable()
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ useLargeFonts ->
                    view.setLargeText(useLargeFonts)
                }, {
                    // As above, an error ends this stream, and the text size stays as last set
                    // until start is called again.
                    log.error("MainMenuFragment", "Error", it)
                })
        )

    }

    /**
     * Called from the fragment's onDestroy.
     */
    override fun stop() {
        disposables.clear()
    }
}
