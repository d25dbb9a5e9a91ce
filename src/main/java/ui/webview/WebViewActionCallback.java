/*
 * Shared base for web view action-mode callbacks. It stores the web view, the callback being
 * wrapped and an active flag, and takes its context from the web view. Subclasses store the
 * wrapped callback through setCallback and read it through getCallback.
 */
package ui.webview;

import android.content.Context;
import android.view.ActionMode;

import com.alvero.hcbase.widget.MojiWebView;

public abstract class WebViewActionCallback extends ActionMode.Callback2 implements ContentActionHost {
  /**
   * Stays null until a subclass calls setCallback. The forwarding methods in LookUpActionCallback
   * check for this null before delegating.
   */
  private ActionMode.Callback callback;
  private boolean active;
  private final MojiWebView webView;

  public WebViewActionCallback(MojiWebView mojiWebView) {
    this.webView = mojiWebView;
  }

  /**
   * Delegates to the interface's default body, so scroll events are ignored unless a subclass
   * overrides this method.
   */
  @Override
  public void onContentScroll(int scrollX, int scrollY, int oldX, int oldY) {
    ContentActionHost.Defaults.onContentScroll(this, scrollX, scrollY, oldX, oldY);
  }

  protected final ActionMode.Callback getCallback() {
    return this.callback;
  }

  public final Context getContext() {
    return this.webView.getContext();
  }

  public final void setActive(boolean value) {
    this.active = value;
  }

  protected final void setCallback(ActionMode.Callback value) {
    this.callback = value;
  }
}
