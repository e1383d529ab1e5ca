package thirdparty.apps

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.misc.TransactionManager
import thirdparty.model.ThirdPartyAppModel

/** Replaces all stored third-party apps with the given list. */
class ThirdPartyAppsSaver(private val repository: ThirdPartyAppsRepository,
                          private val apps: List<ThirdPartyAppModel>,
) : Runnable {
    override fun run() {
        // The delete and the inserts run inside a shared transaction, so a failed insert
        // leaves the previously stored list in place.
        val dao = repository.databaseHelper.getDao<Dao<ThirdPartyApps, Int>, ThirdPartyApps>(ThirdPartyApps::class.java)
        // Clears every stored row before inserting, so an empty list leaves the table empty.
        TransactionManager.callInTransaction(dao.connectionSource) {
            dao.delete(dao.queryForAll())
            for (i in apps) {
                dao.create(ThirdPartyApps(
                    i.appUrl,
                    i.appLabel,
                    i.appIcon,
                    i.appColor,
                    i.alwaysSet))
            }
        }
    }
}
