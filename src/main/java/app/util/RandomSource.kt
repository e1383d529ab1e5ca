/*
 * Holds one java.util.Random, created when the RandomSource is constructed.
 */
package app.util

import java.util.Random

class RandomSource {
    val random = Random()
}
