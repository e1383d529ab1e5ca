/*
 * Carries the expanded or collapsed state of four subheader groups as separate boolean flags.
 */
package app.event.templates

data class BririNixSubheaderState(val isStaffOpen: Boolean,
                                        val isMassOpen: Boolean,
                                        val isPatientOpen: Boolean,
                                        val isLocationOpen: Boolean)
