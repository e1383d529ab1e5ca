/*
 * Rx mapper that discards its input and runs a roster search for the captured jid, display name
 * and department id, passing false as the last flag.
 */
package app.directory2

import io.reactivex.rxjava3.functions.Function

internal class ContactActionMapper<T, R>(
  private val resultBuilder: DirectoryRosterSearch,
  private val jid: String,
  private val displayName: String,
  private val departmentId: String
) : Function<T, R> {
  override fun apply(t: T): R {
    // The cast is checked at runtime, so any emission other than Unit throws ClassCastException.
    t as Unit
    return resultBuilder.searchRoster(jid, displayName, departmentId, false) as R
  }
}
