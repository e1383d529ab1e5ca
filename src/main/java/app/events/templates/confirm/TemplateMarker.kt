package app.events.templates.confirm

/**
 * Declares an empty marker interface with no members for types to implement.
 */
interface TemplateMarker
