/*
 * Lists the collapsible subheaders, each with a string id. isDirectorySearch picks out the six
 * DIRECTORY_SEARCH entries, and SubheaderActionHandler uses that test to choose analytics event
 * names. Ids are unique across entries, so an entry can be told apart by its id alone.
 */
package app.directory.subheader

/**
 * Enum identifying a subheader.
 * id is the string representation of that enum.
 */
enum class SubheaderId(val id: String)  {
    NEW("isNewExpanded"),
    READ("isReadExpanded"),
    FAVORITES("isDirectoryFavoritesExpanded"),
    RECENTS("isDirectoryRecentsExpanded"),
    STAFF_EVENTS("isStaffEventsExpanded"),
    MASS_EVENTS("isMassEventsExpanded"),
    PATIENT_EVENTS("isPatientEventsExpanded"),
    LOCATION_EVENTS("isLocationEventsExpanded"),
    MY_PATIENTS("isMyPatientsExpanded"),
    MY_LOCATIONS("isMyLocationsExpanded"),
    CHAT_INFO_DETAILS("isChatInfoDetailsExpanded"),
    CHAT_INFO_APPS("isChatInfoAppsExpanded"),
    CHAT_INFO_ACTIVE_PARTICIPANTS("isChatInfoParticipantsExpanded"),
    CHAT_INFO_PAST_PARTICIPANTS("isChatInfoPastParticipantsExpanded"),
    CHAT_INFO_ACTIONS("isChatInfoActionsExpanded"),
    DIRECTORY_SEARCH_DEPARTMENT("isDirectorySearchDeptExpanded"),
    DIRECTORY_SEARCH_DEPARTMENT_ROLE("isDirectorySearchDeptRoleExpanded"),
    DIRECTORY_SEARCH_LOCATION_ROLE("isDirectorySearchLocationRoleExpanded"),
    DIRECTORY_SEARCH_GROUP("isDirectorySearchGroupExpanded"),
    DIRECTORY_SEARCH_ACTIVE("isDirectorySearchActiveExpanded"),
    DIRECTORY_SEARCH_OFFLINE("isDirectorySearchOfflineExpanded"),
    NONE(""),
    ;

    companion object {
        /**
         * Builds a fresh list on each call and tests membership by enum identity. NONE and all
         * entries without the DIRECTORY_SEARCH prefix return false.
         */
        fun isDirectorySearch(id: SubheaderId): Boolean {
            return listOf(
                DIRECTORY_SEARCH_DEPARTMENT,
                DIRECTORY_SEARCH_DEPARTMENT_ROLE,
                DIRECTORY_SEARCH_LOCATION_ROLE,
                DIRECTORY_SEARCH_GROUP,
                DIRECTORY_SEARCH_ACTIVE,
                DIRECTORY_SEARCH_OFFLINE
            ).contains(id)
        }
    }
}
