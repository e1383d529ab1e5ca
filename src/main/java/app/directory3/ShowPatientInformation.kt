/*
 * DirectoryState that wraps one PatientSearchItem and nothing else.
 */
package app.directory3

import app.directory.roster.model.PatientSearchItem

data class ShowPatientInformation(
    val patientSearchItem: PatientSearchItem
) : DirectoryState()
