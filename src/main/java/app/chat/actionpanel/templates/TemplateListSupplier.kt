/*
 * Reads every template row in one pass and wraps the finished list in a Single.
 * TemplateRepository.run passes this supplier to Single.defer, so the query runs once for each
 * subscription and not when the repository is built.
 */
package app.chat.actionpanel.templates

import io.reactivex.rxjava3.core.Single

class TemplateListSupplier<T>(
    private val repository: TemplateRepository
): io.reactivex.rxjava3.functions.Supplier<Single<List<TemplateRepository.Row>>> {
    /**
     * use closes the query result before the Single is returned. Every row has already been copied
     * into the list by then, so subscribers never touch the cursor.
     */
    override fun get(): Single<List<TemplateRepository.Row>> = repository.databaseHelper.rawQuery("SELECT * FROM templates ORDER BY category, text ASC")
                                                            .use { cursor ->
                                                                mutableListOf<TemplateRepository.Row>()
                                                                    .apply {
                                                                        // Column indexes are looked up once. Each lambda
                                                                        // then reads its column from whatever row the cursor
                                                                        // is on at that moment.
                                                                        with (cursor) {
                                                                            // The text column doubles as the row id.
                                                                            val getId       = cursor.getColumnIndex("text")    .let { idx -> { idx.let(this::getString) } }
                                                                            val getText     = cursor.getColumnIndex("text")    .let { idx -> { idx.let(this::getString) } }
                                                                            val getCategory = cursor.getColumnIndex("category").let { idx -> { idx.let(this::getString) } }

                                                                            // The cursor starts before the first row, so an
                                                                            // empty table skips the loop and emits an empty
                                                                            // list. Rows keep the query order, for example
                                                                            // category A before B, with text ascending inside
                                                                            // each category.
                                                                            while (cursor.moveToNext()) {
                                                                                add(TemplateRepository.Row(id       = getId(),
                                                                                                           text     = getText(),
                                                                                                           category = getCategory()))
                                                                            }
                                                                        }
                                                                    }
                                                                    .let { rows -> Single.just<List<TemplateRepository.Row>>(rows) }
                                                            }
}
