/*
 * Wraps a single FragmentHelper instance so it travels as one value.
 */
package app.events.templates.confirm

import app.util.FragmentHelper

class DialogUtilsHolder(val dialogUtils: FragmentHelper)
