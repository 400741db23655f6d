/*
 * Holds two static String helpers built on lastIndexOf and indexOf.
 */
package app.util.text;

import app.util.CommonUtils;

public abstract class StringUtils extends TextBase {

   public static String substringAfterLast(String v) {
      CommonUtils.checkParameterNotNull(v, "<this>");
      CommonUtils.checkParameterNotNull(v, "missingDelimiterValue");
    // Searching from the last character, "a.b.c" finds the dot at 3 and returns "c"; text without
    // a dot comes back whole.
    int index = v.lastIndexOf('.', v.length() - 1);
    if (index == -1) {
                  return v;
               } else {
                  v = v.substring(index + 1, v.length());
                 CommonUtils.checkValueNotNull(v, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                  return v;
               }
   }

  // bit 2 of flags selects the default start index 0
  public static int indexOf(String v, char ch, int startIndex, int flags) {
    // With flags 2 and startIndex 5, the search starts from 0.
    return v.indexOf(ch, (flags & 2) != 0 ? 0 : startIndex);
  }
}
