/*
 * Call priorities with integer codes; fromValue maps any unknown code to NORMAL.
 */
package app.voice.call3

enum class CallPriority(val value: Int)
{
    NORMAL (0),
    IMPORTANT (1),
    URGENT (2),
    CHAT(3);

    fun toInt(): Int = value

    companion object {
        fun fromValue(value: Int) = values().find { it.value == value }?: NORMAL
    }
}
