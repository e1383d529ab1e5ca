/*
 * Holds the user fields MyInfoResolver exposes under "my." keys; only the domain may be null.
 */
package app.alert.thirdparty

data class MyInfo(
    val myUsername: String,
    val myDomain: String?,
    val myEmail: String,
    val myUId: String,
    val myPhoneNumber: String)
