/*
 * Receives the web view's current text selection after the look-up item is clicked and acts on it.
 * In the dictionary flavor it opens a dialog with the text; otherwise it shares the text to
 * another app package.
 */
package ui.webview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.common.ShareUtils;
import app.config.AppFlavor;
import app.dialog.DialogHelper;

import com.alvero.hcbase.widget.webview_action.WebViewSelection;

final class SelectionHandler extends Lambda implements Function1 {
  final LookUpActionCallback owner;

  SelectionHandler(LookUpActionCallback owner) {
    super(1);
    this.owner = owner;
  }

  /**
   * A null result, a null selection string or a blank one, such as only spaces or newlines, ends
   * the call with no action.
   */
  public final void invoke(WebViewSelection it) {
    if (it == null) {
      return;
    }
    String selection = it.getSelection();
    if (selection == null) {
      return;
    }
    String content = selection;
    if (StringsKt.isBlank(content)) {
      return;
    }
    if (AppFlavor.isDictApp()) {
      DialogHelper.getInstance().show(this.owner.getContext(), content);
    } else {
      ShareUtils.shareTextToPackage(this.owner.getContext(), "com.alvero.obvitec", content);
    }
  }

  @Override
  public Object invoke(Object o) {
    invoke((WebViewSelection) o);
    return Unit.INSTANCE;
  }
}
