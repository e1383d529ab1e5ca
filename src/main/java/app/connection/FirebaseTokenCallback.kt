/*
 * Writes each token string it receives into the registration it was built with.
 */
package app.connection

import xmpp.registration.RegistrationIq

class FirebaseTokenCallback(val registration: RegistrationIq) : b.f.a.a<String> {

    override fun accept(t: String) {
        registration.notificationToken = t
    }
}
