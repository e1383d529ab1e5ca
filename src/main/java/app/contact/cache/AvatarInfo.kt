/*
 * Holds what is needed to build one contact's avatar: the jid, a fallback display name, a contact
 * type that picks how the avatar is made, and an optional background color. Equality, hashing and
 * the string form all use all four values, so two infos match only when every field matches.
 */
package app.contact.cache

class AvatarInfo(
        val contactJid: String,
        val contactFullName: String,
        var contactType: ContactType = ContactType.USER,
        val avatarBackgroundColor: Int? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvatarInfo) return false

        if (contactJid != other.contactJid) return false
        if (contactFullName != other.contactFullName) return false
        if (contactType != other.contactType) return false
        if (avatarBackgroundColor != other.avatarBackgroundColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contactJid.hashCode()
        result = 31 * result + contactFullName.hashCode()
        result = 31 * result + contactType.hashCode()
        // A null background color adds 0 to the hash.
        result = 31 * result + (avatarBackgroundColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AvatarInfo(contactJid=$contactJid, contactFullName=$contactFullName, contactType=$contactType, avatarBackgroundColor=$avatarBackgroundColor)"
    }

}
