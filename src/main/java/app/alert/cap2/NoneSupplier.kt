package app.alert.cap2

/**
 * A supplier that always returns NONE
 */
internal object NoneSupplier : Function0<AlertTarget> {
    /**
     * Always NONE, so notifications default to no destination.
     */
    override fun invoke(): AlertTarget {
        return AlertTarget.NONE
    }
}
