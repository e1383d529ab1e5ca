package app.dialer

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.log.Logger2
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

@AutoFactory(allowSubclasses = true)
class TelephoneDialer(
    @Provided private val context: Context,
    @Provided private val log: Logger2
) : PhoneDialer {

    /**
     * Launches Android dialer to place the call
     * @param phoneNumber number to dial
     * @return true if the activity can handle the intent
     */
    override fun dial(phoneNumber: String): Boolean {
        return try {
            val tel = "tel:" + Uri.encode(phoneNumber)
            val intent = Intent()
            // NEW_TASK is set so the launch works when context is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // ACTION_CALL places the call directly rather than opening the dial pad.
            intent.action = Intent.ACTION_CALL
            intent.data = Uri.parse(tel)
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            // Only a missing handler maps to false; other exceptions propagate.
            log.debug("TelephoneDialer", "Error launching activity", e)
            false
        }
    }

}
