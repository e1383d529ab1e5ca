/*
 * Marker interface with no members; implementers add no required behaviour.
 */
package app.notify

interface PermissionStep
