/*
 * Empty interface that declares no members to implement.
 */
package app.dialer.prompt

interface PromptMarker
