package app.coverage3

import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser

/**
 * Запустить парсинг обязательного значения coverage-jid.
 *
 * @param parser Парсер XML для извлечения значения.
 * @param jidHolder Результирующее значение coverage-jid.
 */
internal class ParseCoverageJid(
    private val parser: XmlPullParser,
    private val jidHolder: Ref.ObjectRef<String>
) : Function0<Unit?> {
    /**
     * Returns null when the parser gives no text, leaving the holder unchanged; otherwise
     * overwrites it, so a later coverage-jid tag replaces an earlier one.
     */
    override fun invoke(): Unit? {
        /**
         * Coverage-jid является обязательным полем в ответе сервера.
         * */
        return parser.nextText()?.let { jidHolder.element = it }
    }
}
