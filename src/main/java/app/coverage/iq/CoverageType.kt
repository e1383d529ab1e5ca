package app.coverage.iq

/**
 * These are all the types of coverage IQs. Each type carries the value used in the
 * IQ's type attribute.
 */
enum class CoverageType(private val type: String) {
    /**
     * Each value is the exact type attribute on the wire, matched both when sending and parsing.
     */
    REQUESTOR_CONFLICT(
        type = "requestor-conflict"
    ),
    CREATE_COVERAGE(
        type = "create"
    ),
    RESUME_COVERAGE(
        type = "resume"
    ),
    CANCEL_COVERAGE(
        type = "cancel"
    ),
    ACCEPT_COVERAGE(
        type = "accept"
    ),
    DECLINE_COVERAGE(
        type = "decline"
    )

    ;

    companion object {
        fun getType(type : CoverageType) = type.type

        /**
         * Finds the type whose value matches the given type attribute.
         */
        fun fromValue(value: String): CoverageType = values().first { it.type == value }
    }

    /**
     * Returns the wire value, so string interpolation produces the attribute text.
     */
    override fun toString(): String {
        return type
    }

}
