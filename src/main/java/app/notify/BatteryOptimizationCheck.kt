/*
 * Returns true when the app is not exempt from the power manager's battery optimizations.
 */
package app.notify

import java.util.concurrent.Callable

class BatteryOptimizationCheck(private val checker: SystemServices) : Callable<Boolean> {
    override fun call(): Boolean {
        return !checker.powerManager.isIgnoringBatteryOptimizations(checker.context.packageName)
    }
}
