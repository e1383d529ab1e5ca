package app.chat.ui

import android.widget.EditText

/**
 * Puts text at the cursor, replacing any selected text; with no cursor it goes at the end.
 */
fun EditText.insertText(text: String) {
    val start = if (selectionStart < 0) length() else minOf(selectionStart, selectionEnd)
    val end = if (selectionEnd < 0) length() else maxOf(selectionStart, selectionEnd)
    editableText.replace(start, end, text)
}
