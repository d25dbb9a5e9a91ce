/*
 * Turns a colour string into a colour int, adding a missing leading "#" and returning 0 for empty
 * or unparsable input.
 */
package app.common;

import android.graphics.Color;
import android.text.TextUtils;

public abstract class ColorUtils2 {
   public static int parseColor(String color) {
      if (TextUtils.isEmpty(color)) {
         return 0;
      } else {
         try {
            return Color.parseColor(!color.startsWith("#") ? "#" + color : color);
         } catch (Exception e) {
            return 0;
         }
      }
   }
}
