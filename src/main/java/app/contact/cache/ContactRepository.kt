/*
 * Reads and writes contact rows through an ORMLite DAO keyed by lowercased jid, and signals row
 * URIs through the database helper so streams can reload. getContact is the main entry point: it
 * looks up the row and, when none exists, saves a placeholder marked deleted, so callers get a
 * non-null contact. The column setters each write one column, then notify the row URI;
 * registerForContactUpdates turns those notifications back into fresh getContact calls.
 */
package app.contact.cache

import android.net.Uri
import app.alerts.Contact
import app.alerts.DatabaseHelper
import app.content.rx.ContentChangeNotifier
import app.log.Logger2
import com.j256.ormlite.stmt.SelectArg
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jivesoftware.smack.util.StringUtils
import java.sql.SQLException
import java.util.Locale

open class ContactRepository(
        private val rxContentObservable: ContentChangeNotifier,
        internal val databaseHelper: DatabaseHelper,
        val resources: ContactResources,
        private val log: Logger2) {

    open fun getRowUri(jid: String): Uri {
        return Contact.generateRowUri(jid)
    }

    /**
     * Builds a contact that is not saved. The local part (text before @) is tested: all digits
     * keeps the whole jid as name, so "12345@host" is named "12345@host", while "alice@host" gets
     * the unknown-group name.
     */
    fun createTemporaryContact(jid: String): Contact {
        var name = jid

        // A jid with no @, or one starting with @, is tested whole.
        if (jid.indexOf("@") > 0) {
            name = StringUtils.parseName(jid)
        }

        // An empty name leaves the loop unrun, so it counts as all digits.
        var allNumeric = true
        for (i in name.indices) {
            if (name[i].isDigit() == false) {
                allNumeric = false
                break
            }
        }

        if (allNumeric) name = jid else name = resources.getUnknownGroupName()

        val contact = Contact(jid, name, null)
        // Unavailable and deleted mark this as a placeholder rather than a stored contact.
        contact.presence = Contact.Presence.UNAVAILABLE
        contact.isDeleted = true
        return contact
    }

    /**
     * Matches _id against the lowercased jid only; unlike getContact, no resource part is
     * stripped. A null jid, a missing row and a read error all give null.
     */
    open fun findContact(jid: String?): Contact? {
        var contact: Contact? = null
        if (jid != null) {
            try {
                contact = databaseHelper.getDao(Contact::class.java).queryBuilder().
                        where().eq("_id", SelectArg(jid.toLowerCase(Locale.US))).
                        queryForFirst()
            } catch (e: Exception) {
                // Errors are swallowed here, so callers cannot tell a failed read from a missing
                // row.
                log.debug("ContactRepository", "Failed to read contact $jid: ${e.message}")
                return null
            }
        }
        return contact
    }

    /**
     * The jid is reduced to its bare address and lowercased, so "Alice@Host/phone" and
     * "alice@host" share one row.
     */
    open fun getContact(jid: String): Contact {
        val key = StringUtils.parseBareAddress(jid).toLowerCase(Locale.US)
        var contact: Contact?
        if (databaseHelper.isOpen == false) {
            // With the database closed, a temporary contact is returned and nothing is written.
            log.debug("ContactRepository", "Database has been closed. Returning blank contact for $key")
            return createTemporaryContact(key)
        }
        // findContact returns null on read errors too, which sends those cases into the create
        // path.
        contact = findContact(key)
        if (contact == null) {
            try {
                contact = createTemporaryContact(key)
                // The extension contact is stored as live with a fixed name instead of as deleted.
                if (isExtensionContact(key)) {
                    contact.isDeleted = false
                    contact.fullName = "Acme"
                }
                // Saving the placeholder lets later lookups find a row instead of building a new
                // one each time.
                databaseHelper.create(contact)
                return contact
            } catch (e: Exception) {
                // If create throws, the row is read again before falling back to an unsaved
                // contact.
                log.verbose("ContactRepository", "Failed to recreate deleted contact. Attempting to requery for contact.")
                contact = findContact(key)
                if (contact == null) {
                    log.error("ContactRepository", "Failed to recreate deleted contact. Returning a temp contact.", e)
                    // Unsaved last-resort contact, marked deleted so callers treat it as a
                    // placeholder.
                    contact = Contact(key, "Unknown", "")
                    contact.isDeleted = true
                } else {
                    log.verbose("ContactRepository", "Requery for contact was successful.")
                }
                return contact
            }

        }

        return contact
    }

    /**
     * observeOn only moves delivery of the result to the io scheduler; getContact itself runs on
     * the subscribing thread unless the caller adds subscribeOn.
     */
    open fun getContactAsync(jid: String): Single<Contact> {
        return Single.fromCallable({
            getContact(jid)
        }).observeOn(Schedulers.io())
    }

    /**
     * Emits the contact again each time its row changes in the database.
     */
    open fun registerForContactUpdates(jid: String): Flowable<Contact> {
        // The notified URI is ignored; each notification runs getContact, which can save a
        // placeholder if the row is gone.
        return rxContentObservable.observe(getRowUri(jid)).map { getContact(jid) }
    }

    /**
     * One getContact per jid in input order, so duplicates repeat and missing jids become
     * placeholders; the result size always equals jids.size.
     */
    open fun getContacts(jids: Collection<String>): MutableList<Contact> {
        val contacts = ArrayList<Contact>(jids.size)
        for (jid in jids) {
            contacts.add(getContact(jid))
        }
        return contacts
    }

    /**
     * Whether the jid belongs to the extension contact.
     */
    open fun isExtensionContact(jid: String?): Boolean {
        // Case-sensitive prefix test; getContact passes an already lowercased key.
        return jid != null && jid.startsWith("extension@extension.")
    }

    /**
     * Matches _id exactly as given, without lowercasing. Clearing the DAO object cache makes later
     * reads see the new value, and the notify wakes registerForContactUpdates streams for this
     * jid. SQLException reaches the caller.
     */
    @Throws(SQLException::class)
    open fun setDepartment(jid: String, department: String?) {
        val contactDao = databaseHelper.getDao(Contact::class.java)
        val updateBuilder = contactDao.updateBuilder()
        val updateStatement = updateBuilder.updateColumnValue("department", SelectArg(department))
        val where = updateBuilder.where()
        where.eq("_id", SelectArg(jid))
        // The count of updated rows is not checked, so a missing row changes nothing silently.
        updateStatement.update()
        contactDao.clearObjectCache()
        databaseHelper.notifyListeners(getRowUri(jid))
    }

    /**
     * Same steps as setDepartment, for the unit column.
     */
    @Throws(SQLException::class)
    open fun setUnit(jid: String, unit: String?) {
        val contactDao = databaseHelper.getDao(Contact::class.java)
        val updateBuilder = contactDao.updateBuilder()
        updateBuilder.updateColumnValue("unit", SelectArg(unit))
        updateBuilder.where().eq("_id", SelectArg(jid))
        updateBuilder.update()
        contactDao.clearObjectCache()
        databaseHelper.notifyListeners(getRowUri(jid))
    }

    /**
     * Sets the contact's unit; null clears it, so that it is fetched again.
     */
    open fun update(jid: String, unit: String?) = setUnit(jid, unit)

    /**
     * Keys the update by contact.idAsString and notifies the URI from the contact object.
     */
    @Throws(SQLException::class)
    open fun updateFullName(contact: Contact, fullName: String) {
        val contactDao = databaseHelper.getDao(Contact::class.java)
        val updateBuilder = contactDao.updateBuilder()
        val updateStatement = updateBuilder.
                updateColumnValue("full_name", SelectArg(fullName))
        val where = updateBuilder.where()
        where.eq("_id", SelectArg(contact.idAsString))
        updateStatement.update()
        // Updating the passed object keeps the caller's copy in step without a reload.
        contact.fullName = fullName
        databaseHelper.notifyListeners(contact.generateRowUri())
    }
}
