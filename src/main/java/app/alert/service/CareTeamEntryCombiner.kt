package app.alert.service

import app.alerts.Alert
import app.alerts.CareTeamEntry
import app.alerts.Contact
import b.f.a.e
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Combiner that produces a [CareTeamEntry] from a [Contact] and an optional string.
 *
 * @param alert An [Alert].
 *
 */
private class CareTeamEntryCombiner(private val alert: Alert) : BiFunction<Contact, e<String?>, CareTeamEntry> {
    /**
     * The optional string is unwrapped with f(null) before the entry is built.
     */
    override fun apply(contactEntry: Contact, optionalString: e<String?>): CareTeamEntry {
        return CareTeamEntry(contactEntry, alert, optionalString.f(null))
    }
}
