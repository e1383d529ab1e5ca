/*
 * Holds the change notifier, database helper and logger. UserLocationLoader and
 * UserLocationSaveAction read these through their internal fields; the class does no work of its
 * own.
 */
package app.factory.model

import app.alerts.DatabaseHelper
import app.content.rx.ContentChangeNotifier
import app.log.Logger2

open class UserLocationRepository
{

  val rxContentObservable: ContentChangeNotifier
  internal val log: Logger2
  internal val databaseHelper: DatabaseHelper

  constructor(rxContentObservable: ContentChangeNotifier,
              databaseHelper: DatabaseHelper,
              log: Logger2)
  {
    this.rxContentObservable = rxContentObservable
    this.databaseHelper = databaseHelper
    this.log = log
  }

}
