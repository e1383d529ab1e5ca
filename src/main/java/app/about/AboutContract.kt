/*
 * Declares four no-argument commands and one method that returns an Observable of LogUploadState.
 */
package app.about

import io.reactivex.rxjava3.core.Observable

interface AboutContract {
    fun start()
    fun stop()
    fun refresh()
    fun observeItems(): Observable<LogUploadState>
    fun release()
}
