package app.hex;

/**
 * Index i of digits holds the uppercase hex character for value i, valid for 0 to 15.
 */
public class HexDigits {

  /*
   Текстовая константа
   соответсвие цифра = hex-код
   */
  public static final char[] digits = "0123456789ABCDEF".toCharArray();


}
