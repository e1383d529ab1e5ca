/*
 * Holds what TemplatedEventRequest sends; null or empty optional fields are left out of the
 * request.
 */
package app.event.model

data class TemplatedEvent(val name: String, val category: Category, val patientId: String?, val placeId: String?, val subject: String, val message: String?,
                          val labels: List<Label>?, val destination: String?, val recipients: List<String>)
