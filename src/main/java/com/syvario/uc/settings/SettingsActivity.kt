/*
 * Hosts the settings screen: it applies the settings theme and layout, enables the up arrow and
 * the shared menu actions, and adds a SettingsFragment to its container.
 */
package com.syvario.uc.settings

import android.os.Bundle
import app.callstatus.BaseActivity
import app.settings2.SettingsFragment
import app.ui.ScreenName
import com.syvario.uc.R

class SettingsActivity: BaseActivity() {
    override fun getThemeConfig() = ScreenName.Settings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.settings_activity)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        addCommonMenuActions()


        val fragmentManager = this.supportFragmentManager

        // Only add the fragment once; it is restored by the fragment manager otherwise
        if(fragmentManager.findFragmentById(R.id.settings_fragment_container) == null) {
            fragmentManager.beginTransaction()
                .add(R.id.settings_fragment_container, SettingsFragmentFactory())
                .commit()
        }
    }

    /**
     * Stateless function object; calling it with () creates the new SettingsFragment that is
     * passed to add.
     */
    private object SettingsFragmentFactory: () -> SettingsFragment {
        override fun invoke() = SettingsFragment()
    }
}
