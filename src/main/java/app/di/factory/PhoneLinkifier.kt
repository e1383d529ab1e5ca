package app.di.factory

import android.text.Spannable
import android.text.SpannableString
import android.text.util.Linkify
import app.chat.info.NavigationService
import app.settings.SettingsStore
import com.syvario.uc.ui.widget.TextView
import java.util.regex.Pattern

/**
 * Adds email, web and phone links to a message view; the phone pattern comes from settings when
 * one is configured.
 */
open class PhoneLinkifier(
    val navigationService: NavigationService, val links: PhoneLinks,
    val linkMovementMethodInstance: LinkMovementHolder, val spannableStringHelper: SpannableHelper,
    val configurationRepository: SettingsStore
) {

    open fun linkify(view: TextView, message: String) {
        view.text = message
        // Emails and URLs are linked first, so the phone spans below are set on text that already
        // holds those links.
        view.autoLinkMask = Linkify.EMAIL_ADDRESSES or Linkify.WEB_URLS
        Linkify.addLinks(view, Linkify.EMAIL_ADDRESSES or Linkify.WEB_URLS)
        val expression = configurationRepository.getSetting("phone_number_regex")
        // Fall back to the built-in pattern when no regex is configured
        val pattern = if (!expression.c())
            // Built-in pattern: a number must follow whitespace or line start and end in at least
            // two digits, e.g. "+1 (555) 123-4567".
            Pattern.compile("(?<=(\\s|^))[\\+\\d\\(][\\/\\-\\x20\\d\\(\\)]*\\d{2,}")
        else Pattern.compile(expression.b())
        // Linkify phone numbers -- show as separate links based on message displayed.
        Linkify.addLinks(view, pattern, null)

        if (message.isNotEmpty()) {
            val matcher = pattern.matcher(message)
            while (matcher.find()) {
                val number = message.substring(matcher.start(), matcher.end())
                view.post(SelectableTextRunnable(view))
                val text = view.text
                val spanText = text.toString()
                val clickableSpan = DialNumberSpan(this, number)
                // The search starts at the match position, so each copy of a repeated number gets
                // its own dial span.
                val index = spanText.indexOf(number, matcher.start())
                val endIndex = index + number.length
                // A match missing from the view text is skipped; endIndex is only used past this
                // check.
                if (index == -1) continue
                spannableStringHelper.applySpan(SpannableString.valueOf(text), clickableSpan, index, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                view.isClickable = true
                view.movementMethod = LongPressLinkMovement()
            }
        }
    }
}
