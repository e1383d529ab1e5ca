/*
 * Base class that gives subclasses a Logger2 held as log.
 */
package app.alert

import app.log.Logger2

open class AlertLoggingBase(val log: Logger2)
