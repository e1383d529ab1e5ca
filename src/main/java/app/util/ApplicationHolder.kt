/*
 * Wraps a CoreApplication reference and exposes it as a read-only property.
 */
package app.util

import com.syvario.uc.core.app.CoreApplication

class ApplicationHolder(val application: CoreApplication)
