/*
 * Checks the child XML of RosterSearchRequestIq, whose first argument chooses between a flag-only
 * assignments query and a term query with an optional unit. It also parses a sample answer with
 * RosterSearchParser from a parser positioned by parserAt.
 */
package app.roster.search.iq

import app.connection.parserAt
import app.roster.search5.RosterSearchParser
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The assignable-search request: either the assignments flag alone, or term and optional unit; and its answer, whose
 * items are all read, whatever their type or layout.
 */
class RosterSearchRequestIqTest {

    @Test
    fun assignmentSearchSendsOnlyTheFlag() {
        // With the flag set to true, term and unit are left out whatever their values.
        val iq = RosterSearchRequestIq(true, "ignored", "ignored")
        assertEquals(
            "<query xmlns=\"syvario:iq:assignable-search\" assignments=\"true\"/>",
            iq.childElementXML
        )
    }

    @Test
    fun termSearchSendsAnEmptyTermForNullAndLeavesOutAMissingUnit() {
        // A null term is written as term="", while a null unit drops the unit attribute
        // altogether.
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

    @Test
    fun everyItemOfTheAnswerIsReadPastAUnitAndAnUntypedItem() {
        // The three items differ in type (unit, none, patient) and in their child elements, yet
        // each must still give one entry, in document order.
        val answer = RosterSearchParser().parseIQ(parserAt("""
            <query xmlns='syvario:iq:assignable-search'>
              <item jid='ward-7b@example.org' name='Ward 7B' type='unit'>
                <orgunit>Surgery</orgunit>
              </item>
              <item jid='desk@example.org' name='Front desk'/>
              <item jid='p40917@patients.example.org' name='Okonkwo, Adaeze' type='patient'><mrn>MRN-40917</mrn></item>
            </query>""".trimIndent())) as RosterSearchResponse
        assertEquals(listOf("Ward 7B", "Front desk", "Okonkwo, Adaeze"), answer.response.map { it.fullName })
        assertEquals("MRN-40917", answer.response[2].medicalRecordNumber)
    }
}
