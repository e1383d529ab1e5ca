/*
 * Shows a dialog that confirms sending a template-based event, built from
 * ConfirmationDialogArguments that newInstance stores in the fragment's arguments. onAttach gets
 * the presenter and navigation service from the application's component. onViewCreated fills the
 * title, the confirmation text, an optional editable message and one text field per label, and
 * wires the send and cancel buttons. The text-change streams of these fields collect in
 * subscriptions, which onResume hands to the presenter. setSendEnabled and close are the
 * TemplateView callbacks.
 */
package app.events.templates.confirm

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.chat.info.AppModule
import app.chat.info.NavigationService
import app.event.model.ConfirmationModel
import app.event.model.Label
import app.util.SafeClickListener
import com.jakewharton.rxbinding3.widget.textChanges
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import com.syvario.uc.ui.view.EngageEditText
import com.syvario.uc.ui.widget.Button
import com.syvario.uc.ui.widget.TextView
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Dialog fragment for providing confirmation of template based event creation.
 */
class ConfirmationDialogFragment : DialogFragment(), TemplateView {

  var disposables = Disposable.empty()
  /**
   * Text-change streams of the message field and every label field, appended by
   * bindEditTextListeners and passed to the presenter in onResume.
   */
  val subscriptions : MutableList<Observable<String>> = mutableListOf()
  /**
   * Null unless onAttach found both the arguments and an activity. Every use is a safe call, so
   * without them the buttons do nothing.
   */
  var presenter : TemplatePresenter? = null
  var closeListener : NavigationService? = null
  /**
   * Replaced in onViewCreated from the arguments and handed to the presenter on submit.
   */
  var labels : List<Label> = listOf()

  override fun onAttach(context: Context) {
    super.onAttach(context)
    CoreApplication.instance.componentHolder().withComponent { component ->
      val arguments = arguments?.getParcelable<ConfirmationDialogArguments>(CONFIRMATION_DIALOG_ARGUMENTS)
      val activity = this.activity
      if (arguments != null && activity != null) {
        val viewBindings = DialogBinding(this, arguments)
        val appComponent = component.createTopicListener(AppModule(activity), viewBindings)
        this.presenter = appComponent.templatePresenterProvider.get()
        this.closeListener = appComponent.navigationServiceProvider.get()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // setStyle only takes effect when called before the dialog is created, which is why it is done
    // in onCreate.
    setStyle(STYLE_NO_FRAME, R.style.Theme_Syvario_80Percent_Width_Dialog)
    presenter?.onCreate()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.event_template_confirmation_dialog, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onPause() {
    super.onPause()
    // Paired with observeLabels in onResume: the presenter is disposed while paused and handed the
    // streams again on return.
    presenter?.dispose()
    disposables.dispose()
  }

  override fun onResume() {
    super.onResume()
    // onResume follows onViewCreated, so subscriptions already holds every field's stream at this
    // point.
    presenter?.observeLabels(subscriptions)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // ADJUST_RESIZE makes the dialog shrink when the keyboard opens, keeping the fields in view.
    dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    labels = emptyList()

    val dialogData = arguments?.getParcelable<ConfirmationDialogArguments>(CONFIRMATION_DIALOG_ARGUMENTS)
    dialogData?.let {
      view.findViewById<TextView>(R.id.title).text =
        getString(R.string.event_templates_confirmation_title, it.subject)
      view.findViewById<TextView>(R.id.confirmation_text).text = it.confirmationText
      val editable = it.isMessageEditable
      @Suppress("SENSELESS_COMPARISON")
      val message = it.message ?: ""

      if (editable) {
        view.findViewById<EngageEditText>(R.id.editable_message).visibility = VISIBLE
        view.findViewById<EngageEditText>(R.id.editable_message).imeOptions = EditorInfo.IME_ACTION_SEND

        view.findViewById<EngageEditText>(R.id.editable_message).setRawInputType(InputType.TYPE_CLASS_TEXT)
        // The message is capped at 500 characters, while label fields allow 1024.
        view.findViewById<EngageEditText>(R.id.editable_message).filters = arrayOf(InputFilter.LengthFilter(500))
        view.findViewById<EngageEditText>(R.id.editable_message).text = SpannableStringBuilder().append(message)
        view.findViewById<EngageEditText>(R.id.editable_message).setOnFocusChangeListener(HintFocusListener(this))
        view.findViewById<EngageEditText>(R.id.editable_message).requestFocus()
        bindEditTextListeners(view.findViewById<EngageEditText>(R.id.editable_message))
      } else {
        view.findViewById<EngageEditText>(R.id.editable_message).visibility = GONE
      }

      // A non-empty label list adds one field per label. With null or empty labels the send button
      // is enabled at once, as there is nothing to fill.
      it.labels?.takeIf { it.isNotEmpty() }?.let { labels ->
        this.labels = labels
        val hasMessage = it.isMessageEditable
        // The first label field always uses IME action Next. Later fields use Next when an
        // editable message exists and Send otherwise; for example, two labels without a message
        // give Next, then Send.
        for (label in labels.take(1)) {
          view.findViewById<LinearLayout>(R.id.labels_container).addView(createLabelField(label.key, EditorInfo.IME_ACTION_NEXT))
        }
        for (label in labels.drop(1)) {
          val actionId = if (hasMessage) EditorInfo.IME_ACTION_NEXT else EditorInfo.IME_ACTION_SEND
          view.findViewById<LinearLayout>(R.id.labels_container).addView(createLabelField(label.key, actionId))
        }

        // This runs after the message field's requestFocus, so the first label field ends up with
        // focus when both exist.
        view.findViewById<LinearLayout>(R.id.labels_container).getChildAt(0).requestFocus()
      } ?: run {
        view.findViewById<Button>(R.id.send).isEnabled = true
      }
    }

    view.findViewById<Button>(R.id.send).setOnClickListener(SafeClickListener({
      // When the message is not editable the field is never filled, so its text is empty.
      presenter?.onSubmit(this.labels, view.findViewById<EngageEditText>(R.id.editable_message).text.toString())
    }))

    view.findViewById<Button>(R.id.cancel).setOnClickListener(SafeClickListener({
      presenter?.onCancel()
      dismiss()
    }))
  }

  override fun setSendEnabled(enabled: Boolean) {
    // Does nothing once the fragment's view is gone.
    view?.findViewById<Button>(R.id.send)?.setEnabled(enabled)
  }

  override fun close() {
    dismiss()
    // Dismisses the dialog first, then posts the navigation service's default event.
    closeListener?.postDefaultEvent()
  }

  fun createLabelField(key: String?, editorInfo: Int): View? {
    // Returns null when the fragment has no context; editorInfo is the IME action id set on the
    // field.
    val engageEditText = context?.let { EngageEditText(it) }

    engageEditText?.let {
      it.id = View.generateViewId()
      it.imeOptions = editorInfo
      it.inputType = InputType.TYPE_CLASS_TEXT
      it.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT)
      it.hint = key
      it.background = context?.let { c -> ContextCompat.getDrawable(c, R.drawable.rectangular_shape_without_fill) }
      it.maxLines = 1
      it.setSingleLine()
      // Converts 50 dp to pixels with rounding: at density 2.0, 50 * 2 + 0.5 = 100.5, which
      // truncates to 100. Without resources the density falls back to 0 and the height to 0.
      it.height = (50 * (context?.resources?.displayMetrics?.density ?: 0F) + 0.5F).toInt()
      // These padding values are raw pixels and are not scaled by density.
      it.setPadding(0, 16, 0, 0)
      it.filters = arrayOf(InputFilter.LengthFilter(1024))
      it.onFocusChangeListener = View.OnFocusChangeListener { v, _->
        if (v is EditText) {
          v.addTextChangedListener(LabelTextWatcher(this, v))
        }
      }
      bindEditTextListeners(it)
    }
    return engageEditText
  }

  fun bindEditTextListeners(editText: EditText?) {
    // IME Send submits only while the send button is enabled, so the keyboard follows the same
    // rule as the button. Returning false leaves the default editor handling in place.
    editText?.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_SEND) {
        val sendButton = view?.findViewById<Button>(R.id.send)
        sendButton?.let {
          if (sendButton.isEnabled) {
            presenter?.let { presenter ->
              presenter.onSubmit(labels,
                (view?.findViewById<EngageEditText>(R.id.editable_message) as EngageEditText).text.toString())
            }
          }
        }
      }
      false
    }
    editText?.let {
      // RxBinding's stream is bridged to RxJava 3 and mapped to plain strings before being
      // appended.
      subscriptions.add(RxJavaBridge.toV3Observable(it.textChanges()).map { text -> text.toString() })
    }
  }

  companion object {
    val DEFAULT_ARG = 0
    const val CONFIRMATION_DIALOG_ARGUMENTS = "confirmation_dialog_arguments"

    /**
     * Returns ConfirmationDialogFragment with parcelable argument
     */
    fun newInstance(confirmationModel: ConfirmationModel): ConfirmationDialogFragment {
      val confirmationDialogFragment = ConfirmationDialogFragment()

      // Supply confirmation arguments as an argument.
      val args = Bundle()
      // Every field the dialog needs is copied from the model into the Parcelable arguments, so
      // the fragment can be rebuilt from its bundle.
      args.putParcelable(CONFIRMATION_DIALOG_ARGUMENTS, ConfirmationDialogArguments(confirmationModel.name,
        confirmationModel.subject, confirmationModel.patientId, confirmationModel.placeId,
        confirmationModel.message, confirmationModel.isMessageEditable, confirmationModel.destination,
        confirmationModel.confirmationText, confirmationModel.labels, confirmationModel.category,
        confirmationModel.recipients))
      confirmationDialogFragment.arguments = args
      return confirmationDialogFragment
    }
  }
}
