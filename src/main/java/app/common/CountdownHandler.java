/*
 * Counts down on the main thread and shows the seconds left in an optional TextView, which stays
 * disabled and grey until the count ends. Counting starts when some message is sent to the
 * handler. Each handled message either shows the current number and schedules the next one a
 * second later, or, at zero, restores the label, colour and enabled state. At zero it also resets
 * the counter to its starting value so the same instance can run again.
 */
package app.common;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.obvitec.kaiwa.R;
import app.config.ThemeManager;
import app.theme.LoginTheme;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

// 倒数计时器
public final class CountdownHandler extends Handler {
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   private final TextView textView;
   private int remaining;
   /**
    * When null, the colour used at the end comes from the "login_theme" button colour.
    */
   private final Integer themeColor;
   private final int initialSeconds;

   public CountdownHandler(TextView textView, int seconds, Integer themeColor) {
      super(Looper.getMainLooper());
      this.textView = textView;
      this.remaining = seconds;
      this.themeColor = themeColor;
      this.initialSeconds = seconds;
   }

   /**
    * Bit 1 of the mask replaces textView with null, bit 2 replaces seconds with 60 and bit 4
    * replaces themeColor with null.
    */
   public CountdownHandler(TextView textView, int seconds, Integer themeColor, int defaultsMask, DefaultConstructorMarker marker) {
      this((defaultsMask & 1) != 0 ? (TextView)null : textView, (defaultsMask & 2) != 0 ? 60 : seconds, (defaultsMask & 4) != 0 ? (Integer)null : themeColor);
   }

   @Override
   public void handleMessage(Message msg) {
      Intrinsics.checkNotNullParameter(msg, "msg");
      super.handleMessage(msg);
      // Example with seconds = 3: the text shows "3s", "2s" and then "1s". The fourth message
      // finds 0, so it restores the view.
      if (this.remaining > 0) {
         TextView view = this.textView;
         if (view != null) {
            view.setText((CharSequence)(this.remaining + "s"));
            view.setTextColor(Color.parseColor("#acacac"));
            view.setEnabled(false);
         }

         --this.remaining;
         // Each message schedules the next one, so a single message sent at the start drives the
         // whole countdown.
         this.sendEmptyMessageDelayed(0, 1000L);
      } else {
         TextView view = this.textView;
         if (view != null) {
            view.setText(R.string.account_sms);
            view.setTextColor(this.themeColor != null ? this.themeColor : ThemeManager.INSTANCE.getTheme("login_theme", LoginTheme.class).getButtonColor());
            view.setEnabled(true);
         }

         // Resetting here is what lets a later message start a fresh countdown at the original
         // length.
         this.remaining = this.initialSeconds;
      }

   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
