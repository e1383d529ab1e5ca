/*
 * Wraps an AlertDialog.Builder to build app dialogs. setTitleAndMessage inflates a custom title
 * and message view, the button setters chain, and createDialog builds the dialog. The built dialog
 * ignores taps outside it, restyles its buttons to 16dp teal when shown, and handles keys through
 * a shared listener. Call the setters before createDialog, because it creates the dialog from the
 * builder's state at that moment.
 */
package app.ui.common

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.Html
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import com.syvario.uc.R
import android.widget.TextView

class DialogBuilder {
    val builder: AlertDialog.Builder
    val context: Context

    constructor(context: Context) {
        this.context = context
        this.builder = AlertDialog.Builder(context)
    }

    constructor(context: Context, themeResId: Int) {
        this.context = context
        this.builder = AlertDialog.Builder(context, themeResId)
    }

    fun createDialog(): AlertDialog {
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        // Styling waits for the show listener, so the buttons are fetched from the shown dialog.
        dialog.setOnShowListener { dialogInterface ->
            val alertDialog = dialogInterface as AlertDialog
            alertDialog.getButton(Dialog.BUTTON_POSITIVE).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                setTextColor(this@DialogBuilder.context.getColor(R.color.teal_500))
            }
            // The negative button may be absent, so it is styled only when present.
            alertDialog.getButton(Dialog.BUTTON_NEGATIVE)?.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                setTextColor(this@DialogBuilder.context.getColor(R.color.teal_500))
            }
        }
        dialog.setOnKeyListener(DismissOnBackKeyListener.instance)
        return dialog
    }

    fun setTitleAndMessage(title: String?, message: String): DialogBuilder {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val content = inflater.inflate(R.layout.engage_dialog, null)
        content.findViewById<TextView>(R.id.dialog_title).apply {
            // A null title shows as empty text.
            text = title ?: ""
            setTextColor(this@DialogBuilder.context.getColor(R.color.black_1000))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        }
        content.findViewById<TextView>(R.id.dialog_message).apply {
            // The message is parsed as HTML, so markup such as bold tags renders and a literal
            // less-than sign must be escaped.
            text = Html.fromHtml(message)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        }
        builder.setView(content)
        return this
    }

    fun setPositiveButton(textResId: Int, listener: DialogInterface.OnClickListener): DialogBuilder {
        builder.setPositiveButton(textResId, listener)
        return this
    }

    fun setNegativeButton(textResId: Int, listener: DialogInterface.OnClickListener): DialogBuilder {
        builder.setNegativeButton(textResId, listener)
        return this
    }

    class DismissOnBackKeyListener private constructor() : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK) dialog.dismiss()
            // Always returns true, so every key event is consumed. Only the back key also
            // dismisses.
            return true
        }

        companion object {
            val instance = DismissOnBackKeyListener()
        }
    }
}
