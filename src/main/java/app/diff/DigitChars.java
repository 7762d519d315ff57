/*
 * Returns an 11-char array holding a zero char, then the digits '0' to '9'.
 */
package app.diff;

/**
 * 数字char[]
 *
 */

public class DigitChars {

  public static char[] digitChars() {
    char[] chars = new char[11];
    chars[0] = 0;
    for (int i = 0; i < 10; i++) {
      chars[i + 1] = (char)(48 + i);
    }
    return chars;
  }
}
