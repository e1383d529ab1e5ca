/*
 * Department uid and name. The parser fills a missing uid with an empty string.
 */
package app.factory.model

data class UserLocationDepartment(val uid: String?, val name: String?)
