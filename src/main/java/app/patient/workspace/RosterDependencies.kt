/*
 * Groups the roster-related services. The care-team loader reads the search repository and the
 * directory selections from it, and PatientInformationMapper uses its patient-information builder.
 */
package app.patient.workspace

import app.chat.info2.ChatInfoResources
import app.directory3.DirectorySelection
import app.directory3.PatientRosterSearcher
import app.roster.search.RosterSearchRepository

class RosterDependencies(
  val chatInfoResource: ChatInfoResources,
  val directoryActionSelectionManager: DirectorySelection,
  val mapToPatientInformation: RosterActionBuilder,
  val rosterSearchItemRepository: RosterSearchRepository,
  val rosterSearchService: PatientRosterSearcher
)
