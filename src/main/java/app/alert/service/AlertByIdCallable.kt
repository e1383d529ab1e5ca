/*
 * Callable that loads one alert by integer id through the repository's DAO, returning null when no
 * row has that id.
 */
package app.alert.service

import com.j256.ormlite.dao.Dao
import app.alerts.Alert
import java.util.concurrent.Callable

class AlertByIdCallable(private val repository: AlertRepository,
                             private val alertId: Int) : Callable<Alert?> {
    override fun call(): Alert? {
        return repository.databaseHelper.getDao<Dao<Alert, Int>, Alert>(Alert::class.java).queryForId(alertId) as Alert?
    }
}
