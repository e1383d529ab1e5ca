package app.callforwarding.ui

import android.content.ContentResolver
import android.net.Uri

/**
 * Holds a contact [Uri] together with the [ContentResolver] used to query it.
 */
class ContactUriSource(val uri: Uri, val contentResolver: ContentResolver)
