package app.util

/**
 * The value, or what the supplier gives when the value is null; the supplier runs only then.
 */
fun <T : Any> T?.orElse(supplier: () -> T): T = this ?: supplier()
