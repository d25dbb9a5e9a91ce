/*
 * Builds a themed alert dialog from the dialog_custom_alert layout. The constructor fills in the
 * title, message and two buttons. Any button or message whose text is empty is hidden, and
 * clicking either button dismisses the dialog before running its callback. An optional checkbox
 * row reports its checked state to a callback. Colors and the dialog background are chosen from
 * ThemeManager's dark-mode flag. showWithListener installs the inflated content into the window,
 * fixes its width and wires the dismiss listener, which plain show does not do.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;

import app.base.CoreApplication;
import com.obvitec.kaiwa.R;

import app.config.ThemeManager;

import app.theme.ThemePage;

public final class CustomAlertDialog extends AlertDialog {
   private final View contentRoot;
   private final TextView titleView;
   private final TextView messageView;
   private final TextView positiveButton;
   private final TextView negativeButton;
   private final LinearLayout buttonBar;
   private final CheckBox checkBox;
   private final View leftDivider;
   private final View rightDivider;
   /**
    * Only used by showWithListener, which wraps it as the dialog's dismiss listener when it is
    * non-null.
    */
   private DialogInterface.OnDismissListener dismissListener;

   /**
    * Each set bit in flags replaces the matching argument with its default. Bit 2 empties the
    * title, 4 the content, 8 the positive text and 16 the negative text. Bits 32 and 64 null the
    * button callbacks, 128 makes hasCheckBox FALSE, 256 nulls the checkbox callback, and 512 makes
    * skipNegativeColor true. Example: flags 6 (2|4) blanks both the title and the content.
    * Argument m is not read.
    */
   public CustomAlertDialog(Context context, String title, String content, String btnPositiveText, String btnNegativeText, Function0 positiveListener, Function0 negativeListener, Boolean hasCheckBox, Function1 checkBoxListener, boolean skipNegativeColor, int flags, DefaultConstructorMarker m) {
      this(context, (flags & 2) != 0 ? "" : title, (flags & 4) != 0 ? "" : content,
              (flags & 8) != 0 ? "" : btnPositiveText, (flags & 16) != 0 ? "" : btnNegativeText,
              (flags & 32) != 0 ? null : positiveListener, (flags & 64) != 0 ? null : negativeListener,
              (flags & 128) != 0 ? Boolean.FALSE : hasCheckBox, (flags & 256) != 0 ? null : checkBoxListener,
              (flags & 512) != 0 ? true : skipNegativeColor);
   }

   public CustomAlertDialog(Context context, String titleText, String contentText, String positiveText, String negativeText, Function0 positiveCallback, Function0 negativeCallback, Boolean showCheckBox, Function1 checkBoxCallback, boolean useDefaultColor) {
      super(context);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(titleText, "title");
      Intrinsics.checkNotNullParameter(contentText, "content");
      Intrinsics.checkNotNullParameter(positiveText, "btnPositiveText");
      Intrinsics.checkNotNullParameter(negativeText, "btnNegativeText");

      // Inflated without a parent, so the view is not shown until showWithListener sets it as the
      // window content.
      View inflated = this.getLayoutInflater().inflate(R.layout.dialog_custom_alert, null);
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
      this.contentRoot = inflated;
      this.setCancelable(true);
      this.setCanceledOnTouchOutside(true);
      this.contentRoot.getRootView().setBackground(this.createBackground());

      // 找到所有的视图组件
      View foundTitle = this.contentRoot.findViewById(R.id.dialog_title);
      // Each check throws as soon as a required view is absent from the layout, so construction
      // fails before any text is set.
      Intrinsics.checkNotNullExpressionValue(foundTitle, "findViewById(...)");
      this.titleView = (TextView)foundTitle;
      View foundMessage = this.contentRoot.findViewById(R.id.dialog_content);
      Intrinsics.checkNotNullExpressionValue(foundMessage, "findViewById(...)");
      this.messageView = (TextView)foundMessage;
      View foundPositive = this.contentRoot.findViewById(R.id.dialog_btn_positive);
      Intrinsics.checkNotNullExpressionValue(foundPositive, "findViewById(...)");
      this.positiveButton = (TextView)foundPositive;
      View foundNegative = this.contentRoot.findViewById(R.id.dialog_btn_negative);
      Intrinsics.checkNotNullExpressionValue(foundNegative, "findViewById(...)");
      this.negativeButton = (TextView)foundNegative;
      View foundButtonBar = this.contentRoot.findViewById(R.id.dialog_check_layout);
      Intrinsics.checkNotNullExpressionValue(foundButtonBar, "findViewById(...)");
      this.buttonBar = (LinearLayout)foundButtonBar;
      View foundCheckBox = this.contentRoot.findViewById(R.id.dialog_check_box);
      Intrinsics.checkNotNullExpressionValue(foundCheckBox, "findViewById(...)");
      this.checkBox = (CheckBox)foundCheckBox;
      View foundLeftDivider = this.contentRoot.findViewById(R.id.dialog_divider_left);
      Intrinsics.checkNotNullExpressionValue(foundLeftDivider, "findViewById(...)");
      this.leftDivider = foundLeftDivider;
      View foundRightDivider = this.contentRoot.findViewById(R.id.dialog_divider_right);
      Intrinsics.checkNotNullExpressionValue(foundRightDivider, "findViewById(...)");
      this.rightDivider = foundRightDivider;

      CustomAlertDialog dialog = this;
      // 如果有复选框，显示按钮栏
      if(Intrinsics.areEqual(showCheckBox, Boolean.valueOf(true))) {
         this.buttonBar.setVisibility(View.VISIBLE);
      }

      // 设置标题
      if(titleText.length() == 0) {
         // An empty title keeps the title view visible with blank text, unlike an empty content,
         // which hides its view.
         this.titleView.setText("");
      } else {
         this.titleView.setText(titleText);
      }

      // 设置内容
      if(contentText.length() == 0) {
         this.messageView.setVisibility(View.GONE);
      } else {
         this.messageView.setText(contentText);
         this.messageView.setVisibility(View.VISIBLE);
      }

      // 设置确定按钮
      if(positiveText.length() == 0) {
         // An empty positive text hides that button. The right divider check below depends on this
         // visibility.
         this.positiveButton.setVisibility(View.GONE);
      } else {
         this.positiveButton.setText(positiveText);
         if(!useDefaultColor) {
            this.negativeButton.setTextColor(getButtonColor());
         }
      }

      // 设置取消按钮
      if(negativeText.length() == 0) {
         this.negativeButton.setVisibility(View.GONE);
      } else {
         this.negativeButton.setText(negativeText);
      }

      this.titleView.setTextColor(getButtonColor());
      this.messageView.setTextColor(getButtonColor());
      View[] items = new View[]{this.leftDivider, this.rightDivider};

      // A new ThemePage is created for each divider, and both dividers get its default color.
      for(int i = 0; i < 2; ++i) {
         int textColor = new ThemePage().getDefaultColor();
         items[i].setBackgroundColor(textColor);
      }

      // Alpha 0 hides the right divider but keeps its layout space. Example: an empty negative
      // text makes that button GONE, so the divider is hidden even though the positive button
      // shows.
      if(this.negativeButton.getVisibility() != View.VISIBLE || this.positiveButton.getVisibility() != View.VISIBLE) {
         this.rightDivider.setAlpha(0.0F);
      }

      // 为按钮设置点击事件
      positiveButton.setOnClickListener(v -> onDismissClicked(dialog, positiveCallback, v));
      negativeButton.setOnClickListener(v -> onNegativeClicked(dialog, negativeCallback, v));
      // Fires on click, after the CheckBox has toggled, so isChecked reports the new state.
      checkBox.setOnClickListener(v -> onCheckChanged(checkBoxCallback, dialog, v));
   }

   private static final void onDismissClicked(CustomAlertDialog dialog, Function0 positiveCallback, View view) {
      dialog.dismiss();
      if(positiveCallback != null) {
         positiveCallback.invoke();
      }

   }

   private static final void onNegativeClicked(CustomAlertDialog dialog, Function0 negativeCallback, View view) {
      dialog.dismiss();
      if(negativeCallback != null) {
         negativeCallback.invoke();
      }

   }

   private static final void onCheckChanged(Function1 checkBoxCallback, CustomAlertDialog dialog, View view) {
      if(checkBoxCallback != null) {
         checkBoxCallback.invoke(dialog.checkBox.isChecked());
      }

   }

   private final Drawable createBackground() {
      // Reads the theme each time it is called, so the background matches the mode current at the
      // time of the call rather than at construction.
      return ThemeManager.instance.isDarkMode()?ContextCompat.getDrawable(this.getContext(), R.drawable.dialog_bg_dark):ContextCompat.getDrawable(this.getContext(), R.drawable.dialog_bg_light);
   }

   private static final void dispatchDismiss(DialogInterface.OnDismissListener listener, DialogInterface dialog) {
      Intrinsics.checkNotNullParameter(listener, "$listener");
      listener.onDismiss(dialog);
   }

   /**
    * Uses the application context from CoreApplication rather than the dialog's own context, and
    * re-reads dark mode on every call.
    */
   public final int getButtonColor() {
      Context context = CoreApplication.getContext();
      int colorRes;
      if(ThemeManager.instance.isDarkMode()) {
         colorRes = R.color.dialog_text_dark;
      } else {
         colorRes = R.color.dialog_text_light;
      }

      return context.getResources().getColor(colorRes);
   }

   public final void showWithListener() {
      // super.show runs first so that the window exists and has attributes before its width,
      // background and content are changed.
      super.show();
      Window dialogWindow = this.getWindow();
      if(dialogWindow != null) {
         WindowManager.LayoutParams dialogWindowAttr = dialogWindow.getAttributes();
         if(dialogWindowAttr != null) {
            // The 295 dp width is converted to pixels for the current display density.
            dialogWindowAttr.width = ConvertUtils.dp2px(295.0F);
         }

         dialogWindow.setBackgroundDrawable(this.createBackground());
         dialogWindow.setAttributes(dialogWindowAttr);
         dialogWindow.setContentView(this.contentRoot);
      }

      if(this.dismissListener != null) {
         DialogInterface.OnDismissListener listener = this.dismissListener;
         // The listener is copied to a local before wrapping, so reassigning the field later does
         // not change the one already installed.
         this.setOnDismissListener(di -> dispatchDismiss(listener, di));
      }

   }

   @Override
   public void show() {
      // Unlike showWithListener, this skips setting the width, the window background, the content
      // view and the dismiss listener.
      super.show();
   }
}
