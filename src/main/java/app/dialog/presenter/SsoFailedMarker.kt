/*
 * Empty interface that declares no members to implement.
 */
package app.dialog.presenter

interface SsoFailedMarker
