package app.roster.search4

/**
 * The different result scopes.
 */
enum class RosterScope {
    /**
     * There is no string mapping here, so name() gives the constants as written.
     */
    GLOBAL,
    UNIT,
    GROUP,
    PATIENT,
    PLACE
}
