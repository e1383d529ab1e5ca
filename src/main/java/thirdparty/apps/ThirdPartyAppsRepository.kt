/*
 * Exposes the stored third-party apps as a stream of ThirdPartyAppModel lists that reloads
 * whenever the table changes.
 */
package thirdparty.apps

import com.j256.ormlite.dao.Dao
import app.alerts.DatabaseHelper
import app.alerts.Transaction
import app.content.rx.ContentChangeNotifier
import app.util.UriUtils
import thirdparty.model.ThirdPartyAppModel
import java.net.URI
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable

class ThirdPartyAppsRepository(
    private val rxContentObservable: ContentChangeNotifier,
    val databaseHelper: DatabaseHelper,
    private val transaction: Transaction
) {
    /**
     * Each table change becomes one URI. Bursts of changes collapse by waiting for 500 ms of quiet
     * on the io scheduler. One extra URI is merged in, so the first load happens without waiting
     * for a change.
     */
    fun observeApps(): Observable<List<ThirdPartyAppModel>> {
        val apps = rxContentObservable
            .observeTables(ThirdPartyApps::class.java)
            .map(AnyUriMapper.INSTANCE)

            // Throttle update notifications.
            .throttleWithTimeout(500L, TimeUnit.MILLISECONDS, io.reactivex.rxjava3.schedulers.Schedulers.io())
            .mergeWith(Flowable.just(UriUtils.anyUri))

            // Load the tables.
            .switchMap { uri: URI? ->
                val list = mutableListOf<ThirdPartyAppModel>()
                try {
                    val dao = databaseHelper.getDao<Dao<ThirdPartyApps, Int>, ThirdPartyApps>(ThirdPartyApps::class.java)

                    // Every row is copied into a ThirdPartyAppModel in the order the query returns
                    // it.
                    for (app in dao.queryForAll()) {
                        list.add(ThirdPartyAppModel(app.appURL, app.appLabel, app.appIcon, app.appColor,
                            app.appAlwaysSet))
                    }
                } catch (e: Exception) {
                    // A failed query skips that one reload instead of ending the stream, so later
                    // table changes still trigger reloads.
                    return@switchMap Flowable.empty<List<ThirdPartyAppModel>>()
                }
                Observable.just<List<ThirdPartyAppModel>>(list).toFlowable(io.reactivex.rxjava3.core.BackpressureStrategy.LATEST)
            }
            .onErrorReturnItem(emptyList())
        return apps.toObservable()
    }
}
