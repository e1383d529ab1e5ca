package app.roster.search4

/**
 * Represents the type of category to filter roster results by.
 */
enum class RosterFilterType(private val filter: String) {
    FILTER_TYPE_USER("user"),
    FILTER_TYPE_CONTACT("contact"),
    FILTER_TYPE_UNIT("unit"),
    FILTER_TYPE_GROUP("group"),
    FILTER_TYPE_PATIENT("patient");

    /**
     * Returns the filter string, such as "user", instead of the enum name.
     */
    override fun toString(): String {
        return filter
    }
}
