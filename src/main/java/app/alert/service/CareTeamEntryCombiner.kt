package app.alert.service

import app.alerts.Alert
import app.alerts.CareTeamEntry
import app.alerts.ContactEntry
import b.f.a.e
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Combiner that produces a [CareTeamEntry] from a [ContactEntry] and an optional string.
 *
 * @param alert An [Alert].
 *
 */
private class CareTeamEntryCombiner(private val alert: Alert) : BiFunction<ContactEntry, e<String>, CareTeamEntry> {
    /**
     * The optional string is unwrapped with f(null) before the entry is built.
     */
    override fun apply(contactEntry: ContactEntry, optionalString: e<String>): CareTeamEntry {
        return CareTeamEntry(contactEntry, alert, optionalString.f(null))
    }
}
