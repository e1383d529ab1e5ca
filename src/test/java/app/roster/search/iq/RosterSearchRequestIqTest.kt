package app.roster.search.iq

import org.junit.Assert.assertEquals
import org.junit.Test

/** The assignable-search request: either the assignments flag alone, or term and optional unit. */
class RosterSearchRequestIqTest {

    @Test
    fun assignmentSearchSendsOnlyTheFlag() {
        val iq = RosterSearchRequestIq(true, "ignored", "ignored")
        assertEquals(
            "<query xmlns=\"syvario:iq:assignable-search\" assignments=\"true\"/>",
            iq.childElementXML
        )
    }

    @Test
    fun termSearchSendsAnEmptyTermForNullAndLeavesOutAMissingUnit() {
        assertEquals(
            "<query xmlns=\"syvario:iq:assignable-search\" term=\"\"/>",
            RosterSearchRequestIq(false, null, null).childElementXML
        )
    }

    @Test
    fun termAndUnitAreEscaped() {
        assertEquals(
            "<query xmlns=\"syvario:iq:assignable-search\" term=\"a&amp;b\" unit=\"4&lt;\"/>",
            RosterSearchRequestIq(false, "a&b", "4<").childElementXML
        )
    }
}
