/*
 * Hosts the my-patients screen. After injection it titles the action bar with a string id passed
 * through the terminology mapper, and it adds a directory fragment once under the tag "fragTag".
 * Pause and resume are forwarded to that fragment as cancel and confirm calls whenever it
 * implements DialogCallbacks.
 */
package com.syvario.uc.myPatients

import android.os.Bundle
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import javax.inject.Inject
import app.directory3.DirectoryFragment2
import app.ui.ScreenName
import app.terminology.TerminologyMapper
import app.chat.info.AppModule
import app.callstatus.BaseActivity
import app.ui.common.DialogCallbacks

class MyPatientsActivity : BaseActivity() {
    @Inject
    lateinit var industryMapper : TerminologyMapper

    override fun getThemeConfig() = ScreenName.MyPatients

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.my_patients_activity)

        // Injection must run before the title is set, since reading the lateinit mapper before it
        // is assigned throws.
        CoreApplication.instance.getAppComponent()
                .placementHandlerMarker(AppModule(this))
                .inject(this)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = resources.getString(industryMapper.mapResourceId(R.string.menu_my_patients_title))
        }
        addCommonMenuActions()


        supportFragmentManager.apply {
            // Skips the add when the fragment manager already holds a restored fragment in the
            // container, so a recreated activity does not stack a second copy.
            if (findFragmentById(R.id.menu_my_patients_fragment_container) == null) {
                beginTransaction()
                        .add(R.id.menu_my_patients_fragment_container, MyPatientsFragmentFactory(), "fragTag")
                        .commit()
            }
        }
    }

    /**
     * The safe cast makes both lifecycle forwards a no-op when the tagged fragment is absent or
     * does not implement DialogCallbacks.
     */
    override fun onPause() {
        super.onPause()
        (supportFragmentManager.findFragmentByTag("fragTag") as? DialogCallbacks)?.onCancel()
    }

    override fun onResume() {
        super.onResume()
        (supportFragmentManager.findFragmentByTag("fragTag") as? DialogCallbacks)?.onConfirm()
    }

    /**
     * Writing MyPatientsFragmentFactory() invokes this object and yields a fresh
     * DirectoryFragment2 from newInstance on each call.
     */
    object MyPatientsFragmentFactory : () -> DirectoryFragment2 {
        override fun invoke(): DirectoryFragment2 = DirectoryFragment2.newInstance()
    }
}
