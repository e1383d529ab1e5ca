/*
 * Builds the payload of an EventTemplateRequest from optional search terms and any number of
 * categories, using the event-templates and vcra:xmpp:template:0 pair the reply parser requires.
 */
package app.event.xmpp

import app.event.model.Category
import y1.c.a.x0.k
import y1.c.a.x0.m

class BririNixElement(val terms: String?, vararg categories: Category)
    : k("event-templates", "vcra:xmpp:template:0", null) {
    init {
        // Terms are added only when non-null, while the categories child is always added, even
        // with no category.
        terms?.let { c_3.add(m("terms", it)) }
        c_3.add(CategoriesElement(*categories))
    }

    class CategoriesElement(vararg categories: Category) : k("categories", null, null) {
        init {
            for (cat in categories) {
                c_3.add(m("category", cat.getText()))
            }
        }
    }
}
