/*
 * Wraps the action-mode callback of a web view and can add a "look up" item to the selection menu.
 * startActionMode stores the original callback, starts the mode with this object as the callback,
 * and adds the item when searchEnabled is true. Each menu lifecycle call is forwarded to the
 * stored callback, while the active flag is set on create and cleared on destroy. Clicking the
 * item asks the web view for its selection, which SelectionHandler processes, and then closes the
 * mode.
 */
package ui.webview;

import account.support.ResourceIds;

import app.base.DrawableRes;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alvero.hcbase.widget.MojiWebView;

public final class LookUpActionCallback extends WebViewActionCallback {
  private final MojiWebView webView;
  private final boolean searchEnabled;

  public LookUpActionCallback(MojiWebView mojiWebView, boolean searchEnabled) {
    super(mojiWebView);
    this.webView = mojiWebView;
    this.searchEnabled = searchEnabled;
  }

  // Bit 2 of the mask marks searchEnabled as omitted, which then defaults to true.
  public LookUpActionCallback(MojiWebView mojiWebView, boolean searchEnabled, int mask, DefaultConstructorMarker marker) {
    this(mojiWebView, (mask & 2) != 0 ? true : searchEnabled);
  }

  /**
   * findItem is checked first, so preparing the same mode more than once adds the look-up item
   * only once.
   */
  private final void addSelectionItem(ActionMode actionMode) {
    if (actionMode.getMenu().findItem(DrawableRes.look_up_item) == null) {
      String string = getContext().getString(ResourceIds.look_up);
      actionMode.getMenu().add(0, DrawableRes.look_up_item, 0, string);
      actionMode.getMenu().findItem(DrawableRes.look_up_item).setOnMenuItemClickListener(it -> onSelectionItemClicked(LookUpActionCallback.this, actionMode, it));
    }
  }

  /**
   * getSelection hands the selection to SelectionHandler through a callback, not as a return
   * value. The mode is closed only after a 200 ms delay instead of at once. Returning true marks
   * the click as handled.
   */
  private static final boolean onSelectionItemClicked(LookUpActionCallback this$0, ActionMode actionMode, MenuItem it) {
    this$0.webView.getSelection(new SelectionHandler(this$0));
    this$0.webView.postDelayed(() -> finishMode(actionMode), 200L);

    return true;
  }

  private static final void finishMode(ActionMode actionMode) {
    actionMode.finish();
  }

  /**
   * The given callback is stored and this object is returned in its place, so every framework call
   * passes through the overrides below. When the callback is null, null is returned and the
   * starter receives no callback.
   */
  private final ActionMode.Callback wrapCallback(ActionMode.Callback callback) {
    setCallback(callback);
    return callback == null ? null : this;
  }

  @Override
  public ActionMode startActionMode(ActionMode.Callback callback, Function1 finalHandle) {
    // finalHandle must return an ActionMode, because its result is cast. The look-up item is added
    // only after the mode exists, since it needs that mode's menu.
    ActionMode actionMode = (ActionMode) finalHandle.invoke(wrapCallback(callback));
    if (this.searchEnabled) {
      addSelectionItem(actionMode);
    }
    return actionMode;
  }

  @Override
  public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
    ActionMode.Callback callback = getCallback();

    return callback == null ? false : callback.onActionItemClicked(mode, item);
  }

  @Override
  public boolean onCreateActionMode(ActionMode mode, Menu menu) {
    // The active flag is set before delegating, so it is true even when no callback is stored and
    // the method returns false.
    setActive(true);
    ActionMode.Callback callback = getCallback();

    return callback == null ? false : callback.onCreateActionMode(mode, menu);
  }

  @Override
  public void onDestroyActionMode(ActionMode mode) {
    // The flag is cleared before the wrapped callback is told, and it is cleared even when no
    // callback is stored.
    setActive(false);
    ActionMode.Callback callback = getCallback();
    if (callback != null) {
      callback.onDestroyActionMode(mode);
    }
  }

  // Delegates to the wrapped callback if it is a Callback2, otherwise uses the default rect.
  @Override
  public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
    ActionMode.Callback wrapped = getCallback();
    ActionMode.Callback2 callback = null;
    if (wrapped instanceof ActionMode.Callback2) {
      callback = (ActionMode.Callback2) wrapped;
    }
    Unit handled = null;
    if (callback != null) {
      callback.onGetContentRect(mode, view, outRect);
      handled = Unit.INSTANCE;
    }
    if (handled == null) {
      super.onGetContentRect(mode, view, outRect);
    }
  }

  @Override
  public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
    // With no stored callback this returns false, which reports that the menu was not changed.
    ActionMode.Callback callback = getCallback();
    return callback == null ? false : callback.onPrepareActionMode(mode, menu);
  }
}
