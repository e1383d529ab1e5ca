package unnamed

/**
 * StatePredicate as SessionTimeoutHandler names it; it ignores the emitted value.
 */
typealias ServicePredicate = StatePredicate<Any>
