package com.syvario.uc.callForwarding.ui

import android.os.Bundle
import android.text.Editable
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import app.call.AppComponent2
import app.callforwarding.ui.CallForwardingAddNumberPresenter
import app.callforwarding.ui.CallForwardingPresenter
import app.callforwarding.ui.ForwardingDialogView
import app.callstatus.BaseActivity
import app.chat.info.AppModule
import app.ui.ScreenName
import app.util.SimpleTextWatcher
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The screen for entering the number that calls are forwarded to (the forwarding screen's "other number"):
 * its presenter (`CallForwardingPresenter`, from the application graph's `callForwardingItem`) shows the stored
 * number while nothing is typed, and saving stores the typed number as the forwarding target, then closes.
 */
class CallForwardingAddNumberActivity : BaseActivity(), ForwardingDialogView {
    lateinit var presenter: CallForwardingPresenter
    private val typed = BehaviorSubject.create<String>()
    private var numberInput: Disposable = Disposable.disposed()

    override fun getThemeConfig(): ScreenName = ScreenName.AddNumber

    override fun injectDependencies() {
        (CoreApplication.instance.appComponent.callForwardingItem(AppModule(this), CallForwardingAddNumberPresenter(this))
            as AppComponent2.CallForwardingNumberComponent).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_forwarding_add_number)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val number = findViewById<EditText>(R.id.call_forwarding_number)
        number.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                typed.onNext(s.toString())
            }
        })
        typed.onNext(number.text.toString())
        numberInput = presenter.bindNumberInput(typed)
    }

    override fun onDestroy() {
        numberInput.dispose()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.call_forwarding_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.menu_call_forwarding_save -> true.also { presenter.showNumber(findViewById<EditText>(R.id.call_forwarding_number).text.toString().trim()) }
        android.R.id.home -> true.also { finish() }
        else -> super.onOptionsItemSelected(item)
    }

    /** The number to show: the typed one, or the stored one while nothing is typed. */
    override fun showError(msg: String) {
        val number = findViewById<EditText>(R.id.call_forwarding_number)
        if (number.text.toString() != msg) number.setText(msg)
    }

    /** The number is stored. */
    override fun hideProgress() {
        finish()
    }
}
