/*
 * Declares an empty marker interface with no members.
 */
package app.event.templates

interface TemplateMarker
