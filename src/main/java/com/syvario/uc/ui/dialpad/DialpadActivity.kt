/*
 * Shows the in-call dialpad: it sets up the layout, the action bar's up button and the shared menu
 * actions, then adds one dialpad fragment built from the intent's session and call identifiers,
 * using empty strings when either extra is absent.
 */
package com.syvario.uc.ui.dialpad

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.callstatus.BaseActivity
import app.dialpad.DialpadFragment
import app.dialpad.DialpadMode
import app.ui.ScreenName
import com.syvario.uc.R
import androidx.fragment.app.FragmentManager

class DialpadActivity : BaseActivity() {
    override fun getThemeConfig(): ScreenName = ScreenName.Dialpad

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dialpad)
        supportActionBar.also {
            it?.setDisplayHomeAsUpEnabled(true)
        }
        addCommonMenuActions()
        val sm: FragmentManager = supportFragmentManager
        // On recreation the fragment manager has already restored the earlier dialpad, so finding
        // it here stops a second one being added.
        val f: Fragment? = sm.findFragmentById(R.id.dialpad_fragment_container)
        // Add the dialpad only while the container is still empty.
        if (f == null) sm.beginTransaction().also { ft ->
            ft.add(
                R.id.dialpad_fragment_container,
                DialpadFragment.newInstance(
                    intent.getStringExtra("SessionId") ?: "",
                    intent.getStringExtra("CallId") ?: "",
                    DialpadMode.IN_CALL,
                    false,
                    null
                )
            )
        }.also { ft ->
            ft.commit()
        }
    }
}
