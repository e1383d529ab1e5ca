package app.alert.cap2

/**
 * A supplier that always returns false
 */
internal object FalseSupplier : Function0<Boolean> {
    /**
     * Always false.
     */
    override fun invoke(): Boolean {
        return false
    }
}
