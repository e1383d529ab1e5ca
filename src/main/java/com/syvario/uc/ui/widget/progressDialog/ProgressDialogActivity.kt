/*
 * Shows a progress layout, and lets other code reach the live instance through current or request
 * an early close through finishPending.
 */
package com.syvario.uc.ui.widget.progressDialog

import android.os.Bundle
import com.syvario.uc.R
import androidx.appcompat.app.AppCompatActivity

class ProgressDialogActivity : AppCompatActivity() {
    companion object{
        var finishPending = false
        var current : ProgressDialogActivity? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A finish requested before creation is consumed here, so the layout is never shown.
        if(finishPending){
            finishPending = false
            finish()
            return
        }
        setContentView(R.layout.activity_progress_dialog)
        ProgressDialogActivity.current = this
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing current keeps callers from reaching a destroyed activity.
        ProgressDialogActivity.current = null
    }
}
