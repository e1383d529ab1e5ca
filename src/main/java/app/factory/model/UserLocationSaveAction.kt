/*
 * Action that writes one UserLocation with createOrUpdateSafe when run. UserLocationListener runs
 * it in a Completable on the io scheduler.
 */
package app.factory.model

import app.alerts.UserLocation
import io.reactivex.rxjava3.functions.Action
import java.sql.SQLException

class UserLocationSaveAction : Action
{
  private val service: UserLocationService
  private val userLocation: UserLocation

  constructor(service: UserLocationService, userLocation: UserLocation)
  {
    this.service = service
    this.userLocation = userLocation
  }

  override fun run()
  {
    val repository = service.repository
    try
    {
      // An SQLException is logged as a warning and swallowed, so the Completable still completes.
      // ErrorLogger receives only other exceptions.
      repository.databaseHelper.createOrUpdateSafe(userLocation)
    } catch (e: SQLException)
    {
      repository.log.warn("UserLocationRepository", "Unable to create / update UserLocation", e)
    }
  }
}
