/*
 * Holds a single MainActivity reference and adds no behavior of its own.
 */
package app.chat.info

import com.syvario.uc.ui.MainActivity

class MainActivityHolder(val mainActivity: MainActivity)
