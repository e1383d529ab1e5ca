/*
 * Shows a placement according to its item. A data item runs a one-shot RxJava pipeline that builds
 * template view models and hands the first event template's action to the handler, while an error
 * item or a missing item shows a toast. Only one pipeline at a time is kept live, held in
 * subscription.
 */
package app.placements

import app.directory.subheader.SubheaderStateStore
import app.event.templates.ActionRouter
import app.event.templates.TemplateListMapper
import app.connectivity.ConnectionStateSource
import app.log.Logger2
import app.ui.common.ToastNotifier
import app.chat.muc.ConversationContextRepository
import app.directory.roster.model.PatientSearchItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

class PlacementsNavigator(
  private val connectionStatusService: ConnectionStateSource,
  val eventTemplateToViewModelMapper: TemplateListMapper,
  val subheaderRepository: SubheaderStateStore,
  val log: Logger2,
  val placementItemsMap: PlacementItemsMap,
  val handler: ActionRouter,
  val toastDialog: ToastNotifier,
  val conversationContextRepository: ConversationContextRepository
) {
  // Subscription of the placement currently being shown
  var subscription: Disposable = Disposable.empty()

  fun showPlacement(placement: Placement, item: PlacementItem?, itemId: String? = null, patient: PatientSearchItem? = null) {
    log.info("PlacementsNavigatorService", "Placement = $placement")
    when (item) {
      is PlacementDataItem -> {
        // Disposing first cancels any earlier pipeline, so only the latest placement's action is
        // dispatched.
        subscription.dispose()
        // combineLatest waits until both the connection state and the subheader states have
        // emitted. The first take(1) keeps only the first combined result, and the second keeps
        // only the first event template item.
        subscription = Observable.combineLatest(
                connectionStatusService
                    .observeState()
                    .distinctUntilChanged(),
                subheaderRepository.states,
                PlacementCombiner(this, itemId, patient, item))
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete(DisposeAction(this))
            .flatMapIterable(ToListFunction)
            .filter(EventTemplateFilter)
            .map(EventTemplateCast)
            .take(1)
            .subscribe(PlacementSelectionConsumer(this), PlacementErrorLogger(this))
      }
      is PlacementErrorItem -> {
        toastDialog.showToast(item.error)
      }
      else -> {
        // Other item types are ignored without a toast while the placement map has entries, and a
        // null item always shows the toast.
        if (item == null || placementItemsMap.itemsByPlacement.size == 0) {
          toastDialog.showToast("No Placement Data Available")
        }
      }
    }
  }
}
