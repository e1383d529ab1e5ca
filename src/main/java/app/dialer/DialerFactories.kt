/*
 * Groups the Jabber and telephone dialer factories with the preference helper that DialerHandler
 * reads to pick one.
 */
package app.dialer

import app.settings.PreferenceHelper

class DialerFactories(
    val jabberDialerFactory: ContextAndModelHolder,
    val telephoneDialerFactory: ContextAndModelBinder,
    val preferenceHelper: PreferenceHelper
)
