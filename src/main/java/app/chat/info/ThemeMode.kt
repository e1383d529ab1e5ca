/*
 * Two themes, each with a fixed index: light is 0 and dark is 1.
 */
package app.chat.info

enum class ThemeMode(val index: Int) {
    LIGHT_THEME(0),
    DARK_THEME(1);

    companion object {

    }
}
