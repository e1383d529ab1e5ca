/*
 * Facility uid and name, both null by default. A home element with no facility child keeps these
 * nulls.
 */
package app.factory.model

data class UserLocationFacility(val uid: String? = null, val name: String? = null)
