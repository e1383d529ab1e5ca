package app.directory3

/**
 * State for opening my-patient templates; both fields default to null.
 */
data class OpenMyPatientTemplates(
        val item: MyPatientTemplate? = null,
        val selectedAction: RosterAction? = null
) : DirectoryState()
