/*
 * Pairs a request code with its list of results.
 */
package app.permission.rationale

data class RequestPermissionsResult(val requestCode: Int, val results: List<Any>)
