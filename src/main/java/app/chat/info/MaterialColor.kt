/*
 * Named color keys that callers resolve through ColorResolver.getColor, as the long-press handler
 * does with GRAY_200.
 */
package app.chat.info

enum class MaterialColor {
  BLUE_A400,
  TEAL_500,
  TEAL_400,
  RED_A400,
  WHITE_1000,
  GREEN_500,
  GREEN_A400,
  RED_500,
  GRAY_500,
  GRAY_400,
  GRAY_300,
  GRAY_200,
  BLACK_1000,
  BLACK_1000_87,
  ORANGE_800,
  YELLOW_500
}
