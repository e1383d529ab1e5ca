/*
 * Holds one service entry: host and type are required, other attributes optional.
 */
package app.discovery.signaling.model

import java.util.Date

data class ServiceTag(
    val host:String, val type:String,
    val action: IqAction?, val expires:Date?,
    val name:String?, val password:String?,
    val port:Int?, val restricted:Boolean?,
    val transport:String?, val username:String?)
