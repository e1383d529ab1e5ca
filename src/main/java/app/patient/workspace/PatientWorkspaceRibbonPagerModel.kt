package app.patient.workspace

/**
 * One pager tab: its title and the tab type used to pick its fragment.
 */
data class PatientWorkspaceRibbonPagerModel(val title: String, val type: PatientTabType)
