/*
 * Builds global and patient search IQs directly and compares their child XML with exact strings,
 * so attribute order and the lack of whitespace both matter. It also checks the type of a results
 * IQ.
 */
package app.search.extension

import app.roster.search4.RosterCategoryType
import app.roster.search4.RosterFilterType
import org.jivesoftware.smack.packet.IQ
import org.junit.Assert.assertEquals
import org.junit.Test

/** Roster search IQs: the scope as the query type, escaped values, optional parts left out. */
class SearchQueryTest {

    @Test
    fun globalQueryCarriesTermFiltersAndCategories() {
        // The second argument is null and the expected XML has nothing for it; the < in the term
        // is written as &lt;.
        val query = GlobalSearchQuery("a<b", null,
                listOf(RosterFilterType.FILTER_TYPE_GROUP), listOf(RosterCategoryType.CATEGORY_TYPE_DEPARTMENT))
        assertEquals(
            "<query xmlns=\"extension:iq:search\" type=\"global\"><term>a&lt;b</term>" +
                "<filters><filter>${RosterFilterType.FILTER_TYPE_GROUP}</filter></filters>" +
                "<categorize><include>department</include></categorize></query>",
            query.childElementXML
        )
    }

    @Test
    fun patientQueryNamesThePatientAndLeavesEmptyPartsOut() {
        // The null middle argument adds nothing, so the query element is empty, and the & in the
        // patient value becomes &amp;.
        assertEquals(
            "<query xmlns=\"extension:iq:search\" type=\"patient\" name=\"ward\" patient=\"p&amp;1\"></query>",
            PatientSearchQuery("ward", null, "p&1").childElementXML
        )
    }

    @Test
    fun resultsAreAResultIq() {
        assertEquals(IQ.Type.RESULT, RosterSearchResults(false, true, emptyList()).type)
    }
}
