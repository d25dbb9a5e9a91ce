/*
 * Base WebView for article pages that lets page scripts and native code talk in both directions.
 * Scripts call the JsBridge methods registered as "ArticleJsInterface". Most of these post to the
 * main handler and then either invoke an optional Kotlin function stored in a field or call an
 * abstract hook that a subclass implements. A few return a value straight to the script, so they
 * run subclass code on the bridge's own thread. Native code pushes state back by posting
 * evaluateJavascript calls. Link clicks reach handleUrl through UrlOverrideClient, and the
 * move-event flag is written by the bridge and read by onTouchEvent.
 */
package com.zalveno.alvero.articledetails;

import app.common.ShareUtils;

import app.util.ActivityTransitionUtils;

import app.locale.ChineseConverter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;

import com.alvero.hcbase.audioplayer.AudioPlayerManager;
import com.alvero.hcbase.ui.BrowserActivity;
import com.alvero.hcbase.widget.MojiWebView;

import app.toast.ToastUtils2;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ArticleWebView extends MojiWebView implements AudioPlayerManager.PlayerListener {
    public static final Companion Companion = new Companion();
    private static final Pattern imgTagPattern = Pattern.compile("<\\s*img\\s+[^>]*?src\\s*=\\s*['\"](.*?)['\"]\\s*(alt=['\"](.*?)['\"])?[^>]*?/?\\s*>");
    private static final Pattern ossStylePattern = Pattern.compile("x-oss-process=style%2F([^&]*)");
    /**
     * Each callback field is optional and may be null; every bridge method that uses one reads it
     * again inside the posted runnable and skips the call when it is unset.
     */
    private Function2 actVoteCallback;
    private Function2 articleNoteCallback;
    private boolean moveEventEnabled;
    private String playWordId;
    private Function1 scrollToCallback;
    private Function1 showPersonInfoCallback;
    private Function1 transSwitchBtnHiddenCallback;
    private Function2 voteStatusCallback;

    public interface AudioPlayCallback {
    }

    public ArticleWebView(Context context) {
        super(context);
    }

    public ArticleWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ArticleWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Opens a link inside the app when possible, otherwise through the app link handler or the in-app browser.
     */
    public final boolean handleUrl(String urlStr) {
        // A URL that cannot be decoded is handled in its raw form. Every path returns true, so
        // the WebView never navigates on its own.
        String decodedUrl;
        try {
            decodedUrl = URLDecoder.decode(urlStr, "UTF-8");
        } catch (Exception e) {
            e.getMessage();
            decodedUrl = urlStr;
        }
        if (TextUtils.indexOf(urlStr, "callback://") == 0) {
            return true;
        }
        try {
            // First choice is a VIEW intent limited to this app's own package, so only the app's
            // own activities can take the decoded link; "a%20b" is passed on as "a b".
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse(decodedUrl));
            intent.setPackage(getContext().getPackageName());
            intent.putExtra("source_from", 1);
            Context context = getContext();
            ActivityTransitionUtils.startActivityCompat(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback when the in-app intent fails: a raw URL whose query has openapp=1 goes to
            // ShareUtils.openUrl, and any other URL opens in BrowserActivity.
            try {
                Uri uri = Uri.parse(urlStr);
                if ("1".equals(uri != null ? uri.getQueryParameter("openapp") : null)) {
                    ShareUtils.openUrl(getContext(), urlStr);
                    return true;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            Intent browserIntent = BrowserActivity.createIntent(getContext(), urlStr);
            Context context = getContext();
            Objects.requireNonNull(browserIntent);
            ActivityTransitionUtils.startActivityCompat(context, browserIntent);
        }
        return true;
    }

    /**
     * Static so the bridge can set the flag; onTouchEvent reads it and clears it at the end of the
     * gesture.
     */
    public static final void setMoveEventEnabled(ArticleWebView view, boolean enabled) {
        view.moveEventEnabled = enabled;
    }

    @Override // com.alvero.hcbase.widget.MojiWebView
    public void addJsInterfaces() {
        super.addJsInterfaces();
        addJavascriptInterface(new JsBridge(), "ArticleJsInterface");
    }

    @Override // com.alvero.hcbase.widget.MojiWebView
    public MojiWebView.MojiWebViewClient createWebViewClient() {
        return new UrlOverrideClient(this);
    }

    protected abstract String extractWords(String html);

    public final Function2 getActVoteCallback() {
        return this.actVoteCallback;
    }

    protected abstract int getNotationMode();

    public final Function2 getArticleNoteCallback() {
        return this.articleNoteCallback;
    }

    public final AudioPlayCallback getAudioPlayCallback() {
        return null;
    }

    @Override // com.alvero.hcbase.widget.MojiWebView
    public int getCacheMode() {
        return 1;
    }

    protected final String getPlayWordId() {
        return this.playWordId;
    }

    public final Function1 getScrollToCallback() {
        return this.scrollToCallback;
    }

    public final Function1 getShowPersonInfoCallback() {
        return this.showPersonInfoCallback;
    }

    public final Function1 getTransSwitchBtnHiddenCallback() {
        return this.transSwitchBtnHiddenCallback;
    }

    public final Function2 getVoteStatusCallback() {
        return this.voteStatusCallback;
    }

    protected abstract void onGotoLogin();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base class still handles every event. The flag only changes which value is returned
        // and whether the parent may intercept.
        boolean onTouchEvent = super.onTouchEvent(event);
        if (this.moveEventEnabled) {
            int action = event.getAction();
            // Action 1 is ACTION_UP, 2 is ACTION_MOVE and 3 is ACTION_CANCEL. While enabled, a
            // MOVE keeps the parent from stealing the gesture and is consumed. UP or CANCEL
            // releases the parent and clears the flag, so the flag lasts one gesture. Any other
            // action, such as DOWN, passes through unchanged.
            if (action != 1) {
                if (action == 2) {
                    requestDisallowInterceptTouchEvent(true);
                    return true;
                } else if (action != 3) {
                    return onTouchEvent;
                }
            }
            requestDisallowInterceptTouchEvent(false);
            this.moveEventEnabled = false;
        }
        return onTouchEvent;
    }

    protected abstract void onPlayVoice(String id, String text, String targetType);

    protected abstract void onWordClicked(String content);

    protected abstract String resolveAudioUrl(String srcId);

    public final void setActVoteCallback(Function2 callback) {
        this.actVoteCallback = callback;
    }

    public final void setArticleNoteCallback(Function2 callback) {
        this.articleNoteCallback = callback;
    }

    public final void setAudioPlayCallback(AudioPlayCallback audioPlayCallback) {
    }

    public void setAudioStatus(int status) {
        // Posted because evaluateJavascript has to run on the UI thread. The number is quoted, so
        // the page function receives it as a string, for example '2'.
        getMainHandler().post(() -> evaluateJavascript("javascript:setAudioStatus('" + status + "')", null));
    }

    public void setHighLightSRT(int index) {
        getMainHandler().post(() -> evaluateJavascript("javascript:setHightLightSRT('" + index + "')", null));
    }

    protected final void setPlayWordId(String str) {
        this.playWordId = str;
    }

    public void setScrollPos(int pos) {
        // Before the page has loaded, the scroll request is dropped rather than queued.
        if (!isLoaded()) {
            return;
        }
        getMainHandler().post(() -> evaluateJavascript("javascript:MOJiArticleDetailDidSetScrollPos('" + pos + "')", null));
    }

    public final void setScrollToCallback(Function1 callback) {
        this.scrollToCallback = callback;
    }

    public final void setShowPersonInfoCallback(Function1 callback) {
        this.showPersonInfoCallback = callback;
    }

    public final void setTransSwitchBtnHiddenCallback(Function1 callback) {
        this.transSwitchBtnHiddenCallback = callback;
    }

    public final void setVoteStatusCallback(Function2 callback) {
        this.voteStatusCallback = callback;
    }

    protected abstract void showFoldStateTips();

    @Override // com.alvero.hcbase.widget.MojiWebView
    public boolean isLocalHtmlMode() {
        return true;
    }

    /**
     * Methods exposed to the article page's scripts.
     */
    public final class JsBridge {
        public JsBridge() {
        }

        @JavascriptInterface
        public final void actVote(String params) throws JSONException {
            JSONObject json = new JSONObject(params);
            ArrayList options = new ArrayList();
            JSONArray optionArray = json.optJSONArray("options");
            if (optionArray != null) {
                int length = optionArray.length();
                for (int i = 0; i < length; i++) {
                    options.add(Integer.valueOf(optionArray.optInt(i)));
                }
            }
            ArticleWebView.this.getMainHandler().post(() -> {
                Function2 actVoteCallback = ArticleWebView.this.getActVoteCallback();
                if (actVoteCallback != null) {
                    actVoteCallback.invoke(json.optString("voteId"), options);
                }
            });
        }

        @JavascriptInterface
        public final void changeAudioStatus(boolean playing) {
            ArticleWebView.this.getMainHandler().post(() -> ArticleWebView.this.getAudioPlayCallback());
        }

        @JavascriptInterface
        public final void changeMoveEventState(boolean enabled) {
            ArticleWebView.setMoveEventEnabled(ArticleWebView.this, enabled);
        }

        @JavascriptInterface
        public final void clickArticleNote(String title, String text) {
            ArticleWebView.this.getMainHandler().post(() -> {
                Function2 articleNoteCallback = ArticleWebView.this.getArticleNoteCallback();
                if (articleNoteCallback != null) {
                    articleNoteCallback.invoke(title, text);
                }
            });
        }

        @JavascriptInterface
        public final void clickContent(String content) {
            // Everything from the first "(" onward is cut off, so "word(reading)" is passed on as
            // "word".
            if (content.contains("(")) {
                content = content.substring(0, content.indexOf("("));
            }
            String wordContent = content;
            ArticleWebView.this.getMainHandler().post(() -> ArticleWebView.this.onWordClicked(wordContent));
        }

        @JavascriptInterface
        public final void clickShowTranslation() {
            ArticleWebView.this.getMainHandler().post(() -> ArticleWebView.this.getAudioPlayCallback());
        }

        @JavascriptInterface
        public final String getAudioUrlFromOSS(String srcId) {
            return ArticleWebView.this.resolveAudioUrl(srcId);
        }

        @JavascriptInterface
        public final void getSRTData(String data) {
            ArticleWebView.this.getMainHandler().post(() -> ArticleWebView.this.getAudioPlayCallback());
        }

        @JavascriptInterface
        public final void getVoteStatus(String targetId, String[] voteId) {
            ArticleWebView.this.getMainHandler().post(() -> {
                Function2 voteStatusCallback = ArticleWebView.this.getVoteStatusCallback();
                if (voteStatusCallback != null) {
                    // The array is copied into a mutable ArrayList before being handed to the
                    // callback.
                    voteStatusCallback.invoke(targetId, new ArrayList<>(Arrays.asList(voteId)));
                }
            });
        }

        @JavascriptInterface
        public final String getWords(String html) {
            return ArticleWebView.this.extractWords(html);
        }

        @JavascriptInterface
        public final void gotoLogin() {
            ArticleWebView.this.getMainHandler().post(() -> ArticleWebView.this.onGotoLogin());
        }

        @JavascriptInterface
        public final int isNeedNotation() {
            return ArticleWebView.this.getNotationMode();
        }

        @JavascriptInterface
        public final void onClickSRT(int index) {
            ArticleWebView.this.getMainHandler().post(() -> ArticleWebView.this.getAudioPlayCallback());
        }

        @JavascriptInterface
        public final void playVoice(String id, String text, String targetType) {
            ArticleWebView.this.getMainHandler().post(() -> ArticleWebView.this.onPlayVoice(id, text, targetType));
        }

        @JavascriptInterface
        public final void scrollToPosition(String offsetY) {
            if (ArticleWebView.this.getScrollToCallback() == null) {
                return;
            }
            int offset = 0;
            try {
                offset = (int) Math.round(Double.parseDouble(offsetY));
            } catch (Exception ignored) {
            }
            int position = offset;
            ArticleWebView.this.getMainHandler().post(() -> {
                Function1 scrollToCallback = ArticleWebView.this.getScrollToCallback();
                if (scrollToCallback != null) {
                    scrollToCallback.invoke(position);
                }
            });
        }

        @JavascriptInterface
        public final void setTransSwitchBtnHidden(boolean hidden) {
            ArticleWebView.this.getMainHandler().post(() -> {
                Function1 transSwitchBtnHiddenCallback = ArticleWebView.this.getTransSwitchBtnHiddenCallback();
                if (transSwitchBtnHiddenCallback != null) {
                    transSwitchBtnHiddenCallback.invoke(hidden);
                }
            });
        }

        @JavascriptInterface
        public final void showFoldStateTipsView() {
            ArticleWebView.this.getMainHandler().post(() -> ArticleWebView.this.showFoldStateTips());
        }

        @JavascriptInterface
        public final String toTrans(String content) {
            return ChineseConverter.INSTANCE.convert(content);
        }

        @JavascriptInterface
        public final void viewUserInfo(String userId) {
            ArticleWebView.this.getMainHandler().post(() -> {
                Function1 showPersonInfoCallback = ArticleWebView.this.getShowPersonInfoCallback();
                if (showPersonInfoCallback != null) {
                    showPersonInfoCallback.invoke(userId);
                }
            });
        }

        @JavascriptInterface
        public final void voteErrorTips(String message) {
            // The message goes through the same ChineseConverter conversion as toTrans before it
            // is shown as a toast.
            ToastUtils2.show(ArticleWebView.this.getContext(), ChineseConverter.INSTANCE.convert(message));
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
