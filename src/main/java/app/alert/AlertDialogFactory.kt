/*
 * Builds an AlertDialogFragment and hands it the conversation id, subject, body and
 * declined-coverage flag through its arguments Bundle.
 */
package app.alert

import android.os.Bundle

class AlertDialogFactory {
    fun createDialog(conversationId:String, subject:String, body : String, declinedCoverage : Boolean) : AlertDialogFragment
    {
        val alertDialogBundle = Bundle()



        // Code that reads these back must use the same key strings, since a missing key gives null
        // or false instead of an error.
        alertDialogBundle.putString("conversation_id",conversationId)
        alertDialogBundle.putString("conversation_subject",subject)
        alertDialogBundle.putString("conversation_body",body)

        alertDialogBundle.putBoolean("declined_coverage",declinedCoverage)

        val fragment = AlertDialogFragment()

        fragment.arguments = alertDialogBundle
        return fragment
    }
}
