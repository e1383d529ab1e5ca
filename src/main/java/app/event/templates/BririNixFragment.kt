/*
 * Hosts one screen with a search field, a swipe-refresh layout and a list, and uses it for both
 * template search and group selection. onCreate reads the arguments and builds the dependency
 * component, the list adapter and the presenter. onViewCreated wires up the list and the search
 * field, and onResume and onPause start and stop the presenter. The presenter reads input through
 * observeViewState and observeTitle and sends output back through setLoading, setEmpty and
 * showItems. Whether groups or templates are listed depends only on whether the groups argument is
 * present.
 */
package app.event.templates

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.callstatus.BaseFragment
import app.chat.info.ActionFactory
import app.chat.info.ColorFactory
import app.chat.info.ConfigFactory
import app.chat.info.DataFactory
import app.chat.info.DialogFactory
import app.chat.info.DividerFactory
import app.chat.info.EmptyFactory
import app.chat.info.FooterFactory
import app.chat.info.FragmentModule
import app.chat.info.HeaderListAdapter
import app.chat.info.HintFactory
import app.chat.info.IconFactory
import app.chat.info.ItemFactory
import app.chat.info.ListFactory
import app.chat.info.RecyclerViewViewModel
import app.chat.info.LoadingFactory
import app.chat.info.NetworkFactory
import app.chat.info.ScreenFactory
import app.chat.info.SectionFactory
import app.chat.info.SessionFactory
import app.chat.info.SpacerFactory
import app.chat.info.StorageFactory
import app.chat.info.TextFactory
import app.chat.info.ThemeFactory
import app.chat.info.TitleFactory
import app.chat.info.ViewFactory
import app.coverage.CoverageRequestHandler
import app.coverage.PickerResources
import app.contact.binder.GroupMembershipHandler
import app.directory.patient.SearchModuleFactory as DirectoryViewDependencies
import app.directory2.DirectoryModelConverter
import app.directory2.DirectoryViewDependencies as SearchModuleFactory
import app.directory2.FavoriteService
import app.di.core.providers.GroupErrorMessages
import app.ui.Analytics
import app.ui.common.FragmentDialogHelper
import app.ui.common.SpacingItemDecoration
import app.ui.filters.WhitespaceInputFilter
import app.compose.args.SelectGroupArguments
import app.bririnix.BririNixFragmentBinding
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.widget.textChanges
import com.syvario.uc.R
import com.syvario.uc.service.search.RosterSearchItem
import com.syvario.uc.ui.view.ClearableEditText
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.core.Observable
import kotlinx.android.synthetic.main.event_templates_fragment.*

/**
 * Fragment that displays one of the following, depending on the data provided in arguments:
 * 1. Search UI with filtered list of event templates
 * 2. Group Event UI with list of user's groups
 */
class BririNixFragment : BaseFragment(), TemplateView,
        ClearableEditText.EventHandler {
    // Set inside the initializeOrFinish callback; if that callback never runs it stays null, and
    // onResume and onPause then do nothing.
    private var presenter: TemplateActionListener? = null
    // Created once in onCreate and kept when the view is recreated; onDestroyView only detaches it
    // from the RecyclerView, and onViewCreated attaches it again.
    private var adapter: HeaderListAdapter? = null
    // Null until onCreate finishes initialization, so search-field events that arrive earlier are
    // not logged.
    private var analyticsHandler: Analytics? = null

    // Emits once per swipe-to-refresh gesture. RxBinding produces an RxJava 2 stream, so it is
    // bridged to RxJava 3 for the presenter. The presenter uses it to refresh the group list, and
    // observeTitle reuses it to repeat the current search.
    override fun observeViewState(): Observable<*> =
            RxJavaBridge.toV3Observable(event_templates_swipe_refresh_layout.refreshes())

    // Receives search-field events because onViewCreated registers this fragment as the field's
    // delegate; other event kinds are ignored.
    override fun onEvent(event: ClearableEditText.Event) {
        if (event == ClearableEditText.Event.GET_FOCUS_EVENT) {
            analyticsHandler?.logEvent("SearchStart")
        } else if (event == ClearableEditText.Event.CLEAR_SEARCH_TEXT_EVENT) {
            analyticsHandler?.logEvent("SearchCanceled")
        }
    }

    override fun setLoading(refreshing: Boolean) {
        // Posted to the view's queue so the change runs on the main thread. Nothing is posted when
        // there is no view, and the safe call on the layout covers a view destroyed before the
        // post runs.
        view?.post { event_templates_swipe_refresh_layout?.isRefreshing = refreshing }
    }

    // The presenter passes true when no groups argument was given, so the search field is shown in
    // template search mode and hidden in group mode.
    override fun setEmpty(isEmpty: Boolean) {
        event_templates_search_layout.isVisible = isEmpty
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing category, or one that is not a ContextKind, falls back to NO_CONTEXT. A
        // missing groups argument leaves groups null, which makes the presenter run template
        // search instead of the group list.
        initializeOrFinish { appComponent ->
            val templatesArguments = BririNixArguments(
                    arguments?.getSerializable(EXTRA_TEMPLATE_CATEGORY) as? ContextKind
                            ?: ContextKind.NO_CONTEXT,
                    arguments?.getParcelable<SelectGroupArguments>(EXTRA_GROUPS)?.groups,
                    arguments?.getParcelable<RosterSearchItem>(EXTRA_RELATED_ALERT)
            )
            // The binding receives this fragment and the parsed arguments, so the presenter
            // obtained below is built for this screen's mode.
            val components: ScreenComponent = appComponent.createStatusObserver(
                    FragmentModule(this),
                    BririNixFragmentBinding(this, templatesArguments))
            // Built before any view exists and only attached in onViewCreated; some constructor
            // arguments are component members passed as they are, others are values read with
            // get() at this point.
            adapter = HeaderListAdapter(
                    DialogFactory(components.appAccountManager,
                            components.appAccountStore,
                            components.appConnectionProvider,
                            components.appActivityProvider,
                            components.appContextProvider,
                            components.appAnalytics,
                            components.appCallEventBus,
                            components.appExtraLogger),
                    ViewFactory(components.appAccountManager),
                    DividerFactory(),
                    ColorFactory(components.appNamePickerView),
                    ConfigFactory(components.appThemeController),
                    LoadingFactory(),
                    ScreenFactory(components.appValidator,
                            components.appSettingsManager,
                            components.appPositionView,
                            components.appConditionsView),
                    EmptyFactory(),
                    TextFactory(components.appLogger),
                    TitleFactory(components.appLogger),
                    ListFactory(components.appLogger),
                    IconFactory(components.appLogger),
                    DataFactory(components.appLogger),
                    ThemeFactory(components.appLogger),
                    SessionFactory(components.appLogger),
                    StorageFactory(components.appLogger),
                    ItemFactory(components.appTab4Interface),
                    FooterFactory(),
                    NetworkFactory(components.appConnectionProvider,
                            components.appSettingsId),
                    SearchModuleFactory(components.appPositionObserver.get(),
                            components.appGroupStore.get(),
                            components.appGroupState.get(),
                            DirectoryViewDependencies(components.appTextAnalytics,
                                    components.appTextFieldState,
                                    components.appAnalytics,
                                    components.appAppFeatures,
                                    components.appSearchRequestEvent,
                                    components.appDragObserver,
                                    components.appNetworkInfo,
                                    components.appTabChangeObserver,
                                    components.appSearchHostFragment),
                            components.appRegistrationController.get(),
                            FavoriteService(components.appViewWriter.get(),
                                    components.appAnalytics.get()),
                            components.appCapacityManager.get(),
                            components.appPositionView.get(),
                            components.appSoundManager.get(),
                            CoverageRequestHandler(components.appUiScheduler,
                                    components.appTabStateObserver.get(),
                                    components.appGroupPatch.get(),
                                    components.appCallRouter.get(),
                                    PickerResources(components.appErrorEvent.get()),
                                    FragmentDialogHelper(components.appTextLengthValidator.get()),
                                    components.appAppFeatures.get(),
                                    components.appUserObserver.get(),
                                    components.appTab4Observer.get(),
                                    components.appSearchHostFragment.get()),
                            components.appTabChangeObserver.get(),
                            components.appDialPadController.get(),
                            GroupMembershipHandler(components.appCallLogController.get(),
                                    FragmentDialogHelper(components.appTextLengthValidator.get()),
                                    components.appDialPadController.get(),
                                    GroupErrorMessages(components.appErrorEvent.get()),
                                    components.appParserFactory.get(),
                                    components.appSearchHostFragment.get()),
                            components.appParserFactory.get(),
                            DirectoryModelConverter(),
                            components.appPositionUseCase.get(),
                            components.appDirectoryChip.get(),
                            components.appAppFeatures.get(),
                            components.appSearchHostFragment.get(),
                            components.appCategorySegmentedControl.get(),
                            components.appConditionsView.get(),
                            components.appTextFieldState.get(),
                            components.appAnalytics.get(),
                            components.appParticipantController.get(),
                            components.appDragObserver.get(),
                            components.appDirectoryPresenter.get(),
                            components.appViewWriter.get()),
                    SpacerFactory(),
                    SectionFactory(),
                    ActionFactory(components.appTab4Interface),
                    HintFactory(),
                    components.appToolbarDisplayContent.get(),
                    components.appToolbarPresentationModel.get(),
                    components.appSearchHostFragment.get())
            // Assigned after the adapter, so by the time onResume calls the presenter, the adapter
            // that showItems updates already exists.
            this.presenter = components.provideEventTemplatePresenter()
            this.analyticsHandler = components.appAnalytics.get()
        }
        // Runs whether or not initialization succeeded, hiding any keyboard still open when the
        // screen opens.
        softKeyboardService.hideKeyboard()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.event_templates_fragment, container, false)


    override fun onDestroyView() {
        // Detached before super so the RecyclerView drops its reference to the adapter, which
        // outlives the view through the field above.
        event_templates_recycler_view?.adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Disposes the presenter's subscriptions, so no view callbacks arrive while the fragment
        // is not resumed.
        presenter?.onSecondaryAction()
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the subscriptions each time the fragment resumes. The view already exists at
        // this point, which observeTitle needs because it reads the search field.
        presenter?.onPrimaryAction()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before onResume, so the list and the search field are ready when the presenter
        // subscribes.
        event_templates_recycler_view.layoutManager = LinearLayoutManager(context)
        event_templates_recycler_view.adapter = adapter
        event_templates_recycler_view.addItemDecoration(SpacingItemDecoration(context))
        // Applies the whitespace filter to everything typed into the search field; assigning the
        // array replaces any filters set in the layout.
        event_templates_search_text.filters = arrayOf<InputFilter>(WhitespaceInputFilter())

        // Hides the soft keyboard when the search field loses focus; gaining focus does not change
        // the keyboard here.
        event_templates_search_text.setOnFocusChangeListener { view, focused ->
            if (!focused) {
                CommonUtils.hideKeyboard(context, view)
            }
        }

        // Routes the field's focus and clear events to onEvent for analytics.
        event_templates_search_text.setEventHandlerDelegate(this)
    }

    // The text stream emits the current text on subscription and after each edit, and each refresh
    // gesture emits again. Both are mapped to the field's text at the moment of emission, so a
    // pull repeats the current search instead of passing on the gesture's value.
    override fun observeTitle(): Observable<CharSequence> {
        val refreshes = observeViewState()
        val text = RxJavaBridge.toV3Observable(event_templates_search_text.textChanges())
        return Observable.merge(text, refreshes)
                .map { event_templates_search_text.text }
    }

    override fun showItems(items: List<RecyclerViewViewModel>) {
        // Does nothing when the adapter was never created because initialization did not run.
        adapter?.update(items)
    }

    // Argument keys read in onCreate; the related alert is stored under the key "context".
    companion object {
        const val EXTRA_TEMPLATE_CATEGORY = "category"
        const val EXTRA_GROUPS = "groups"
        const val EXTRA_RELATED_ALERT = "context"
    }
}
