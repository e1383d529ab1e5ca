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
import q1.a.h.c.a
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import q1.a.h.f.e.e.n0
import q1.a.h.f.e.e.r0

class MyGroupsPresenter(
    private val view: MyGroupsView,
    private val handler: MyGroupsHandler,
    private val resources: GroupErrorMessages,
    private val viewModelMapper: MyGroupsDependencies,
    private val connectionStatusService: ConnectionStateSource,
    private val multiSelectRepository: SelectionState,
    private val simpleDialogService: FragmentDialogHelper,
    private val analytics: Analytics,
    private val log: Logger2
) : MyGroupsPresenter2 {
    private val disposables = a()
    private val refreshRelay = io.reactivex.rxjava3.subjects.PublishSubject<Int>()
    private val groupNames = hashMapOf<String, String>()

    override fun onUpClicked() {
        analytics.logEvent("CancelMyGroupView")
        if (multiSelectRepository.isInSelectionMode()) {
            multiSelectRepository.clear()
        } else {
            view.finish()
        }
    }

    override fun onRemoveClicked() {
        analytics.logEvent("RemoveMyGroupView")
        val request = handler.queryGroups(multiSelectRepository.groupCollection.keys)
            .w(io.reactivex.rxjava3.schedulers.Schedulers.c)
        // The selection is cleared and a refresh is pushed whether the request succeeds or fails;
        // errors are then turned into MembershipResult.Empty.
        val result = q1.a.h.f.e.g.g(
            q1.a.h.f.e.g.h(request, io.reactivex.rxjava3.functions.BiConsumer<MembershipResult, Throwable> { _, _ ->
                multiSelectRepository.clear()
                refreshRelay.d(t1.o.c.b.b())
            }).s(ErrorResultMapper),
            Consumer<Throwable> {
                log.debug(TAG, "Error", it)
            }
        )
        val observer = q1.a.h.f.d.g(Consumer<MembershipResult> {
            if (it is MembershipResult.Values &&
                it.errors.isNotEmpty()
            ) {
                // Errors are grouped by type, and each type with at least one error gets its own
                // dialog, so one reply can open up to three dialogs.
                for (item in MembershipErrorType.values()) {
                    val errors = mutableListOf<MembershipError>()
                    for (error in it.errors) {
                        if (error.type == item) {
                            errors.add(error)
                        }
                    }

                    val names = errors.joinToString(", ") { errorItem ->
                        groupNames[errorItem.groupJid] ?: errorItem.groupJid
                    }.takeIf { joined -> joined.isNotEmpty() }

                    if (names != null) {
                        val errorMessage = when (item) {
                            MembershipErrorType.JOIN -> resources.joinErrorMessage(names)
                            MembershipErrorType.LEAVE -> resources.leaveErrorMessage(names)
                            MembershipErrorType.REMOVE -> resources.removeErrorMessage(names)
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
                simpleDialogService.showMessageDialog(
                    resources.resources.getString(R.string.my_groups_error_title),
                    resources.resources.getString(R.string.my_groups_error_removing_from_groups)
                )
            }
        }, Consumer<Throwable> {
            log.debug(TAG, "Error", it)
        })
        // The observer is also added to disposables so that stop() cancels a request that is still
        // in flight.
        result.d(observer)
        disposables.c(observer)
    }

    override fun onEditClicked() {
        analytics.logEvent("EditMyGroupView")
        multiSelectRepository.setEnabled(true)
    }

    override fun start() {
        view.showModel(MyGroupsViewModel(
            items = listOf(),
            errorMessage = resources.resources.getString(R.string.my_groups_loading)
        ))

        // Restricts the selection to group entries while this screen is shown; stop() pops the
        // snapshot again.
        multiSelectRepository.pushSnapshot(
            this,
            q1.a.h.k.a.J(EntryType.GROUP)
        )

        // Clears subscriptions from an earlier start() so a restart does not double them.
        disposables.d()
        // Connection state begins as connected, only changes are passed on, and the Remove button
        // is updated on each one. Only connected states get past TrueFilter, so a reload is
        // triggered only when the connection is up.
        val connectionObservable = q1.a.h.f.e.e.t(
            n0(connectionStatusService.observeState(), StatusValueMapper)
                .U(Observable.P(true))
                .V(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.a())
                .x()
                .z(Consumer<Boolean> { connected ->
                    view.setRemoveEnabled(!multiSelectRepository.isEmpty() && connected)
                }, q1.a.h.f.b.a.d, q1.a.h.f.b.a.c, q1.a.h.f.b.a.c),
            TrueFilter
        )
        val refreshObservable = view.refreshRequests().U(n0(refreshRelay, AlwaysTrueMapper))
        // A reload happens for each pull-to-refresh, each refresh after a removal, and each
        // reconnect, once both sources have emitted; i0 drops a query that is still running when a
        // newer trigger arrives.
        val searchObservable = Observable.l(
            refreshObservable,
            connectionObservable,
            StatusCombiner
        ).y {
            view.showRefreshing(true)
        }.i0 {
            handler.sendRequest(MyGroupsRequestIQ.MyGroupsGetRequestIQ(handler.extensionNamespace)).D()
        }
        val viewModelObservable = n0(
            Observable.k(
                searchObservable,
                multiSelectRepository.selectionModeChanges(),
                multiSelectRepository.selectionCountChanges(),
                TripleCombiner
            ).V(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.a()),
            Function<MembershipResult, MyGroupsViewModel> {
                viewModelMapper.map(it)
            }
        ).y {
            view.showRefreshing(false)
        }.z(q1.a.h.f.b.a.d, Consumer<Throwable> {
            view.showRefreshing(false)
            log.debug(TAG, "Error", it)
        }, q1.a.h.f.b.a.c, q1.a.h.f.b.a.c)

        val observer = q1.a.h.f.d.k(Consumer<MyGroupsViewModel> {
            // Names are only added, never removed, so later error dialogs can show titles for
            // groups that have since been left.
            groupNames += it.items.filterIsInstance(DirectoryItemViewModel::class.java).map { item ->
                item.id to item.title
            }

            view.setEditVisible(!multiSelectRepository.isInSelectionMode() && it.items.isNotEmpty())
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
                multiSelectRepository.isInSelectionMode() &&
                    it.items.isNotEmpty()
            )
            view.setRemoveEnabled(
                !multiSelectRepository.isEmpty() &&
                    connectionStatusService.isConnected()
            )
            view.showModel(it)
        }, Consumer<Throwable> {
            log.debug(TAG, "Error", it)
        }, q1.a.h.f.b.a.c, q1.a.h.f.b.a.d)
        // An error in the chain is replaced by an empty model with the "unable to list" message.
        viewModelObservable.e(r0.a(observer, Function<Throwable, MyGroupsViewModel> {
            MyGroupsViewModel(
                items = listOf(),
                errorMessage = resources.resources.getString(R.string.my_groups_unable_to_list_groups)
            )
        }))
        disposables.c(observer)
    }

    override fun stop() {
        multiSelectRepository.popSnapshot(this)
        disposables.d()
    }

    private companion object {
        const val TAG = "MyGroupsPresenter"

        /**
         * The refresh value itself is ignored; only the event counts.
         */
        val AlwaysTrueMapper = Function<Int, Boolean> { true }
        val StatusValueMapper = Function<ConnectedStatus, Boolean> {
            it.isXmppConnected()
        }
        val TrueFilter = Predicate<Boolean> { it }
        /**
         * The combined value is never used; it only marks that a reload should happen.
         */
        val StatusCombiner = BiFunction<Boolean, Boolean, String> { _, _ -> "" }
        val TripleCombiner = Function3<MembershipResult, Boolean, Int, MembershipResult> { t, _, _ -> t }
        val ErrorResultMapper = Function<Throwable, MembershipResult> { MembershipResult.Empty }
    }
}
