package app.call.incoming2

/**
 * Replaces the stored allow list with [ssids]: every stored entry is deleted, then one entry is
 * written per SSID.
 */
class SaveGatewaysTask(
    private val repository: DataCoreTransaction,
    private val ssids: List<String>
) : Runnable {
    override fun run() {
        val dao = repository.databaseHelper.getDao<com.j256.ormlite.dao.Dao<AllowListEntry, *>, AllowListEntry>(AllowListEntry::class.java)
        dao.delete(dao.queryForAll())
        ssids.forEach { dao.create(AllowListEntry(it)) }
    }
}
