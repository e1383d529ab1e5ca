package app.patient.workspace

import app.chat.info.RecyclerViewViewModel

/**
 * Header row shown above the workspace tabs.
 */
data class PatientWorkspaceViewModel(val header: RecyclerViewViewModel)
