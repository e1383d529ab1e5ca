/*
 * Edit text that switches between a default and a larger text size according to a large-fonts
 * setting, and can replace its selection with given text. The large size is read from styled
 * attributes at construction and again on each setTextAppearance. While the view is attached, a
 * subscription to the settings store's large-fonts stream applies the matching size on the main
 * thread, and detaching disposes it.
 */
package com.syvario.uc.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import app.log.Logger2
import app.settings.SettingsStore
import com.syvario.uc.R
import com.syvario.uc.core.app.CoreApplication
import androidx.appcompat.widget.AppCompatEditText
import io.reactivex.rxjava3.disposables.Disposable

open class EngageEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {
    private val log: Logger2
        get() {
            val application = CoreApplication.instance
            return application.appComponent.logger()
        }

    /**
     * Example: unfocused with 12 characters gives (0, 12), so a replace covers the whole text;
     * focused with a selection from 7 back to 3 gives (3, 7).
     */
    private val selectionBounds: SelectionBounds
        private get() {

            // While focused, start at the current selection.
            val min = if (isFocused) {
                Math.max(0, Math.min(selectionStart, selectionEnd))
            } else {
                0
            }

            // While focused, end at the current selection; otherwise at the end of the text.
            val max = if (isFocused) {
                Math.max(0, Math.max(selectionStart, selectionEnd))
            } else {
                text?.length ?: 0
            }
            return SelectionBounds(min, max)
        }

    data class SelectionBounds(
        val min: Int,
        val max: Int
    )

    /**
     * Read after the superclass constructor has applied attributes; largeTextSize starts equal to
     * it, so without the styled attribute both sizes match and the setting changes nothing.
     */
    private val defaultTextSize = textSize
    private var largeTextSize = defaultTextSize
    fun replaceSelection(text: String) {
        // Trimming only decides whether to act: text such as "  " changes nothing, while non-blank
        // text is inserted untrimmed, spaces included.
        val trimmed = text.trim { it <= ' ' }
        if (!trimmed.isEmpty()) {
            val selectionBounds: SelectionBounds = selectionBounds
            setSelection(selectionBounds.max)
            this.text?.replace(selectionBounds.min, selectionBounds.max, text)
        }
    }
    /**
     * Must come after the size fields, or their initializers would overwrite the large size read
     * here.
     */
    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.EngageEditText, defStyleAttr, 0)
        setLargeTextSize(a)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            subscription.dispose()
            subscription = configurationRepository.useLargeFontsObservable()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        if (it) largeTextSize else defaultTextSize
                    )
                }, { throwable: Throwable ->
                    log.error(
                        "EngageEditText",
                        "Error",
                        throwable
                    )
                })
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        subscription.dispose()
    }

    private val configurationRepository: SettingsStore
        private get() {
            val application: CoreApplication = CoreApplication.instance
            return application.appComponent.settingsStore()
        }

    override fun setTextAppearance(context: Context, resId: Int) {
        super.setTextAppearance(context, resId)
        val a = context.obtainStyledAttributes(resId, R.styleable.EngageEditText)
        setLargeTextSize(a)
    }

    /**
     * Starts disposed so the first attach and any detach can dispose it without a null check.
     */
    private var subscription: Disposable = Disposable.disposed()

    private fun setLargeTextSize(a: TypedArray) {
        // The value at index 1 becomes the large size, and the previous value stays when it is
        // absent; the array is recycled either way and must not be used afterwards.
        if (a.hasValue(1)) {
            largeTextSize = a.getDimensionPixelSize(1, 14).toFloat()
        }
        a.recycle()
    }
}
