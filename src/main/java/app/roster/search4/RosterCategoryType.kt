/*
 * Roster category kinds, each tied to a fixed text value that toString and getCategory both
 * return.
 */
package app.roster.search4

/**
 * Represents the type of category for a roster item.
 */
enum class RosterCategoryType(private val category: String) {
    CATEGORY_TYPE_DEPARTMENT("department"),
    CATEGORY_TYPE_DEPARTMENT_ROLE("departmentRole"),
    CATEGORY_TYPE_LOCATION_ROLE("locationRole"),
    /**
     * Its text is "normal", so its string form does not match its name.
     */
    CATEGORY_TYPE_GROUP("normal"),
    CATEGORY_TYPE_ACTIVE("active"),
    CATEGORY_TYPE_CONTACT("contact"),
    CATEGORY_TYPE_OFFLINE("offline");

    override fun toString(): String {
        return category
    }

    companion object {
        fun getCategory(rosterCategoryType : RosterCategoryType): String {
            return rosterCategoryType.category
        }
    }
}
