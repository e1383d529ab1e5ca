/*
 * Drives a "my groups" screen: it loads the user's groups, shows them through the view, and
 * removes the selected ones. start() chains refresh triggers and connection state into group
 * queries on the handler, then joins each result with the selection streams to build view models
 * and set menu state. onRemoveClicked sends a leave request for the selected keys, shows one error
 * dialog per error type, and pushes refreshRelay so the list reloads. groupNames is filled by the
 * list pipeline and read when naming groups in error messages. start() pushes a selection snapshot
 * and stop() pops it; both clear the shared disposables.
 */
package app.di.core.providers

import app.ui.Analytics
import app.connectivity.ConnectedStatus
import app.connectivity.ConnectionStateSource
import app.directory.ui.SelectionState
import app.di.core.MyGroupsHandler
import app.groups.model.MembershipError
import app.groups.model.MembershipErrorType
import app.groups.model.MembershipResult
import app.groups.net.MyGroupsRequestIQ
import app.log.Logger2
import app.chat.info.DirectoryItemViewModel
import app.ui.common.FragmentDialogHelper
import app.roster.search.EntryType
import com.syvario.uc.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class MyGroupsPresenter(
    private val view: MyGroupsView,
    private val handler: MyGroupsHandler,
    internal val resources: GroupErrorMessages,
    private val viewModelMapper: MyGroupsDependencies,
    private val connectionStatusService: ConnectionStateSource,
    private val multiSelectRepository: SelectionState,
    private val simpleDialogService: FragmentDialogHelper,
    private val analytics: Analytics,
    private val log: Logger2
) : MyGroupsPresenter2 {
    private val disposables = CompositeDisposable()
    /**
     * Pushed after each removal attempt. AlwaysTrueMapper turns every value into true, so only the
     * emission itself matters.
     */
    private val refreshRelay = io.reactivex.rxjava3.subjects.PublishSubject.create<Int>()
    /**
     * Maps group id to the subhead shown in the list. Entries are only added or overwritten, never
     * removed, so names from earlier loads stay available for error messages.
     */
    internal val groupNames = hashMapOf<String, String>()

    override fun onUpClicked() {
        analytics.logEvent("CancelMyGroupView")
        // While selection mode is on, Up clears the selection instead of closing the screen.
        if (multiSelectRepository.enabled) {
            multiSelectRepository.clear()
        } else {
            view.finish()
        }
    }

    override fun onRemoveClicked() {
        analytics.logEvent("RemoveMyGroupView")
        // Only the keys of the selection are sent, and the handler strips each one to its bare id.
        val request = handler.queryGroups(multiSelectRepository.groupCollection.keys)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The selection is cleared and a refresh is pushed whether the request succeeds or fails;
        // errors are then turned into MembershipResult.Empty.
        val result = request.doOnEvent(
            io.reactivex.rxjava3.functions.BiConsumer<MembershipResult, Throwable> { _, _ ->
                multiSelectRepository.clear()
                refreshRelay.onNext(kotlin.random.Random.nextInt())
            }).onErrorReturn(ErrorResultMapper).doOnError(
            Consumer<Throwable> {
                log.debug(TAG, "Error", it)
            }
        )
        val observer = result.subscribe(Consumer<MembershipResult> {
            if (it is MembershipResult.Values &&
                it.errors.isNotEmpty()
            ) {
                // Errors are grouped by type in declared order, so there is at most one dialog per
                // type. A type with no errors gives an empty join, which takeIf turns into null,
                // and no dialog is shown for it.
                for (item in MembershipErrorType.values()) {
                    val errors = mutableListOf<MembershipError>()
                    for (error in it.errors) {
                        if (error.type == item) {
                            errors.add(error)
                        }
                    }

                    // An unknown id falls back to the raw groupUid: with "g1" known as "Sales" and
                    // "g2" unknown, the result is "Sales, g2".
                    val names = errors.joinToString(", ") { errorItem ->
                        groupNames[errorItem.groupUid] ?: errorItem.groupUid
                    }.takeIf { joined -> joined.isNotEmpty() }

                    if (names != null) {
                        // Messages longer than 200 characters are cut to 200 characters plus
                        // "...", so a 250-character message becomes 203 characters long.
                        val errorMessage = when (item) {
                            MembershipErrorType.PERMISSION_VIOLATION -> resources.removingPermissionsError(names)
                            MembershipErrorType.NOT_A_MEMBER -> resources.removingMembershipError(names)
                            MembershipErrorType.GENERAL_ERROR -> resources.removingFromGroupError(names)
                        }.let { error ->
                            if (error.length > 200) {
                                "${error.substring(0, 200)}..."
                            } else {
                                error
                            }
                        }
                        simpleDialogService.showMessageDialog(
                            resources.resources.getString(R.string.my_groups_error_title),
                            errorMessage
                        )
                    }
                }
            } else if (it is MembershipResult.Empty) {
                // Empty stands for a failed request or a reply that is not RESULT. A Values result
                // with no errors shows no dialog.
                simpleDialogService.showMessageDialog(
                    resources.resources.getString(R.string.my_groups_error_title),
                    resources.resources.getString(R.string.my_groups_error_removing_from_groups)
                )
            }
        }, Consumer<Throwable> {
            log.debug(TAG, "Error", it)
        })
        // Because it is held in disposables, a later start() or stop() cancels a removal that is
        // still pending, and with it the dialog.
        disposables.add(observer)
    }

    override fun onEditClicked() {
        analytics.logEvent("EditMyGroupView")
        multiSelectRepository.setEnabled(true)
    }

    override fun start() {
        // A loading placeholder is shown until the first query result is mapped.
        view.showModel(MyGroupsViewModel(
            items = listOf(),
            errorMessage = resources.resources.getString(R.string.my_groups_loading)
        ))

        // Pairs with popSnapshot in stop().
        multiSelectRepository.pushSnapshot(
            this,
            listOf(EntryType.GROUP)
        )

        // Clearing first keeps repeated start() calls from stacking subscriptions.
        disposables.clear()
        // The merged true lets combineLatest fire before any real status arrives. The remove
        // button tracks every change, but only true passes the filter. For example, true, true,
        // false, true becomes true, false, true after distinctUntilChanged, so reloads happen at
        // start and on reconnect but not on disconnect.
        val connectionObservable = connectionStatusService.observeState().map(StatusValueMapper)
                .mergeWith(Observable.just(true))
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .doOnNext(Consumer<Boolean> { connected ->
                    view.setRemoveEnabled(!multiSelectRepository.isEmpty() && connected)
                })
            .filter(TrueFilter)
        // Pull-to-refresh and post-removal pushes are merged, so either one triggers a reload.
        val refreshObservable = view.refreshes().mergeWith(refreshRelay.map(AlwaysTrueMapper))
        // A reload happens for each pull-to-refresh, each refresh after a removal, and each
        // reconnect, once both sources have emitted; switchMap drops a query that is still running when a
        // newer trigger arrives.
        val searchObservable = Observable.combineLatest(
            refreshObservable,
            connectionObservable,
            StatusCombiner
        ).doOnEach {
            // doOnEach also runs on error or completion of the combined trigger.
            view.showRefreshing(true)
        }.switchMap {
            handler.sendRequest(MyGroupsRequestIQ.MyGroupsGetRequestIQ(handler.extensionNamespace)).toObservable()
        }
        // TripleCombiner keeps only the query result. A change in selection mode or count re-maps
        // the last result, which refreshes the menu state without querying again, and nothing is
        // emitted until all three sources have emitted once.
        val viewModelObservable =
            Observable.combineLatest(
                searchObservable,
                multiSelectRepository.enabledStream,
                multiSelectRepository.countStream,
                TripleCombiner
            ).observeOn(AndroidSchedulers.mainThread()).map(
            Function<MembershipResult, MyGroupsViewModel> {
                viewModelMapper.map(it)
            }
        ).doOnEach {
            view.showRefreshing(false)
        }.doOnError(Consumer<Throwable> {
            view.showRefreshing(false)
            log.debug(TAG, "Error", it)
        })

        val onNext = Consumer<MyGroupsViewModel> {
            // Only DirectoryItemViewModel items add names, keyed by id with the subhead as the
            // name.
            groupNames += it.items.filterIsInstance(DirectoryItemViewModel::class.java).map { item ->
                item.id to item.subhead
            }

            view.setEditVisible(!multiSelectRepository.enabled && it.items.isNotEmpty())
            view.setMenuTitle(
                if (multiSelectRepository.isEmpty()) {
                    resources.resources.getString(R.string.my_groups_remove)
                } else {
                    resources.resources.getString(
                        R.string.my_groups_remove_count,
                        multiSelectRepository.groupCollection.keys.size
                    )
                }
            )
            view.setRemoveVisible(
                multiSelectRepository.enabled &&
                    it.items.isNotEmpty()
            )
            // This reads the current connection state directly, not the value carried by the
            // stream.
            view.setRemoveEnabled(
                !multiSelectRepository.isEmpty() &&
                    connectionStatusService.isConnected()
            )
            view.showModel(it)
        }
        val onError = Consumer<Throwable> {
            log.debug(TAG, "Error", it)
        }
        // After an error the stream ends with one "unable to list" model, so nothing reloads until
        // start() is called again.
        val observer = viewModelObservable.onErrorReturn(Function<Throwable, MyGroupsViewModel> {
            MyGroupsViewModel(
                items = listOf(),
                errorMessage = resources.resources.getString(R.string.my_groups_unable_to_list_groups)
            )
        }).subscribe(onNext, onError)
        disposables.add(observer)
    }

    override fun stop() {
        multiSelectRepository.popSnapshot(this)
        // The snapshot is popped before the subscriptions are cancelled.
        disposables.clear()
    }

    private companion object {
        const val TAG = "MyGroupsPresenter"

        val AlwaysTrueMapper = Function<Int, Boolean> { true }
        val StatusValueMapper = Function<ConnectedStatus, Boolean> {
            it.isXmppConnected
        }
        val TrueFilter = Predicate<Boolean> { it }
        /**
         * Both values are discarded; the combined emission only signals that a reload is due.
         */
        val StatusCombiner = BiFunction<Boolean, Boolean, String> { _, _ -> "" }
        val TripleCombiner = Function3<MembershipResult, Boolean, Int, MembershipResult> { t, _, _ -> t }
        val ErrorResultMapper = Function<Throwable, MembershipResult> { MembershipResult.Empty }
    }
}
