/*
 * Declares how a web content view starts a text-selection action mode through a caller-supplied
 * starter function, and how it receives scroll events.
 */
package ui.webview;

import kotlin.jvm.functions.Function1;

import android.view.ActionMode;

public interface ContentActionHost {
  ActionMode startActionMode(ActionMode.Callback callback, Function1 finalHandle);

  void onContentScroll(int scrollX, int scrollY, int oldX, int oldY);

  /**
   * Holds the default body for onContentScroll, which does nothing. Implementers that do not need
   * scroll events can delegate here.
   */
  public static abstract class Defaults {
    public static void onContentScroll(ContentActionHost $this, int scrollX, int scrollY, int oldX, int oldY) {
    }
  }
}
