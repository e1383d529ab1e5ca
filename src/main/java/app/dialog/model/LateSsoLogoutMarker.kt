/*
 * Empty interface that declares no members to implement.
 */
package app.dialog.model

interface LateSsoLogoutMarker
