package app.units.coverage

/**
 * Child component of the connection graph (Coverage), handed out by XmppComponent.
 */
interface CoverageComponent
