/*
 * Wraps a list of CallForwardingType values as one data value with structural equality.
 */
package app.callforwarding

data class CallForwardingTypes(val types:List<CallForwardingType>)
