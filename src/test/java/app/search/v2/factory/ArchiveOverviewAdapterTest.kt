package app.search.v2.factory

import android.view.View
import android.widget.FrameLayout
import app.chat.info.ActionHandler
import app.conversation.search.SearchCategory
import app.log.Slf4jLogger
import com.syvario.uc.R
import com.syvario.uc.ui.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Archive overview list: headers and category rows are shown, and a row click opens its category. */
@RunWith(RobolectricTestRunner::class)
class ArchiveOverviewAdapterTest {
    private val context = RuntimeEnvironment.getApplication().apply { setTheme(R.style.AppTheme) }
    private val handled = mutableListOf<SearchArchiveAction>()
    private val handler = object : ActionHandler<SearchArchiveAction> {
        override fun handle(action: SearchArchiveAction) {
            handled.add(action)
        }
    }
    private val adapter = ArchiveOverviewAdapter(SearchModule(), SearchFactoryHelper { handler }, Slf4jLogger())

    @Test
    fun bindsHeadersAndRowsAndOpensTheClickedCategory() {
        val action = SearchArchiveAction(SearchCategory.RECENT_READ, "Read")
        adapter.items.addAll(listOf(ArchiveItem.Header("Recent"), ArchiveItem.Item("Read", "3", true, null, action),
            ArchiveItem.Item("Unread", null, false, null, SearchArchiveAction(SearchCategory.RECENT_UNREAD, "Unread"))))
        val parent = FrameLayout(context)

        val header = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(header, 0)
        assertTrue(header is OverviewViewHolder.ContainerViewHolder)
        assertEquals("Recent", header.itemView.findViewById<TextView>(R.id.section_name).text.toString())

        val row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1))
        adapter.onBindViewHolder(row, 1)
        assertEquals("Read", row.itemView.findViewById<TextView>(R.id.archive_overview_title).text.toString())
        assertEquals(View.VISIBLE, row.itemView.findViewById<TextView>(R.id.archive_overview_count).visibility)
        row.itemView.findViewById<View>(R.id.archive_overview_item).performClick()
        assertEquals(listOf(action), handled)

        adapter.onBindViewHolder(row, 2)
        assertEquals(View.GONE, row.itemView.findViewById<TextView>(R.id.archive_overview_count).visibility)
    }
}
