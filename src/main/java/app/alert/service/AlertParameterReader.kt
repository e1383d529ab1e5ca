/*
 * Reads an alert's name/value parameters, loaded through the database helper, and stores new ones.
 * Single lookups scan the list and return the first case-insensitive match. The map form returns
 * all of them as a one-value observable.
 */
package app.alert.service

import app.alerts.Alert
import app.alerts.AlertParameter
import app.alerts.DatabaseHelper
import io.reactivex.rxjava3.core.Observable

open class AlertParameterReader(
    private val databaseHelper: DatabaseHelper
) {

    open fun getParameterValue(alert: Alert, parameterName: String): String? {
        for (parameter in alert.getParameters(databaseHelper)) {
            // Names match without regard to case, and the first match wins, so later duplicates
            // are never returned.
            if (parameterName.equals(parameter.valueName, true)) {
                return parameter.value
            }
        }

        return null
    }

    open fun hasParameter(alert: Alert, parameterName: String): Boolean {
        return getParameterValue(alert, parameterName) != null
    }
    /** Stores a new parameter row of an alert. */
    fun create(parameter: AlertParameter) = databaseHelper.create(parameter)

    open fun getBooleanParameter(alert: Alert, parameterName: String): Boolean {
        // A missing parameter gives false; only a value equal to "true", in any case, gives true.
        return (getParameterValue(alert, parameterName).toBoolean())
    }

    open fun getParameterMap(alert: Alert?): Observable<Map<String, String>> {
        // A null alert yields an empty map instead of an error.
        if (alert == null) { return Observable.just<Map<String, String>>(emptyMap()) }

        return run {
            // Unlike the lookups above, keys keep their case and a later duplicate name overwrites
            // an earlier one. The map is built when this method is called, not when the observable
            // is subscribed.
            HashMap<String, String>().apply {
                alert.getParameters(databaseHelper).forEach { parameter ->
                    put(parameter.valueName, parameter.value)
                }
            }
        }.let { parameterList -> Observable.just<Map<String, String>>(parameterList) }
    }
}
