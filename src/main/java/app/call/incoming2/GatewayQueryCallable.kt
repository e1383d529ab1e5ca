/*
 * Loads every GatewayRecord whose transport column equals the owning query's value, using the
 * repository's database helper and passing the value as a bound SelectArg rather than as literal
 * SQL text.
 */
package app.call.incoming2

import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.SelectArg
import java.util.concurrent.Callable

class GatewayQueryCallable(private val owner: SignalingGatewayRepository.Query) : Callable<List<GatewayRecord>> {
    override fun call(): List<GatewayRecord> {
        val dao: Dao<GatewayRecord, *> = owner.repository.databaseHelper.getDao(GatewayRecord::class.java)
        val builder = dao.queryBuilder().where().eq("transport", SelectArg(owner.value))
        return builder.query()
    }
}
