package app.directory2

/** Just pass MAX_VALUE */
val MaxValueSupplier = { Int.MAX_VALUE }
