/*
 * Implements the details loader for each tab type. Refresh signals are merged with a connection
 * stream that emits only while XMPP is connected, and the merged stream is throttled to one per
 * second. It is then switchMapped to a tab-specific loader, so each new signal replaces the
 * previous load. INFO also reloads on subheader changes, while CARE_TEAM and CONVERSATIONS map
 * their results into list view models.
 */
package app.patient.workspace

import app.chat.ChatInfoListBuilder
import app.apps.ChatInfoAppsSource
import app.chat.info2.ChatInfoSource
import app.chat.info2.Result
import app.connectivity.ConnectionStateSource
import app.directory.subheader.SubheaderStateStore
import app.settings.SettingsStore
import app.placements.PlacementItemsMap
import app.util.rx.throttleRefresh
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables
import java.util.concurrent.TimeUnit

class PatientDetailsModel(internal val appsService: ChatInfoAppsSource,
                          internal val detailService: ChatInfoSource,
                          internal val eventHistoryService: PatientInboxStream,
                          val rosterService: RosterDependencies,
                          private val patientDetailsArguments: PatientDetailsArguments,
                          private val connectionStatusService: ConnectionStateSource,
                          internal val subheaderRepository: SubheaderStateStore,
                          internal val configurationRepository: SettingsStore,
                          private val placementItemsMap: PlacementItemsMap,
                          private val collapsibleViewModelMapper: ChatInfoListBuilder) : PatientDetailsLoader {

  override fun load(refreshIntent: Observable<Boolean>, type: PatientTabType): Observable<PatientDetailsViewModel> {
    val rosterItem = patientDetailsArguments.patientSearchItem
    return when (type) {
      // Once both connection state and subheaders have emitted, any later change in either also
      // triggers a reload.
      PatientTabType.INFO -> refreshIntent.mergeWith(Observables.combineLatest(connectionStatusObservable(), subheaderRepository.subheaders).map(AlwaysTrueMapper))
        .throttleRefresh(1, TimeUnit.SECONDS, true)
        .switchMap(PatientDetailsStateMapper(this, rosterItem))
      PatientTabType.CARE_TEAM -> {
        // The JID must be present; a null JID throws here as soon as the care-team tab loads.
        val jid = rosterItem.jid!!
        val patientId = rosterItem.patientId
        refreshIntent.mergeWith(connectionStatusObservable())
          .throttleRefresh(1, TimeUnit.SECONDS, true)
          .switchMap(CareTeamLoader(this, jid, patientId))
          .map(CareTeamMapper(this))
      }
      PatientTabType.CONVERSATIONS -> {
        val owner = rosterItem.owner
        refreshIntent.mergeWith(connectionStatusObservable())
          .throttleRefresh(1, TimeUnit.SECONDS, true)
          .switchMap(ConnectedSearchFunction<Any, Any>(this, owner))
          .map(HistoryStateMapper(this))
      }
    }
  }

  /**
   * Emits only true values, so disconnects never trigger a reload.
   */
  private fun connectionStatusObservable() = connectionStatusService.observeState()
    .map { it.isXmppConnected }
    .filter { it }

  companion object {
    /**
     * Returns the value of a Success result and null for any other result.
     */
    fun unwrapCareTeam(model: PatientDetailsModel, careTeam: Result<*>): Any? = (careTeam as? Result.Success<*>)?.value
  }
}
