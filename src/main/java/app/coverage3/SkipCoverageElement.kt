package app.coverage3

import app.util2.ViewUtils
import org.xmlpull.v1.XmlPullParser

/**
 * Пропустить текущий элемент.
 *
 * @param parser Парсер XML для пропуска элемента текущего тега.
 */
internal class SkipCoverageElement(private val parser: XmlPullParser) : Function0<Unit> {
    /**
     * Used as the fallback for any start tag other than coverage-jid, so unknown children are
     * skipped whole.
     */
    override fun invoke() {
        ViewUtils.skipElement(parser)
    }
}
