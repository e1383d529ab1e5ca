/*
 * Android InputFilter that scans the part of dest outside the replaced range, then the inserted
 * slice of source, and stops at the first character that is not whitespace.
 */
package app.ui.filters;

import android.text.InputFilter;
import android.text.Spanned;

public class WhitespaceInputFilter implements InputFilter {
   // Rejects the edit when the resulting text would consist only of whitespace.
   @Override
   public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      boolean onlyWhitespace = true;

      for(int index = 0; index < dest.length() && onlyWhitespace; ++index) {
         if (index == dstart && dend > dstart) {
            // Skip the range being replaced
            index = dend - 1;
         } else if (!Character.isWhitespace(dest.charAt(index))) {
            onlyWhitespace = false;
         }
      }

      while(start < end && onlyWhitespace) {
         if (!Character.isWhitespace(source.charAt(start))) {
            onlyWhitespace = false;
         }

         ++start;
      }

      CharSequence result;
      // An empty string cancels the insertion, while null accepts the source as typed. For
      // example, typing a space into an empty field is dropped, but typing a letter is kept.
      if (onlyWhitespace) {
         result = "";
      } else {
         result = null;
      }

      return result;
   }
}
