/*
 * Contact kinds; AvatarProvider gives GROUP a fixed icon and loads all others.
 */
package app.contact.cache

enum class ContactType {
    USER,
    GROUP,
    UNIT,
    PATIENT
}
