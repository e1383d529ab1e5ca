package com.syvario.uc.authentication.advanced

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.selsatro.AdvancedFragment

/**
 * The advanced sign-in settings screen, opened from the login screen: it shows AdvancedFragment.
 */
class AdvancedActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, AdvancedFragment())
                .commit()
        }
    }
}
