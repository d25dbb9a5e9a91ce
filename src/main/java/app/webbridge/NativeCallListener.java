/*
 * Declares the JavaScript-callable method that receives a JSON message from page script.
 */
package app.webbridge;

import android.webkit.JavascriptInterface;

public interface NativeCallListener {
    @JavascriptInterface
    void callNative(String json);
}
