/*
 * Hosts the screen for changing the phone dialer: it applies its theme and layout, shows the up
 * arrow and the shared menu actions, and adds a PhoneDialerFragment to its container unless the
 * fragment manager already holds one there, as after a configuration change.
 */
package com.syvario.uc.settings.phoneDialer

import android.os.Bundle
import app.callstatus.BaseActivity
import app.ui.ScreenName
import app.ui.phonedialer.PhoneDialerFragment
import com.syvario.uc.R

class ChangePhoneDialerActivity : BaseActivity() {
    override fun getThemeConfig(): ScreenName {
        return ScreenName.ChangePhoneDialer
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_change_phone_dialer)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        addCommonMenuActions()

        val fragmentManager = supportFragmentManager

        // Only add the fragment once; it is restored by the fragment manager otherwise
        if (fragmentManager.findFragmentById(R.id.change_phone_dialer_fragment_container) == null) {
            fragmentManager.beginTransaction()
                    .add(R.id.change_phone_dialer_fragment_container, ChangePhoneDialerFragmentFactory())
                    .commit()
        }
    }

    /**
     * Stateless factory object; calling it as a function yields a fresh PhoneDialerFragment for
     * each transaction.
     */
    private object ChangePhoneDialerFragmentFactory : () -> PhoneDialerFragment {
        override fun invoke(): PhoneDialerFragment {
            return PhoneDialerFragment()
        }
    }
}
