/*
 * Returns "none", the word of CoverageResponse.NONE, for getResponseType's orElse call.
 */
package app.coverage2

object DefaultResponseSupplier: () -> String {
    override fun invoke() = "none"
}
