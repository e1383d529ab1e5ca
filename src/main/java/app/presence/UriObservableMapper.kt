/*
 * Maps each URI, whatever its value, to a deferred query of the presence repository list.
 */
package app.presence

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.net.URI

class UriObservableMapper(val dependencies: PresenceDependencies) : Function<URI, Observable<*>>
{
    override fun apply(uri: URI): Observable<*>
    {
        val presenceRepository = dependencies.presenceRepository
        // defer runs queryList anew for each subscriber rather than once when apply is called.
        return Observable.defer(presenceRepository::queryList)
    }

}
