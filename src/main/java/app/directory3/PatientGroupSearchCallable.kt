/*
 * Delays building a patient extension search for one group name until call runs. It uses the
 * factory held by PatientRosterSearcher.
 */
package app.directory3

import app.search.extension.ExtensionSearchIq
import java.util.concurrent.Callable

class PatientGroupSearchCallable(
    private val dependencies: PatientRosterSearcher,
    private val groupName: String
) : Callable<ExtensionSearchIq> {

    override fun call(): ExtensionSearchIq {
        return dependencies.globalRosterSingleSearchIQFactory.createExtensionSearch(groupName, ExtensionSearchIq.SearchKind.PATIENT)
    }
}
