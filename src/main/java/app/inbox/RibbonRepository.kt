package app.inbox

import app.inbox.settab.TabSide
import app.settings.InboxTabProvider
import io.reactivex.rxjava3.core.Observable

/**
 * Maps inbox modes to ribbon view types.
 */
class RibbonRepository(
    private val getTabTypeOrDefault: InboxTabProvider,
    val conversationUiHelper: ConversationUiHelper
) {

    /**
     * The when has no else, so adding an InboxMode value fails to compile until it is mapped here.
     * HOME is never produced.
     */
    fun toRibbonViewType(mode: InboxMode) = when (mode) {
        InboxMode.ARCHIVE -> RibbonViewType.ARCHIVE
        InboxMode.PATIENT_LINKED -> RibbonViewType.PATIENT_LINKED
        InboxMode.MY_PATIENTS -> RibbonViewType.MY_PATIENTS
        InboxMode.ADHOC -> RibbonViewType.ADHOC
    }

    /**
     * The ribbon's pages: the left tab, HOME and the right tab, with their titles, again whenever
     * either side's tab changes.
     */
    fun observeItems(): Observable<List<InboxRibbonPagerModel>> =
        Observable.combineLatest(getTabTypeOrDefault.getInboxTabs(TabSide.LEFT), getTabTypeOrDefault.getInboxTabs(TabSide.RIGHT),
            RibbonTabCombiner(this))
            .map(RibbonViewTypeMapper(this))
}
