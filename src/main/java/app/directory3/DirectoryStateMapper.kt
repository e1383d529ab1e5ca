/*
 * Maps an observable of untyped actions to a stream of DirectoryViewModel values.
 */
package app.directory3

import io.reactivex.rxjava3.core.Observable

interface DirectoryStateMapper {
    fun map(actions: Observable<Any>): Observable<DirectoryViewModel>
}
