/*
 * Shows the tab-picker screen for one side of the inbox. The caller packs a SetTabArguments into
 * the "args" extra through newIntent, and onCreate reads it back, titles the action bar by its
 * side and passes the same object to a SetTabFragment under the same "args" key.
 */
package com.syvario.uc.settings.tab

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.syvario.uc.R
import app.ui.ScreenName
import app.inbox.settab.SetTabArguments
import app.inbox.settab.SetTabFragment
import app.inbox.settab.TabSide
import app.callstatus.BaseActivity

class SetTabActivity : BaseActivity() {

    override fun getThemeConfig(): ScreenName = ScreenName.SetTab

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.set_tab_activity)
        // A missing extra falls back to the left side, so the screen still opens when started
        // without newIntent.
        val settings = intent.getParcelableExtra<SetTabArguments>("args")
                ?: SetTabArguments(TabSide.LEFT)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        when (settings.side) {
            TabSide.LEFT -> actionBar?.setTitle(R.string.settings_left_tab)
            TabSide.RIGHT -> actionBar?.setTitle(R.string.settings_right_tab)
        }
        addCommonMenuActions()
        val fragment = supportFragmentManager.findFragmentById(R.id.set_tab_container)
        // The fragment manager restores an existing fragment after recreation, so a picker is
        // added only on first creation and never stacked twice.
        if (fragment == null) {
            supportFragmentManager.beginTransaction().add(R.id.set_tab_container, SetTabFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("args", settings)
                }
            }).commit()
        }
    }

    companion object {
        /** Opens the tab picker for the given side; the side travels in the "args" extra. */
        fun newIntent(context: Context, arguments: SetTabArguments): Intent =
            Intent(context, SetTabActivity::class.java).putExtra("args", arguments)
    }
}
