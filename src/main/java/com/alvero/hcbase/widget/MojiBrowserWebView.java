/*
 * A web view that turns off the parent's local-HTML mode: it reports no local mode, an empty local
 * URL and a cache mode of -1. It also holds a hide-tools callback that callers set and read;
 * nothing in this class invokes it.
 */
package com.alvero.hcbase.widget;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.functions.Function0;

public final class MojiBrowserWebView extends MojiWebView {
   /**
    * Null until setHideToolsCallBack is called.
    */
   private Function0 hideToolsCallBack;

   public static final Companion companion = new Companion();

   @Override
   public boolean isLocalHtmlMode() {
      return false;
   }

   @Override
   public int getCacheMode() {
      // -1 is the value of WebSettings.LOAD_DEFAULT.
      return -1;
   }

   @Override
   public String getLocalHtmlUrl() {
      return "";
   }

   public final Function0 getHideToolsCallBack() {
      return this.hideToolsCallBack;
   }

   public final void setHideToolsCallBack(Function0 function0) {
      this.hideToolsCallBack = function0;
   }

   public MojiBrowserWebView(Context context) {
      super(context);
   }

   public MojiBrowserWebView(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
   }

   public MojiBrowserWebView(Context context, AttributeSet attributeSet, int n) {
      super(context, attributeSet, n);
   }

   /**
    * Holds no state, and its private constructor means the static companion field is the only
    * instance.
    */
   public static final class Companion {
      private Companion() {
      }
   }
}
