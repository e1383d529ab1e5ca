package com.syvario.uc.authentication.advanced

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.phonedialer.PhoneDialerFragment

/**
 * The phone dialer choice, opened from the advanced sign-in settings: it shows
 * PhoneDialerFragment.
 */
class PhoneDialerFromLoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, PhoneDialerFragment())
                .commit()
        }
    }
}
