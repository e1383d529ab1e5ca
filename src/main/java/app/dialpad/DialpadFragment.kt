/*
 * Shows a phone keypad and forwards every key press, text edit and pause to a DialpadPresenter,
 * which answers back through the DialpadView methods to set the dialed number, enable the call
 * button or close the activity. The presenter is fetched from the application's dependency
 * component in onCreate. The keypad listeners are wired in onViewCreated. onResume then hands the
 * presenter its arguments and switches to in-call controls when a call is active. The arguments
 * travel in the fragment's bundle under one fixed key that newInstance writes and onResume reads,
 * so both must use the same key.
 */
package app.dialpad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.call.AppComponent2
import app.callstatus.BaseFragment
import app.chat.info.FragmentModule
import app.util.SimpleTextWatcher
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.view.EngageEditText
import com.syvario.uc.ui.widget.ImageButton

class DialpadFragment : BaseFragment(), DialpadView {

    /**
     * Assigned in onCreate; every listener and lifecycle callback below reads it, so none of them
     * may run before onCreate.
     */
    lateinit var presenter: DialpadPresenter

    override fun setCallButtonEnabled(enabled: Boolean) {
        view!!.findViewById<ImageButton>(R.id.call).isEnabled = enabled
        // Enabled draws at full opacity and disabled at half (0.5), so the state is also visible,
        // not only the touch handling.
        view!!.findViewById<ImageButton>(R.id.call).alpha = if (enabled) 1.0f else 0.5f
    }

    override fun setDialedNumber(value: String) {
        // Replacing the text also fires the watcher added in onViewCreated, so the presenter
        // receives this value back through onDialedNumberChanged.
        view!!.findViewById<EngageEditText>(R.id.dialed_number).setText(
            value,
            TextView.BufferType.EDITABLE
        )
    }

    override fun finish() {
        // Closes the whole host activity, not just this fragment; when the fragment is detached,
        // activity is null and nothing happens.
        activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val coreApplication: CoreApplication =
            CoreApplication.instance

        // The dialpad component is cast to IncomingCallComponent to reach the presenter provider,
        // and a component of any other type throws ClassCastException here. The fragment is passed
        // both directly and inside a DialpadFragmentHolder.
        presenter =
            (coreApplication.appComponent.dialpadMarker(FragmentModule(this), DialpadFragmentHolder(this)) as AppComponent2.IncomingCallComponent).dialpadPresenterProvider.get()

        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.dialpad_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, which gives the presenter its arguments again each time the
        // fragment comes back.
        presenter.pause()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only the first. Both the bundle and the parcel inside it must
        // exist, as newInstance ensures; a fragment built any other way throws here.
        presenter.setArguments(arguments!!.getParcelable<DialpadFragmentArguments>("DialpadArguments")!!)
        // During an active call, backspace becomes GONE and frees its space, call becomes
        // INVISIBLE and keeps its space, and end_call is shown. With no active call, the views
        // keep whatever state they have.
        if (presenter.hasActiveCall()) {
            view!!.findViewById<ImageButton>(R.id.keypad_backspace).visibility = View.GONE
            view!!.findViewById<ImageButton>(R.id.call).visibility = View.INVISIBLE
            view!!.findViewById<ImageButton>(R.id.end_call).visibility = View.VISIBLE
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each button gets a code that DialpadKeyListener translates, and the codes are not the
        // digits. For example, keypad_btn_0 gets 6, which appends "0", and keypad_btn_9 gets 0,
        // which appends "9". A new button needs both a code here and a branch in onClick.
        this.view!!.findViewById<ImageButton>(R.id.keypad_btn_0).setOnClickListener(
            DialpadKeyListener(
                6,
                this
            )
        )
        this.view!!.findViewById<ImageButton>(R.id.keypad_btn_1).setOnClickListener(
            DialpadKeyListener(
                7,
                this
            )
        )
        this.view!!.findViewById<ImageButton>(R.id.keypad_btn_2).setOnClickListener(
            DialpadKeyListener(
                8,
                this
            )
        )
        this.view!!.findViewById<ImageButton>(R.id.keypad_btn_3).setOnClickListener(
            DialpadKeyListener(
                9,
                this
            )
        )
        this.view!!.findViewById<ImageButton>(R.id.keypad_btn_4).setOnClickListener(
            DialpadKeyListener(
                10,
                this
            )
        )
        this.view!!.findViewById<ImageButton>(R.id.keypad_btn_5).setOnClickListener(
            DialpadKeyListener(
                11,
                this
            )
        )
        this.view!!.findViewById<ImageButton>(R.id.keypad_btn_6).setOnClickListener(
            DialpadKeyListener(
                12,
                this
            )
        )
        this.view!!.findViewById<ImageButton>(R.id.keypad_btn_7).setOnClickListener(
            DialpadKeyListener(
                13,
                this
            )
        )
        this.view!!.findViewById<ImageButton>(R.id.keypad_btn_8).setOnClickListener(
            DialpadKeyListener(
                14,
                this
            )
        )
        this.view!!.findViewById<ImageButton>(R.id.keypad_btn_9).setOnClickListener(
            DialpadKeyListener(
                0,
                this
            )
        )
        this.view!!.findViewById<ImageButton>(R.id.keypad_btn_star).setOnClickListener(
            DialpadKeyListener(
                1,
                this
            )
        )
        this.view!!.findViewById<ImageButton>(R.id.keypad_btn_hash).setOnClickListener(
            DialpadKeyListener(
                2,
                this
            )
        )
        // On a short tap, code 3 deletes one digit through the presenter.
        this.view!!.findViewById<ImageButton>(R.id.keypad_backspace).setOnClickListener(
            DialpadKeyListener(
                3,
                this
            )
        )
        // A long press clears the field directly instead of going through the presenter, and the
        // text watcher then reports the empty string. Returning true consumes the press, so the
        // short-tap delete does not also run.
        this.view!!.findViewById<ImageButton>(R.id.keypad_backspace)
            .setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View) =
                    this@DialpadFragment.view!!.findViewById<EngageEditText>(R.id.dialed_number)
                        .setText("").let { true }
            })
        // Codes 4 and 5 place and end the call; end_call is only made visible in onResume while a
        // call is active.
        this.view!!.findViewById<ImageButton>(R.id.call).setOnClickListener(
            DialpadKeyListener(
                4,
                this
            )
        )
        this.view!!.findViewById<ImageButton>(R.id.end_call).setOnClickListener(
            DialpadKeyListener(
                5,
                this
            )
        )
        this.view!!.findViewById<EngageEditText>(R.id.dialed_number).addTextChangedListener(
            object : SimpleTextWatcher() {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Reads the whole field rather than the callback's range arguments, so the
                    // presenter always gets the complete number, for example "555" after a third 5
                    // is typed.
                    presenter.onDialedNumberChanged(view!!.findViewById<EngageEditText>(R.id.dialed_number).text.toString())
                }

            })
    }

    /**
     * Turns one button's code into one presenter call. It reads fragment.presenter only at click
     * time, so the presenter must already be assigned by onCreate.
     */
    class DialpadKeyListener constructor(
        private val key: Int,
        private val fragment: DialpadFragment
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            // Code table: 6 to 14 append "0" to "8", 0 appends "9", 1 and 2 append "*" and "#", 3
            // deletes, 4 places the call and 5 ends it. Any other code throws.
            when (key) {
                0 -> fragment.presenter.appendDigit("9")
                1 -> fragment.presenter.appendDigit("*")
                2 -> fragment.presenter.appendDigit("#")
                3 -> fragment.presenter.deleteDigit()
                4 -> fragment.presenter.placeCall()
                5 -> fragment.presenter.endCall()
                6 -> fragment.presenter.appendDigit("0")
                7 -> fragment.presenter.appendDigit("1")
                8 -> fragment.presenter.appendDigit("2")
                9 -> fragment.presenter.appendDigit("3")
                10 -> fragment.presenter.appendDigit("4")
                11 -> fragment.presenter.appendDigit("5")
                12 -> fragment.presenter.appendDigit("6")
                13 -> fragment.presenter.appendDigit("7")
                14 -> fragment.presenter.appendDigit("8")
                else -> throw NullPointerException()
            }
        }

    }

    companion object {

        fun newInstance(
            sessionId: String,
            callId: String,
            dialpadLaunchSource: DialpadMode,

            isCallTransfer: Boolean,
            conversationId: String?
        ): DialpadFragment {
            // Builds the fragment with the bundle that onResume requires; directNumber is always
            // null from here.
            return DialpadFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        "DialpadArguments",
                        DialpadFragmentArguments(
                            sessionId = sessionId,
                            callId = callId,
                            conversationId = conversationId,
                            dialpadLaunchSource = dialpadLaunchSource,
                            isCallTransfer = isCallTransfer,
                            directNumber = null
                        )
                    )
                }
            }
        }
    }
}
