/*
 * Holds one details screen state, a loading flag plus the rows to display.
 */
package app.patient.workspace

import app.chat.info.RecyclerViewViewModel

data class PatientDetailsViewModel(

    val loading: Boolean,

    val items: List<RecyclerViewViewModel>

)
