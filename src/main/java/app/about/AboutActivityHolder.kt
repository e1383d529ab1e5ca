/*
 * Holds one AboutActivity instance in a read-only property.
 */
package app.about

import com.syvario.uc.help.AboutActivity

class AboutActivityHolder(val aboutActivity: AboutActivity)
