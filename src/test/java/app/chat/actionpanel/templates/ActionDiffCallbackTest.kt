/*
 * Builds an ActionDiffCallback from a two-row old list and a three-row new list, then checks its
 * sizes and its item and content comparisons by index.
 */
package app.chat.actionpanel.templates

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Template rows are the same item when their ids match, and need no rebind only when equal. */
class ActionDiffCallbackTest {

    /**
     * Every other field is fixed, so rows differ only by id and text.
     */
    private fun row(id: String, text: String) =
        TemplateViewModel(id, TemplateViewType.ITEM, text, EmptyAction, EmptyAction, true)

    @Test
    fun idsDecideTheItemAndEqualityDecidesTheContents() {
        val callback = ActionDiffCallback(
            listOf(row("1", "On my way"), row("2", "Call me")),
            listOf(row("1", "On my way"), row("2", "Call me back"), row("3", "Thanks")))
        assertEquals(2, callback.oldListSize)
        assertEquals(3, callback.newListSize)
        assertTrue(callback.areItemsTheSame(1, 1))
        // Row index 1 keeps id 2 but its text changes from Call me to Call me back.
        assertFalse(callback.areContentsTheSame(1, 1))
        assertTrue(callback.areContentsTheSame(0, 0))
        // Different ids at these positions, although both rows say On my way... no, old row 0 and
        // new row 1.
        assertFalse(callback.areItemsTheSame(0, 1))
    }
}
