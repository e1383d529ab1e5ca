package app.coverage

/**
 * Always returns an empty string, usable wherever a String supplier is expected.
 */
object EmptyStringSupplier2 : () -> String {
    override fun invoke(): String = ""
}
