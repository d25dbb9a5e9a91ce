package com.zalveno.base.notedetails;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;

import com.alvero.hcbase.entities.WebVersionConfigPath;
import com.alvero.hcbase.widget.MojiWebView;

import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.ConcurrentHashMap;

public abstract class NoteWebView extends MojiWebView {

    public static final Companion Companion = new Companion(null);

    public static final String[] HEADING_TAGS = {"h2", "h3", "p"};

    /**
     * Hex colour strings in #RRGGBB form, the kind of value setTextColor inserts into the page
     * script.
     */
    public static final String[] TEXT_COLORS = {
            "#000000",
            "#DC143C",
            "#F24141",
            "#F36C21",
            "#FFC20E",
            "#C5C530",
            "#7FB80E",
            "#55CB67",
            "#2DC192",
            "#3F9FE6",
            "#537CED",
            "#537CED",
            "#7B6CFB",
            "#916FB1",
            "#E275EA",
            "#FB79C6",
            "#FC608B",
            "#DA4C67",
            "#B5724C",
            "#808080"
    };
    private String currentContent;
    /**
     * A one-shot receiver for the next showHTML call from the page, cleared after that call
     * whether or not it was set.
     */
    private ValueCallback<String> pendingCallback;
    /**
     * May be null; callbacks still update currentContent and formatState without it.
     */
    private TextChangeListener textChangeListener;
    /**
     * One instance is reused for every callback, and parseFormats clears it each time, so a
     * listener holding it sees its contents change on the next callback.
     */
    private final FormatState formatState = new FormatState();

    public NoteWebView(Context context) {
        super(context);
    }

    public NoteWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NoteWebView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * Static entry point that lets CallbackWebClient reach the private handleCallbackUrl.
     */
    public static final void dispatchCallback(NoteWebView view, String decodedUrl) {
        view.handleCallbackUrl(decodedUrl);
    }

    /**
     * Used by JsBridge.showHTML to read the pending callback before clearing it through
     * setPendingCallback.
     */
    public static final ValueCallback<String> getPendingCallback(NoteWebView view) {
        return view.pendingCallback;
    }

    public static final TextInputListener getTextInputListener(NoteWebView view) {
        return null;
    }

    public static final void setPendingCallback(NoteWebView view, ValueCallback<String> callback) {
        view.pendingCallback = callback;
    }

    private void handleCallbackUrl(String decodedUrl) {
        this.currentContent = decodedUrl.replaceFirst("callback://", "");
        this.formatState.parseFormats(this.currentContent);
        if (this.textChangeListener != null) {
            this.textChangeListener.onContentChanged(this, this.currentContent, this.formatState);
        }
    }

    /**
     * When the page is not loaded yet, the script is posted once, 100 ms later. The result always
     * reaches the callback through deliverResult.
     */
    private void evaluateScript(String script, ValueCallback<String> callback) {
        if (isLoaded()) {
            evaluateJavascript(script, value -> NoteWebView.deliverResult(callback, value));
        } else {
            // evaluateAfterLoad runs the script without checking isLoaded again.
            postDelayed(() -> NoteWebView.evaluateAfterLoad(NoteWebView.this, script, callback), 100);
        }
    }

    /**
     * evaluateJavascript returns JSON, so a string result arrives quoted. For example the raw text
     * "#DC143C" with its quotes becomes #DC143C, while a value that does not start with a quote,
     * such as null, passes through unchanged.
     */
    private static void deliverResult(ValueCallback<String> callback, String value) {
        // Strip the surrounding quotes from the JavaScript string result.
        if (value != null && value.startsWith("\"")) {
            value = value.replaceFirst("\"", "");
            if (value.lastIndexOf("\"") == value.length() - 1) {
                value = value.substring(0, value.length() - 1);
            }
        }
        if (callback != null) {
            callback.onReceiveValue(value);
        }
    }

    /**
     * Same delivery path as the loaded branch of evaluateScript, used by the delayed runnable.
     */
    private static void evaluateAfterLoad(NoteWebView view, String script, ValueCallback<String> callback) {
        view.evaluateJavascript(script, value -> NoteWebView.deliverResult(callback, value));
    }

    @Override
    public void addJsInterfaces() {
        // Calling super first keeps the base class's interfaces registered alongside this one.
        super.addJsInterfaces();
        // The page reaches the JsBridge methods as NoteDetail.showHTML and
        // NoteDetail.onTextChanged.
        addJavascriptInterface(new JsBridge(), "NoteDetail");
    }

    @Override
    public MojiWebViewClient createWebViewClient() {
        return new CallbackWebClient(this);
    }

    public final void requestCurrentTextColor(ValueCallback<String> callback) {
        // The page's return value reaches the callback unquoted through deliverResult.
        evaluateScript("javascript:MOJiNote.editor.getCurrentTextColor();", callback);
    }

    /**
     * Like the other apply methods, this passes a null callback, so the script's result is
     * unquoted and then dropped.
     */
    public final void applyBold() {
        evaluateScript("javascript:MOJiNote.editor.setBold();", null);
    }

    public final void applyIndent() {
        evaluateScript("javascript:MOJiNote.editor.setIndent();", null);
    }

    public final void applyItalic() {
        evaluateScript("javascript:MOJiNote.editor.setItalic();", null);
    }

    public final void applyOrderedList() {
        evaluateScript("javascript:MOJiNote.editor.setOrderedList();", null);
    }

    public final void applyOutdent() {
        evaluateScript("javascript:MOJiNote.editor.setOutdent();", null);
    }

    public final void applyParagraph() {
        evaluateScript("javascript:MOJiNote.editor.setParagraph();", null);
    }

    public final void applyStrikeThrough() {
        evaluateScript("javascript:MOJiNote.editor.setStrikeThrough();", null);
    }

    public final void applyUnderline() {
        evaluateScript("javascript:MOJiNote.editor.setUnderline();", null);
    }

    public final void applyUnorderedList() {
        evaluateScript("javascript:MOJiNote.editor.setUnorderedList();", null);
    }

    @Override
    public int getCacheMode() {
        return 1;
    }

    public final void setContenteditable(boolean editable) {
        // The boolean is concatenated as text, so the page receives the quoted string 'true' or
        // 'false', not a JS boolean.
        evaluateScript("javascript:MOJiNote.editor.setContenteditable('" + editable + "');", null);
    }

    public final void setHTML(String html) {
        // A null or empty html skips the cleanup. A null value is then concatenated as the text
        // null.
        if (html != null && html.length() != 0) {
            // Trim leading and trailing whitespace and control characters.
            int end = html.length() - 1;
            int start = 0;
            boolean startFound = false;
            while (start <= end) {
                // Characters with a code of 32 or less count as blank. The loop first moves start
                // forward, then once a non-blank character is found it moves end back. For example
                // "  ab \n" ends with start 2 and end 3, giving "ab". An all-blank string gives an
                // empty string.
                boolean isWhitespace = Intrinsics.compare((int) html.charAt(!startFound ? start : end), 32) <= 0;
                if (!startFound) {
                    if (isWhitespace) {
                        start++;
                    } else {
                        startFound = true;
                    }
                } else if (!isWhitespace) {
                    break;
                } else {
                    end--;
                }
            }
            html = html.subSequence(start, end + 1).toString();
            // The html is placed inside a single-quoted JS string, so each ' must become &#39;
            // first.
            String quoteEscaped = new Regex("'").replace(html, "&#39;");
            // CRLF must be replaced before lone \r and \n, or each CRLF pair would turn into two
            // <br/> tags. For example "a\r\nb" becomes "a<br/>b".
            String crlfReplaced = new Regex("\r\n").replace(quoteEscaped, "<br/>");
            String crReplaced = new Regex("\r").replace(crlfReplaced, "<br/>");
            html = new Regex("\n").replace(crReplaced, "<br/>");
        }
        String script = "javascript:MOJiNote.editor.setHTML('" + html + "');";
        // Runs through the base class's whenJsLoaded rather than evaluateScript, so no result
        // callback is involved.
        whenJsLoaded(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                NoteWebView.this.evaluateJavascript(script, null);
                return Unit.INSTANCE;
            }
        });
    }

    public final void setHeading(String paragraphType) {
        // The value is placed inside the quotes exactly as given, so "h2" yields setHeading('h2').
        evaluateScript("javascript:MOJiNote.editor.setHeading('" + paragraphType + "');", null);
    }

    public final void setPageTheme(boolean dark) {
        String theme;
        if (dark) {
            theme = "dark";
        } else {
            theme = "light";
        }
        // For example dark=true produces window.MOJiNote.editor.changeTheme('dark').
        String script = "window.MOJiNote.editor.changeTheme('" + theme + "')";
        evaluateScript(script, null);
    }

    public final void setTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public final void setTextColor(String color) {
        // For example "#DC143C" from TEXT_COLORS produces setTextColor('#DC143C').
        evaluateScript("javascript:MOJiNote.editor.setTextColor('" + color + "');", null);
    }

    public final void setTextInputListener(TextInputListener textInputListener) {
    }

    @Override
    public String getConfigPath(WebVersionConfigPath webVersionConfigPath) {
        // The editor page path is taken from the note entry of the version config.
        return webVersionConfigPath.getNote();
    }

    @Override
    public boolean isLocalHtmlMode() {
        return true;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Holds the formats active at the caret, keyed by the names the Android side checks
     * (font_bold, font_italic, font_underline, font_strike_through, table_list, number_list,
     * font_size). The value is the page's own format name.
     */
    public static final class FormatState {
        public static final FormatStateCompanion Companion = new FormatStateCompanion(null);
        /**
         * A ConcurrentHashMap rejects null keys, so hasFormat(null) or getFormat(null) throws
         * NullPointerException.
         */
        private final ConcurrentHashMap formats = new ConcurrentHashMap<>();

        public static final class FormatStateCompanion {
            private FormatStateCompanion() {
            }

            public FormatStateCompanion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }

        /**
         * The lookup uses the mapped key, not the page name: after "bold" is parsed,
         * hasFormat("font_bold") is true and hasFormat("bold") is false.
         */
        public final boolean hasFormat(String type) {
            return this.formats.containsKey(type);
        }

        public final String getFormat(String key) {
            return (String) this.formats.get(key);
        }

        public final boolean isHeading2() {
            return TextUtils.equals((CharSequence) this.formats.get("font_size"), "h2");
        }

        public final boolean isParagraph() {
            // True whenever font_size is absent, including right after an empty payload.
            return !isHeading2() && !isHeading3();
        }

        public final boolean isHeading3() {
            return TextUtils.equals((CharSequence) this.formats.get("font_size"), "h3");
        }

        public final void parseFormats(String content) {
            // Clearing first drops any format missing from the new payload.
            this.formats.clear();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            // Kotlin's split with limit 0 keeps trailing empty entries, which the next block
            // removes.
            List<String> parts = new Regex(",").split(content, 0);
            List<String> trimmedParts;
            // Drop trailing empty entries.
            found:
            {
                if (!parts.isEmpty()) {
                    // Walks backward from the end. After previous() returns the last non-empty
                    // entry, nextIndex()+1 is the count to keep. For example "bold,h2,," gives
                    // [bold, h2, "", ""], keeps 2 entries, and yields [bold, h2].
                    ListIterator<String> listIterator = parts.listIterator(parts.size());
                    while (listIterator.hasPrevious()) {
                        if (listIterator.previous().length() != 0) {
                            trimmedParts = CollectionsKt.take(parts, listIterator.nextIndex() + 1);
                            break found;
                        }
                    }
                }
                // Reached when every entry is empty, as with ",".
                trimmedParts = CollectionsKt.emptyList();
            }
            String[] formatNames = trimmedParts.toArray(new String[0]);
            if (formatNames.length == 0) {
                return;
            }
            // Unknown and empty names are ignored. Repeats overwrite earlier ones, so "h2,h3"
            // leaves font_size=h3.
            for (String formatName : formatNames) {
                if (Intrinsics.areEqual("unorderedList", formatName)) {
                    this.formats.put("table_list", formatName);
                } else if (Intrinsics.areEqual("orderedList", formatName)) {
                    this.formats.put("number_list", formatName);
                } else if (Intrinsics.areEqual("underline", formatName)) {
                    this.formats.put("font_underline", formatName);
                } else if (Intrinsics.areEqual("strikeThrough", formatName)) {
                    this.formats.put("font_strike_through", formatName);
                } else if (Intrinsics.areEqual("italic", formatName)) {
                    this.formats.put("font_italic", formatName);
                } else if (Intrinsics.areEqual("bold", formatName)) {
                    this.formats.put("font_bold", formatName);
                } else if (TextUtils.equals("h2", formatName)) {
                    this.formats.put("font_size", formatName);
                } else if (TextUtils.equals("h3", formatName)) {
                    this.formats.put("font_size", formatName);
                }
            }
        }
    }

    public final class JsBridge {

        @JavascriptInterface
        public final void onTextChanged(int i) {
            NoteWebView.getTextInputListener(NoteWebView.this);
        }

        @JavascriptInterface
        public final void showHTML(String html) {
            ValueCallback<String> callback = NoteWebView.getPendingCallback(NoteWebView.this);
            if (callback != null) {
                callback.onReceiveValue(html);
            }
            // Clearing after delivery makes each pending callback receive at most one HTML value.
            NoteWebView.setPendingCallback(NoteWebView.this, null);
        }
    }

    public interface TextChangeListener {
        /**
         * Called from shouldOverrideUrlLoading for each callback URL, with the shared FormatState
         * already updated.
         */
        void onContentChanged(NoteWebView noteWebView, String content, FormatState formatState);
    }

    public interface TextInputListener {
    }
}
