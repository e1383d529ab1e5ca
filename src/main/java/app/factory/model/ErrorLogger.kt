/*
 * Logs each received item as an error through the service logger. Items must be Throwable, since
 * each is cast before logging.
 */
package app.factory.model

import io.reactivex.rxjava3.functions.Consumer

class ErrorLogger<T> : Consumer<T>
{
  private val service: UserLocationService

  constructor(service: UserLocationService)
  {
    this.service = service
  }

  override fun accept(t: T)
  {
    service.log.error("UserLocationListenerFactory", "Error", t as Throwable)
  }
}
