/*
 * The kinds of directory tab. DirectoryRibbonPagerModel tags each tab with one of them.
 */
package app.directory3

enum class DirectoryTabType {
    TEMPLATES,
    CARE_TEAM,
    STAFF,
    PATIENTS,
    PARTICIPANTS,
    KEYPAD,
    TEMPLATE_CARE_TEAM,
    TEMPLATE_GROUP,
    DIALPAD_WITH_NUMBER
}
