package app.units

/**
 * Child component of the connection graph (Units), handed out by XmppComponent.
 */
interface UnitsComponent
