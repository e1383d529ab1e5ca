/*
 * Operations that can be timed; each type string names the Firebase trace and appears in the PM_
 * log lines.
 */
package app.presenter

enum class TraceEvent(val type: String) {
    LOGIN("login"),
    XMPP_AUTH("xmppAuth"),
    CLIENT_SETTINGS("clientSettings"),
    BOOKMARKS("bookmarks"),
    SERVICE_DISCOVERY("serviceDiscovery"),
    EXTERNAL_SERVICES("externalServices"),
    DEVICE_REGISTRATION("deviceRegistration"),
    INBOX_SEARCH("inboxSearch"),
    REQUEST_DIRECTORY("requestDirectory"),
    REQUEST_PATIENTS("requestPatients"),
    REQUEST_TEMPLATES("requestTemplates"),
    MY_PATIENTS("myPatients"),
    SEARCH("search")
}
