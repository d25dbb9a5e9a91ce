/*
 * Drives a countdown shown on one TextView. The inherited CountDownTimer calls onTick at each
 * interval, which disables the view and shows the whole seconds left. It then calls onFinish,
 * which re-enables the view and shows a finish text. setColors resolves color resources before the
 * timer starts. cancelAndFinish stops the countdown and applies the finished state at once.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import account.support.ResourceIds;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Arrays;

public final class CodeCountDownTimer extends CountDownTimer {
   private final TextView textView;
   private String tickFormat;
   private String finishFormat;
   private Drawable tickBackground;
   private Drawable finishBackground;
   /**
    * A value of 0 means no color is set, so the view keeps its current text color.
    */
   private int tickColor;
   private int finishColor;

   /**
    * tickFormat and finishFormat may be null or empty. When they are, string resources are used
    * instead. textView must not be null, or the check throws.
    */
   public CodeCountDownTimer(long millisInFuture, long countDownInterval, TextView textView, String tickFormat, String finishFormat) {
      super(millisInFuture, countDownInterval);
      Intrinsics.checkNotNullParameter(textView, "TCgetcode");
      this.textView = textView;
      this.tickFormat = tickFormat;
      this.finishFormat = finishFormat;
   }

   /**
    * cancel stops further ticks, and the direct onFinish call then restores the enabled view and
    * finish text without waiting for the timer to end.
    */
   public final void cancelAndFinish() {
      this.cancel();
      this.onFinish();
   }

   /**
    * A resource id of 0 leaves the matching color unchanged. This lets callers set only one of the
    * two colors.
    */
   public final void setColors(int tickColorRes, int finishColorRes) {
      if(tickColorRes != 0) {
         Context context = this.textView.getContext();
         this.tickColor = ContextCompat.getColor(context, tickColorRes);
      }

      if(finishColorRes != 0) {
         Context context = this.textView.getContext();
         this.finishColor = ContextCompat.getColor(context, finishColorRes);
      }

   }

   @Override
   public void onFinish() {
      this.textView.setEnabled(true);
      TextView target = this.textView;
      String text;
      // finishFormat is used as a format string with no arguments, so any format specifier in it
      // that needs an argument would make String.format throw.
      if(this.finishFormat != null && this.finishFormat.length() != 0) {
         StringCompanionObject formatter = StringCompanionObject.INSTANCE;
         String format = this.finishFormat;
         Intrinsics.checkNotNull(format);
         text = String.format(format, Arrays.copyOf(new Object[0], 0));
         Intrinsics.checkNotNullExpressionValue(text, "format(...)");
      } else {
         text = this.textView.getContext().getString(ResourceIds.countdown_finish);
      }

      target.setText((CharSequence)text);
      if(this.finishColor != 0) {
         this.textView.setTextColor(this.finishColor);
      }

      if(this.finishBackground != null) {
         this.textView.setBackground(this.finishBackground);
      }

   }

   @Override
   public void onTick(long millisUntilFinished) {
      // Disabling the view on every tick keeps it unclickable until onFinish or cancelAndFinish
      // enables it again.
      this.textView.setEnabled(false);
      if(this.tickColor != 0) {
         this.textView.setTextColor(this.tickColor);
      }

      if(this.tickBackground != null) {
         this.textView.setBackground(this.tickBackground);
      }

      TextView target = this.textView;
      String text;
      if(this.tickFormat != null && this.tickFormat.length() != 0) {
         StringCompanionObject formatter = StringCompanionObject.INSTANCE;
         String format = this.tickFormat;
         Intrinsics.checkNotNull(format);
         // Integer division truncates: 59999 ms left gives 59, and anything under 1000 ms gives 0.
         Object[] args = new Object[]{Long.valueOf(millisUntilFinished / 1000L)};
         text = String.format(format, Arrays.copyOf(args, args.length));
         Intrinsics.checkNotNullExpressionValue(text, "format(...)");
      } else {
         text = this.textView.getContext().getString(ResourceIds.countdown_tick, Long.valueOf(millisUntilFinished / 1000L));
      }

      target.setText((CharSequence)text);
   }
}
