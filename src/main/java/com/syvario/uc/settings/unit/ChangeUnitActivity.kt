/*
 * Hosts a ChangeUnitFragment in its container, with an up arrow and the shared menu actions, and
 * reuses the ChangeLocation theme config.
 */
package com.syvario.uc.settings.unit

import android.os.Bundle
import com.syvario.uc.R
import app.ui.ScreenName
import b.a.a.k.unitselect.ChangeUnitFragment
import app.callstatus.BaseActivity

class ChangeUnitActivity : BaseActivity() {

    override fun getThemeConfig(): ScreenName = ScreenName.ChangeLocation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_units)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        addCommonMenuActions()
        // Adding is skipped when the container already holds a restored fragment, which avoids a
        // duplicate after recreation.
        val fragment = supportFragmentManager.findFragmentById(R.id.change_unit_fragment_container)
        if (fragment == null) {
            val changeUnitFragment = ChangeUnitFragment()
            supportFragmentManager.beginTransaction().add(R.id.change_unit_fragment_container, changeUnitFragment).commit()
        }
    }
}
