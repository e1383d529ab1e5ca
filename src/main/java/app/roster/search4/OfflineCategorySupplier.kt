package app.roster.search4

/**
 * An implementation of ()->RosterCategoryType that always returns CATEGORY_TYPE_OFFLINE.
 */
class OfflineCategorySupplier() : () -> RosterCategoryType {
    /**
     * Takes no input, so every call gives the same value.
     */
    override fun invoke(): RosterCategoryType {
        return RosterCategoryType.CATEGORY_TYPE_OFFLINE
    }
}
