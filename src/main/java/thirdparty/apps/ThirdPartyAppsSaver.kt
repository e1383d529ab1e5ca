package thirdparty.apps

import com.j256.ormlite.dao.Dao
import thirdparty.model.ThirdPartyAppModel

/** Replaces all stored third-party apps with the given list. */
class ThirdPartyAppsSaver(private val repository: ThirdPartyAppsRepository,
                          private val apps: List<ThirdPartyAppModel>,
) : Runnable {
    override fun run() {
        // The delete and the inserts do not run inside a shared transaction, so a failed insert
        // leaves only part of the list stored.
        val dao = repository.databaseHelper.getDao<Dao<ThirdPartyApps, Int>, ThirdPartyApps>(ThirdPartyApps::class.java)
        // Clears every stored row before inserting, so an empty list leaves the table empty.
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
