/*
 * Hands a phone number to a Cisco Jabber app through Android intents and reports whether any
 * attempt started an activity. It first tries a ciscotel: URI with the call action and then the
 * view action. Only if both fail does it try explicit dialer activities in three candidate
 * packages. It stops at the first startActivity that succeeds, and each ActivityNotFoundException
 * is logged before the next option is tried.
 */
package app.dialer

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.log.Logger2
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided

@AutoFactory(allowSubclasses = true)
class JabberDialer(
    @Provided private val context: Context,
    @Provided private val log: Logger2
) : PhoneDialer {

    /**
     * Launches Cisco Jabber to place the call
     * @param phoneNumber number to dial
     * @return true if the activity can handle the intent
     */
    override fun dial(phoneNumber: String): Boolean {
        var dialingWithJabberApp = false
        val phoneNumberToDial = phoneNumber
        //Try with the ciscotel: URI scheme
        val actions = arrayOf(Intent.ACTION_CALL, Intent.ACTION_VIEW)
        for (action in actions) {
            try {
                // Uri.encode escapes characters such as '+' and spaces, so "+1 555" becomes
                // "%2B1%20555".
                val telephone = "ciscotel:" + Uri.encode(phoneNumberToDial)
                val intent = Intent()
                intent.action = action
                intent.data = Uri.parse(telephone)
                context.startActivity(intent)
                dialingWithJabberApp = true
                break
            } catch (ex: ActivityNotFoundException) {
                log.error(TAG, "Could not place call using ciscotel with action $action.")
            }
        }

        //Try with com.cisco.telephony.provider, com.cisco.jabber, com.cisco.im
        if (dialingWithJabberApp == false) {
            val packageNames =
                arrayOf("com.cisco.telephony.provider", "com.cisco.jabber", "com.cisco.im")
            for (packageName in packageNames) {
                try {
                    val intent = Intent(Intent.ACTION_MAIN)
                    // Every package is asked for the same activity class, and the number goes in
                    // an intent extra.
                    intent.setClassName(packageName, "com.cisco.soundwave.ui.DialerOptionsActivity")
                    intent.putExtra(
                        "com.cisco.uc.cumc.appscreens.DialogActivity.phonenumber",
                        phoneNumberToDial
                    )
                    context.startActivity(intent)
                    dialingWithJabberApp = true
                    break
                } catch (ex: ActivityNotFoundException) {
                    log.error(TAG, "Could not place call using $packageName for Cisco Jabber.")
                }
            }
        }
        // False only when all five attempts threw ActivityNotFoundException.
        return dialingWithJabberApp
    }


    companion object {
        private const val TAG = "TelephoneDialer"
    }


}
