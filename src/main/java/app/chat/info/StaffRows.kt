package app.chat.info

import android.view.View
import app.callback.Callback
import app.connectivity.SnackbarService
import app.contact.binder.CompositeBinder
import app.contact.binder.ContactBinder
import app.contact.binder.DirectoryPresenter
import app.contact.binder.PatientBinder
import app.directory2.DirectoryViewDependencies
import app.directory2.SecondaryOptionsState
import app.directory2.UserActionArguments
import app.presence.avatar.AvatarWithPresenceModel
import app.roster.search4.RosterScope
import com.syvario.uc.R
import com.syvario.uc.directory.DirectoryDataTypes
import com.syvario.uc.ui.DirectoryModel
import com.syvario.uc.ui.widget.TextView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Provider

/**
 * The directory list's staff and patient entries (app.directory.ui.DirectoryFragment), built by [StaffRowFactory]:
 * a staff entry is the staff row whose views ContactBinder sets and whose taps and action bar its own
 * DirectoryPresenter runs; a patient entry shows its name and location, and a tap on one without a
 * conversation hands it to the list (PatientBinder).
 */
object StaffRows {

  val kinds: List<RowKind<*, *, *>> = listOf(
      RowKind.of<DirectoryModel.StaffViewModel, StaffRowFactory, DirectoryViewHolder2>(R.layout.directory__staff_item,
          { factory, view -> factory.create(view) }, { holder, item -> holder.binder.onResult(item) }),
      RowKind.of<DirectoryModel.PatientViewModel, StaffRowFactory, BinderViewHolder>(R.layout.directory__item,
          { factory, view -> factory.createPatient(view) }, ::bindPatient))

  fun bindPatient(holder: BinderViewHolder, item: DirectoryModel.PatientViewModel) {
    holder.containerView.findViewById<TextView>(R.id.contact_name).text = item.fullName
    holder.containerView.findViewById<TextView>(R.id.body1).text = item.location ?: item.roomNumber
    holder.binder.onResult(item)
  }
}

/**
 * Builds the staff and patient row holders of a directory list from its [dependencies] (what the rows' presenters
 * work with) for the list's data type and action arguments, as AutoFactory generates it; each staff row gets its own
 * DirectoryPresenter.
 */
class StaffRowFactory(
    private val dependencies: Provider<DirectoryViewDependencies>,
    private val secondaryOptions: Provider<SecondaryOptionsState>,
    private val snackbarService: Provider<SnackbarService>,
    private val disposables: Provider<CompositeDisposable>,
    private val dataType: Provider<DirectoryDataTypes>,
    private val arguments: Provider<UserActionArguments>) {

  fun create(containerView: View): DirectoryViewHolder2 {
    val d = dependencies.get()
    val presenter = DirectoryPresenter(d.directoryActionHandler, d.connectionStatusService, d.favoriteService, d.coverageRequestHandler,
        d.roomIdGenerator, d.spinnerService, disposables.get(), d.directoryMultiSelectRepository, d.callModeStatusListener,
        secondaryOptions.get(), d.rosterSearcher, d.analytics, d.groupMembershipHandler, d.searchFocuser, d.modelConverter,
        d.groupSelectionManager, d.dialerHandler, d.navigationService, snackbarService.get(), d.conversationService,
        d.conversationRepository, d.currentConversationService, d.xmppServiceConnection, d.log)
    val binder = ContactBinder(containerView, presenter, dataType.get(), arguments.get(), d.vinaSnackbar, d.vinaPopupWindowFactory,
        snackbarService.get())
    return DirectoryViewHolder2(containerView, Callback { item -> binder.onResult(item); show(binder, item, d) })
  }

  fun createPatient(containerView: View): BinderViewHolder {
    @Suppress("UNCHECKED_CAST")
    val binder = PatientBinder(containerView, RosterScope.PATIENT, dependencies.get().rosterSearcher) as Callback<DirectoryModel.PatientViewModel>
    return BinderViewHolder(containerView, CompositeBinder(binder))
  }

  /** The entry's name, detail lines, avatar (or its icon), actions, check box, and enabled and connection states. */
  private fun show(binder: ContactBinder, item: DirectoryModel.StaffViewModel, d: DirectoryViewDependencies) {
    binder.setNameText(item.displayName.ifEmpty { item.fullName }, (binder.findViewCached(R.id.contact_name) as TextView).textSize.toInt())
    binder.setSubhead1Text(item.subhead1)
    binder.setSubhead1Visible(item.subhead1 != null)
    binder.setSubhead2Text(item.subhead2)
    binder.setSubhead2Visible(item.subhead2 != null)
    binder.bindAvatar(if (item.icon == null) AvatarWithPresenceModel(d.avatarUriUtils.getAvatarUri(item.id, item.fullName), item.presence,
        item.showPresenceCheckMark) else null)
    binder.setIconResource(item.icon)
    binder.setSupportedActions2(item.directoryActions.toMutableList())
    binder.setCheckboxVisible(d.directoryMultiSelectRepository.matchesType(item.entryType))
    binder.setChecked(item.isMultiselected)
    binder.setSelectable(!item.isMultiselectDisabled)
    binder.setEnabledState(item.enabled)
    binder.bindConnectionState(item.connectionState)
  }
}
