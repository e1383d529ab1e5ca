/*
 * Reads the stored UserLocation for one user id from the database and wraps it in a single-item
 * Flowable. The input value it is applied to is ignored. A read failure or a missing row gives a
 * placeholder whose first argument is 1 and whose text fields are all empty.
 */
package app.factory.model

import app.alerts.UserLocation
import com.j256.ormlite.dao.Dao
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import java.sql.SQLException

class UserLocationLoader<T, R> : Function<T, R>
{
  private val repository: UserLocationRepository
  private val userId: String

  constructor(repository: UserLocationRepository, userId: String)
  {
    this.repository = repository
    this.userId = userId
  }

  override fun apply(t: T): R
  {
    val userLocation: UserLocation? = try
    {
      val dao: Dao<UserLocation, String> = repository.databaseHelper.getDao(UserLocation::class.java)
      dao.queryForId(userId)
    } catch (e: SQLException)
    {
      repository.log.warn("UserLocationRepository", "Unable to get UserLocation", e)
      null
    }
    // A missing row and an SQLException both end here with the placeholder, so the Flowable always
    // emits exactly one item. Callers must use R as a Flowable of UserLocation, because the result
    // is cast.
    return Flowable.just(userLocation ?: UserLocation(1, "", "", "", "", "", "", "", "", "", "")) as R
  }

}
