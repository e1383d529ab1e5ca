/*
 * Task that subscribes on the io scheduler to network information updates and flushes the DNS
 * cache on each one; retry resubscribes after errors.
 */
package app.connectivity

import app.chat.Task
import app.network.NetworkService
import io.reactivex.rxjava3.schedulers.Schedulers

class DnsCacheCleaner(
    private val networkService: NetworkService
) : Task {
    override fun run() {
        networkService.observeNetworkInformation()
            .retry()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(DnsCacheFlusher, DnsCacheErrorLogger)
    }
}
