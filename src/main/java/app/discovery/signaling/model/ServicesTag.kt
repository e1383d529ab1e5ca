/*
 * Groups a list of ServiceTag entries under an optional type.
 */
package app.discovery.signaling.model

data class ServicesTag (val type:String?,
val serviceTagList:List<ServiceTag>)
