/*
 * Holds one HelpActivity instance in a read-only property.
 */
package app.about

import com.syvario.uc.help.HelpActivity

class HelpActivityHolder(val helpActivity: HelpActivity)
