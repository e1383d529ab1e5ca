/*
 * Rx mapper that discards its Pair input and runs a roster search for the captured id, full name
 * and department name.
 */
package app.directory2

import com.syvario.uc.directory.UserActions
import io.reactivex.rxjava3.functions.Function

internal class UserActionMapper<T, R>(
  private val resultBuilder: DirectoryRosterSearch,
  private val primaryId: String,
  private val fullName: String,
  private val departmentName: String,
  private val actions: UserActions
) : Function<T, R> {
  override fun apply(t: T): R {
    t as Pair<*, *>
    // Whether contacts are included is decided on each call from the stored user actions.
    return resultBuilder
      .searchRoster(primaryId, fullName, departmentName, resultBuilder.includeContacts2(actions)) as R
  }
}
