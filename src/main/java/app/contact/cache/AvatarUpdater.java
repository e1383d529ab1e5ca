/*
 * Writes the contents of incoming vCard packets into the local contacts table. processPacket
 * ignores error replies and unknown senders, and updates name fields only for contacts not yet
 * populated. It always rewrites the avatar, its SHA-1 hash, the work email and the refresh time,
 * using two lazily compiled, reused SQLite UPDATE statements. Afterwards it notifies observers of
 * the contact's avatar URI and clears the Contact DAO cache so later reads see the new row.
 */
package app.contact.cache;

import android.content.ContentResolver;
import android.net.Uri;

import app.alerts.Contact;
import app.alerts.DatabaseHelper;
import app.log.Logger2;
import app.roster.search.AvatarUriUtils;
import app.util.UriUtils;

import com.squareup.picasso.Picasso;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import android.database.sqlite.SQLiteStatement;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.packet.VCard;

public class AvatarUpdater implements PacketListener
{
    /**
     * Each statement is compiled once and reused for every packet. SQLite keeps bindings between
     * executions, so every slot is bound to a value or NULL before each execute, which keeps the
     * previous contact's data from carrying over.
     */
    public SQLiteStatement avatarStatement;
    public SQLiteStatement nameStatement;
    public final SimpleDateFormat dateFormat;
    public final AvatarUriUtils session;
    public final Picasso picasso;
    public final DatabaseHelper database;
    public final ContentResolver resolver;
    public final UriUtils contactCache;

    public AvatarUpdater(AvatarUriUtils session,
                         ContentResolver resolver,
                         DatabaseHelper database,
                         Picasso picasso,
                         UriUtils contactCache)
    {
        // S means milliseconds, so six of them zero-pad, and 45 ms formats as .000045; Locale.US
        // keeps the digits ASCII on every device.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS", Locale.US);
        this.session = session;
        this.picasso = picasso;
        this.database = database;
        this.resolver = resolver;
        this.contactCache = contactCache;
    }

    @Override
    public void processPacket(Packet packet)
    {
        VCard vCard;
        vCard = (VCard) packet;

        if(IQ.Type.ERROR == vCard.getType())
        {
            return;
        }

        String id = vCard.getFrom();
        try
        {
            // Only contacts already in the database are updated; vCards from unknown senders are
            // dropped.
            Contact contact = Contact.findContact(this.database, id);
            if(null == contact)
            {
                return;
            }

            // Name columns are written only until the contact counts as populated, so later vCards
            // never overwrite them; the avatar part below runs every time.
            if(!contact.isPopulated())
            {
                // Slot 1 is the _id in the WHERE clause; slots 2 to 4 are full_name, title and
                // post_nominal.
                compileNameUpdate().bindString(1, id);

                String name = vCard.getField("FN");
                if(null != name)
                {
                    compileNameUpdate().bindString(2, name);
                }
                else
                {
                    compileNameUpdate().bindNull(2);
                }

                String title = vCard.getField("TITLE");
                if(null != title)
                {
                    compileNameUpdate().bindString(3, title);
                }
                else
                {
                    compileNameUpdate().bindNull(3);
                }

                String post = vCard.getField("POST_NOMINAL");
                if(null != post)
                {
                    compileNameUpdate().bindString(4, post);
                }
                else
                {
                    compileNameUpdate().bindNull(4);
                }

                compileNameUpdate().executeUpdateDelete();
            }

            compileAvatarUpdate().bindString(1, id);

            byte[] avatar = vCard.getAvatar();
            if(null != avatar)
            {
                compileAvatarUpdate().bindBlob(2, avatar);
                // The Picasso cache entry is invalidated only when the card has both an avatar and
                // an FN value.
                String full_name = vCard.getField("FN");
                if(null != full_name)
                {
                    Uri andriodUri = this.contactCache.toAndroidUri(session.getAvatarUri(id));
                    picasso.invalidate(andriodUri);
                }
            }
            else
            {
                compileAvatarUpdate().bindNull(2);
            }

            byte[] imageBytes = vCard.getAvatar();
            String avatar_hash = null;
            if(null != imageBytes)
            {
                // The 20-byte SHA-1 digest of the raw image is stored as a 40-character hex
                // string; no avatar means a NULL hash.
                MessageDigest messageDigest = null;
                try
                {
                    messageDigest = MessageDigest.getInstance("SHA-1");
                }
                catch(NoSuchAlgorithmException e)
                {
                    e.printStackTrace();
                }

                // Without a digest the hash column is left empty
                if(null != messageDigest)
                {
                    messageDigest.update(imageBytes);
                    avatar_hash = StringUtils.encodeHex(messageDigest.digest());
                }
            }
            if(null != avatar_hash)
            {
                compileAvatarUpdate().bindString(3, avatar_hash);
            }
            else
            {
                compileAvatarUpdate().bindNull(3);
            }

            if(null != vCard.getEmailWork())
            {
                compileAvatarUpdate().bindString(4, vCard.getEmailWork());
            }
            else
            {
                compileAvatarUpdate().bindNull(4);
            }

            compileAvatarUpdate().bindString(5, dateFormat.format(new Date()));

            compileAvatarUpdate().executeUpdateDelete();

            // Observers are told only after the write, so a re-query sees the updated row, and the
            // DAO object cache is cleared so cached Contact instances are not reused.
            this.resolver.notifyChange(Contact.generateAvatarUri(id), null);

            database.getDao(Contact.class).clearObjectCache();
        }
        catch(Exception e)
        {
            Logger2.getInstance().error("VCardListener", "Could not load vCard", e);
        }
    }

    public final SQLiteStatement compileAvatarUpdate()
    {
        if(null == avatarStatement)
        {
            // Numbered ?1..?5 parameters let _id bind at index 1 even though it comes last; the
            // result is UPDATE contacts SET avatar=?2,avatar_hash=?3,email=?4,date_refreshed=?5
            // WHERE _id=?1;.
            String sql = String.format("UPDATE contacts SET %2$s=?2,%3$s=?3,%4$s=?4,%5$s=?5 WHERE %1$s=?1;",
                                       "_id",
                                       "avatar",
                                       "avatar_hash",
                                       "email",
                                       "date_refreshed");
            avatarStatement = database.getWritableDatabase().compileStatement(sql);
        }
        return(avatarStatement);
    }

    public final SQLiteStatement compileNameUpdate()
    {
        if(null == nameStatement)
        {
            String sql = String.format("UPDATE contacts SET %2$s=?2,%3$s=?3,%4$s=?4 WHERE %1$s=?1;",
                                       "_id",
                                       "full_name",
                                       "title",
                                       "post_nominal");

            nameStatement = this.database.getWritableDatabase().compileStatement(sql);
        }
        return(nameStatement);
    }
}
