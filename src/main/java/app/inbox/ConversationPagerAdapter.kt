/*
 * Supplies the inbox view pager with one page per entry in conversations, a list that callers
 * replace to change the tabs. getItem maps each tab's RibbonViewType to a lazily created fragment,
 * so each type gets one fragment instance that is reused for the adapter's lifetime. Because
 * getItemPosition returns POSITION_NONE, the pager treats every page as stale and asks for all of
 * them again after notifyDataSetChanged.
 */
package app.inbox

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.directory3.DirectoryFragment2
import app.search.v2.factory.ArchiveOverviewFragment
import androidx.fragment.app.FragmentStatePagerAdapter

internal class ConversationPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Each fragment is created on the first getItem call for its type and then reused.
     */
    private val inboxFragment by lazy(InboxFragmentSupplier)
    private val normalFragment by lazy(TabFragmentSupplier(1))

    private val patientFragment by lazy(TabFragmentSupplier(2))
    private val adHocFragment by lazy(TabFragmentSupplier(0))
    private val archiveFragment by lazy(ArchiveFragmentSupplier)

    var conversations: List<InboxRibbonPagerModel> = listOf()

    override fun getCount() : Int {
        return conversations.size
    }

    override fun getPageTitle(position: Int) : CharSequence {
        // An out-of-range position yields an empty title rather than throwing.
        return conversations.getOrNull(position)?.title ?: ""
    }

    override fun getItem(position: Int): Fragment {
        // A missing position falls back to HOME, so with three tabs getItem(5) returns the inbox
        // fragment instead of failing.
        return when (conversations.getOrNull( position )?.type ?: RibbonViewType.HOME) {
            RibbonViewType.MY_PATIENTS -> normalFragment
            RibbonViewType.PATIENT_LINKED -> patientFragment
            RibbonViewType.ADHOC -> adHocFragment
            RibbonViewType.HOME -> inboxFragment
            RibbonViewType.ARCHIVE -> archiveFragment
        }
    }

    /**
     * POSITION_NONE marks every existing page as stale, so replacing conversations and calling
     * notifyDataSetChanged rebuilds all pages.
     */
    override fun getItemPosition(fragment: Any): Int {
        return POSITION_NONE
    }

    fun getTab( position: Int) : InboxRibbonPagerModel? {
        return conversations.getOrNull( position )
    }

    internal object ArchiveFragmentSupplier : Function0<ArchiveOverviewFragment> {
        override fun invoke(): ArchiveOverviewFragment {
            return ArchiveOverviewFragment()
        }

    }

    internal object InboxFragmentSupplier : Function0<DirectoryFragment2> {
        override fun invoke(): DirectoryFragment2 {
            return DirectoryFragment2.newInstance()
        }

    }

    /**
     * Tab 0 selects ADHOC, 1 NORMAL and 2 PATIENT_LINKED; any other number throws when the
     * fragment is first requested.
     */
    internal class TabFragmentSupplier(private val tab: Int) : Function0<InboxFragment> {
        override fun invoke(): InboxFragment = when (tab) {
            0 -> InboxFragment.newInstance(InboxType.ADHOC)
            1 -> InboxFragment.newInstance(InboxType.NORMAL)
            2 -> InboxFragment.newInstance(InboxType.PATIENT_LINKED)
            else -> throw NullPointerException()
        }

    }

}
