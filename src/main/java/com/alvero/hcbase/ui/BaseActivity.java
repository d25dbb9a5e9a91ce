/*
 * Base activity that can wrap content in a shared default layout with an optional toolbar and
 * loading overlay, can swallow touches while loading, and reports screen exposure from onResume to
 * onPause. Subclasses choose behaviour by overriding boolean hooks (immersive bar, navigation bar
 * colour, fragment removal, network check, touch blocking), which onCreate, setContentView and
 * dispatchTouchEvent consult. showProgress sets the loading flag and hiddenProgress clears it, and
 * dispatchTouchEvent reads that flag, so each show needs a matching hide or an auto-dismiss.
 * Lifecycle callbacks also subscribe to and drop the default EventBus, apply the theme on each
 * start, and open the privacy dialog when a privacy event arrives while the activity is resumed.
 */
package com.alvero.hcbase.ui;

import analytics.ScreenTracker;

import account.support.ResourceIds;

import app.activity.ActivityHelper;

import app.base.AttrIds;
import app.base.CoreApplication;
import app.base.BoolRes;
import app.base.DimenRes;
import app.base.DrawableRes;
import app.base.LayoutRes;
import app.base.StringRes;

import app.common.NavigationBarUtils;
import app.common.TextFormat;

import app.config.ActivityResultHandler;
import app.config.AppConfig;
import app.config.AppFlavor;
import app.config.ThemeManager;

import app.config.session.NetworkMonitor;
import app.config.session.SessionConfig;

import app.context.BaseContextHelper;

import app.dialog2.PrivacyDialog;

import app.event.MessageEvent;

import app.prefs.MojidicSettings;
import app.prefs.NormalSettings;

import app.toast.ToastUtils2;

import app.tts.SpeechLanguage;
import com.alvero.hcbase.audioplayer.AudioPlayerManager;

import app.view.KeyboardHelper;
import app.view.StatusBarHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ConvertUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alvero.hcbase.widget.DraggableViewCheckerButton;
import com.alvero.hcbase.widget.MoJiLoadingLayout;
import com.alvero.hcbase.widget.MojiToolbar;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Application's activity base class.
 */
public abstract class BaseActivity extends AppCompatActivity implements ScreenTracker.PageNamed {
    public static final int HIDE_LOADING_TIME = -1;
    /**
     * Milliseconds before showProgressWithAutoDismiss hides the overlay when no delay is given.
     */
    public static final int DEFAULT_DELAY_TIME = 1500;
    /**
     * Read by dispatchTouchEvent on every touch; set by showProgress, cleared by hiddenProgress
     * and reset by onDestroy.
     */
    private final AtomicBoolean isLoading = new AtomicBoolean(false);
    /**
     * Whether this list is non-empty at onStart decides whether the activity subscribes to the
     * default EventBus; registerEventBusTag keeps each tag only once.
     */
    private final List<String> eventTags = new ArrayList<>();
    /**
     * While loading, a touch inside the global visible rect of any view here is passed on normally
     * instead of being swallowed.
     */
    private final List<View> touchableEventViews = new ArrayList<>();
    /**
     * Views checked while loading; a touch inside one of their hit rects is consumed.
     */
    private final List<View> disTouchableEventViews = new ArrayList<>();
    /**
     * The three default views are set only by setDefaultContentView and stay null until it runs,
     * so their getters and setRootBackground can return or see null.
     */
    private View defaultRootView;
    private MoJiLoadingLayout defaultProgressBar;
    private MojiToolbar defaultToolbar;

    /**
     * True between onResume and onPause; a privacy event opens the dialog only while this is true.
     */
    private boolean isResumed = false;
    /**
     * Wall-clock time of the last exposureStart; exposureEnd sends it with the end event.
     */
    protected Long resumedTime = 0L;

    /**
     * Created lazily on the main looper by getMainHandler; onDestroy removes everything posted to
     * it, including auto-dismiss hides.
     */
    private Handler handler;

    /**
     * Created only when the key-view check setting is on at onCreate.
     */
    private DraggableViewCheckerButton checkerButton = null;

    /**
     * Called from onPause; sends the end event with the start time that exposureStart recorded and
     * the subclass's end bundle.
     */
    public void exposureEnd() {
        ScreenTracker.trackScreen2(this, false, resumedTime, getExposureBundle(false));
    }

    /**
     * Called from onResume; stores the start time before sending the start event, which itself
     * carries 0 in place of a start time.
     */
    public void exposureStart() {
        resumedTime = System.currentTimeMillis();
        ScreenTracker.trackScreen2(this, true, 0L, getExposureBundle(true));
    }

    @Override
    public String getCustomPageName() {
        return null;
    }

    @Override
    public void finish() {
        // The transition hook runs after super.finish, since a pending transition override only
        // applies to a finish that has already been requested.
        super.finish();
        customFinishTransition();
    }

    protected void customFinishTransition() {
        overridePendingTransition(AttrIds.enterAnim, AttrIds.exitAnim);
    }

    // 获取自定义曝光数据
    public Bundle getExposureBundle(boolean isStart) {
        // Null adds no extra exposure data; isStart tells the override whether the start bundle or
        // the end bundle is being built.
        return null;
    }

    /**
     * False by default, so onCreate skips the connectivity check; an override that returns true
     * shows the no-network dialog at creation when offline.
     */
    protected boolean checkNetwork() {
        return false;
    }

    public final void setDefaultContentView(boolean showToolbar) {
        // Uses the default layout and leaves its container empty.
        setDefaultContentView(null, showToolbar);
    }

    public final void setDefaultContentView(int layoutId, boolean showToolbar) {
        // Inflating with no parent drops the root's own layout params; the view is then added to
        // the container with match-parent params.
        setDefaultContentView(LayoutInflater.from(this).inflate(layoutId, null), showToolbar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the shared handler only after the super call, and only while
        // isCommonActivityResult returns true, which is the default.
        if (isCommonActivityResult()) {
            ActivityResultHandler.getInstance().onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

    }

    protected boolean isCommonActivityResult() {
        return true;
    }

    /**
     * Replaces the whole content view with the default layout and caches its root, progress and
     * toolbar views for the getters; a second call inflates and caches them again.
     */
    public void setDefaultContentView(View view, boolean showToolbar) {
        // This goes through the overridden setContentView, so in immersive mode the default layout
        // is wrapped too.
        setContentView(LayoutRes.defaultLayout);

        defaultRootView = this.findViewById(DrawableRes.rootViewId);
        FrameLayout layout = this.findViewById(DrawableRes.containerId);
        // With a null view the container stays empty.
        if (view != null) {
            layout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        defaultProgressBar = this.findViewById(DrawableRes.progressId);
        defaultToolbar = this.findViewById(DrawableRes.toolbarId);
        // Both branches use the toolbar, so the default layout must contain it; when hidden it is
        // GONE and takes no space.
        if (showToolbar) {
            initMojiToolbar(defaultToolbar);
            defaultToolbar.setVisibility(View.VISIBLE);
        } else {
            defaultToolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing for a null toolbar; otherwise its back icon calls onBackClicked, which finishes
     * the activity.
     */
    protected void initMojiToolbar(MojiToolbar toolbar) {
        if (toolbar == null) {
            return;
        }
        toolbar.showBackIcon();
        toolbar.setBackOnclickListener(this::onBackClicked);
    }

    /**
     * ID of the FrameLayout that setDefaultContentView fills; it only exists in the view tree
     * after that layout has been set.
     */
    public int getDefaultContainerId() {
        return DrawableRes.containerId;
    }

    public MojiToolbar getDefaultToolbar() {
        return defaultToolbar;
    }

    public View getDefaultRootView() {
        return defaultRootView;
    }

    public MoJiLoadingLayout getProgressView() {
        return defaultProgressBar;
    }

    /**
     * Created once and reused, so onDestroy can cancel everything that was posted through it.
     */
    public final Handler getMainHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public void showProgress() {
        showProgress(true);
    }

    public void showProgress(boolean show) {
        // Passes an empty message and load type 5; a false argument still sets the loading flag
        // but leaves the overlay untouched.
        showProgress(show, "", 5);
    }

    public void showProgress(boolean show, String message) {
        // Same as showProgress(show), but with a message and load type 6.
        showProgress(show, message, 6);
    }

    public void showProgress(boolean isCanCancel, String message, int type) {
        // The flag is set first and whatever isCanCancel is, so touch blocking starts even when
        // the overlay is not touched; the overlay is updated only when isCanCancel is true and a
        // progress view exists.
        setIsLoading(true);
        if (isCanCancel) {
            MoJiLoadingLayout progressView = getProgressView();
            if (progressView != null) {
                progressView.setVisibility(View.VISIBLE);
                progressView.setTextMessage(message);
                progressView.setLoadType(type);
            }
        }
    }

    public void showProgressWithAutoDismiss(boolean isCanCancel, String message, int type) {
        // Example: showProgressWithAutoDismiss(true, msg, 6) shows the overlay and hides it 1500
        // ms later.
        showProgressWithAutoDismiss(isCanCancel, message, type, DEFAULT_DELAY_TIME);
    }

    public void showProgressWithAutoDismiss(boolean isCanCancel, String message, int type, int delayTime) {
        showProgress(isCanCancel, message, type);
        // The delayed hide goes through the main handler, so onDestroy cancels it; once it fires
        // it clears the flag and overlay even if showProgress was called again in the meantime.
        getMainHandler().postDelayed(this::hiddenProgress, delayTime);
    }

    /**
     * Clears the flag and hides the overlay; this is the method that auto-dismiss posts.
     */
    public final void hiddenProgress() {
        hiddenProgress(true);
    }

    public void hiddenProgress(boolean isCancel) {
        // Mirrors showProgress: the flag is always cleared, but the overlay is hidden and marked
        // finished only when isCancel is true.
        setIsLoading(false);
        if (isCancel) {
            MoJiLoadingLayout progressView = getProgressView();
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
                progressView.setLoadingFinished();
            }
        }
    }

    public void setIsLoading(boolean isLoading) {
        // Backed by an AtomicBoolean, so a value set from another thread is visible to
        // dispatchTouchEvent on the main thread.
        this.isLoading.set(isLoading);
    }

    public boolean isLoading() {
        return isLoading.get();
    }


    @Override
    public void setContentView(int layoutResID) {
        // In immersive mode the layout is inflated here with no parent, so its root layout params
        // are dropped, and it is routed through setContentView(View) to get the inset wrapper;
        // otherwise the plain super path runs without a wrapper.
        if (isImmerseBarEnable()) {
            View view = LayoutInflater.from(this).inflate(layoutResID, null);
            setContentView(view);
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void setContentView(View view) {
        // Both view overloads pass through wrapWithInsetLayout, which returns the view unchanged
        // when immersive mode is off.
        super.setContentView(wrapWithInsetLayout(view));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrapWithInsetLayout(view), params);
    }

    private View wrapWithInsetLayout(View contentView) {
        // In immersive mode the content fits system windows and sits at match-parent inside a new
        // QMUIWindowInsetLayout, and that wrapper, not the content, becomes the activity's content
        // view.
        if (isImmerseBarEnable()) {
            contentView.setFitsSystemWindows(true);
            QMUIWindowInsetLayout qmuiWindowInsetLayout = new QMUIWindowInsetLayout(this);
            qmuiWindowInsetLayout.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            return qmuiWindowInsetLayout;
        } else {
            return contentView;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // From here on, every resource lookup in this activity goes through the context that
        // BaseContextHelper.wrap returns.
        super.attachBaseContext(BaseContextHelper.wrap(newBase));
    }

    public static float dpToPx(Context context, float value) {
        // Converts dp to pixels with the context's display density; for example, 10 dp at density
        // 2.0 gives 20.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When enabled, fragments that super.onCreate restored are removed before the subclass
        // adds its own; each removal is a separate commit, and any exception is only logged.
        if (isSupportRemoveAllFragment()) {
            try {
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                for (Fragment fragment : fragments) {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        ActivityHelper.init(this);
        // Keeps this window's screen on if bright mode is enabled at creation; the flag is not
        // checked again later.
        if (MojidicSettings.getInstance().isBrightModeEnabled()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (isNavigationBarEnable()) {
            // The colour is read once here, so a later theme switch does not recolour the bar.
            NavigationBarUtils.setNavigationBarColor(this, getNavigationBarColor());
        }
        if (isImmerseBarEnable()) {
            StatusBarHelper.applyImmerse(this);
        }

        if (checkNetwork()) {
            // The boolean result is ignored; only the dialog it may show matters here.
            hasNetWork();
        }
        // Registered once for each creation, with this activity as the lifecycle owner.
        registerPrivacyObserver();

        // 界面复查按钮
        if (NormalSettings.getInstance().isKeyViewCheckEnable()) {
            addCheckerButton();
        }
    }

    /**
     * Places the button 100 dp from the right edge and 100 dp from the top, and adds it to the
     * content frame only after the first global layout, when the subclass content is in place, so
     * it draws over that content. Example: a 1080 px wide screen at density 3 gives dimension 300,
     * so x = 780 and y = 300.
     */
    private void addCheckerButton() {
        checkerButton = new DraggableViewCheckerButton(this);
        checkerButton.setImageResource(DimenRes.checkerIcon);
        final int dimension = ConvertUtils.dp2px(100);
        checkerButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        checkerButton.setX(screenWidth - dimension);
        checkerButton.setY(dimension);
        checkerButton.bringToFront();
        ViewGroup content = findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself before adding the button, so the button is added
                // only once.
                content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                content.addView(checkerButton);
            }
        });
    }

    public int getNavigationBarColor() {
        // Chooses the dark or light colour from the theme mode at the moment of the call.
        if (ThemeManager.instance.isDarkMode()) {
            return getResources().getColor(BoolRes.navigationBarColorDark);
        }
        return getResources().getColor(BoolRes.navigationBarColorLight);
    }

    protected boolean isNavigationBarEnable() {
        return true;
    }

    protected boolean isSupportRemoveAllFragment(){
        return false;
    }

    /**
     * Read by setContentView, wrapWithInsetLayout, onCreate and onResume, so an override should
     * return the same value every time it is asked.
     */
    protected boolean isImmerseBarEnable() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending handler work, including auto-dismiss hides, and then resets the loading
        // flag and all three registration lists.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        isLoading.set(false);
        eventTags.clear();
        touchableEventViews.clear();
        disTouchableEventViews.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isResumed is cleared before the end event, so any privacy event from here on is ignored.
        isResumed = false;
        exposureEnd();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration depends only on whether tags exist at onStart. onStop unregisters whenever
        // this activity is registered, whatever the tags are by then. Tags added after onStart take
        // effect at the next onStart.
        List<String> eventBusTags = getEventBusTags();
        if (eventBusTags != null && !eventBusTags.isEmpty()) {
            EventBus.getDefault().register(this);
        }
        // The theme is chosen from the dark-mode flag on every start, after the EventBus
        // registration.
        loadTheme();
    }

    @Override
    protected void onStop() {
        // Unregister runs whenever onStart registered, even if the tag list changed since.
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public final List<String> getEventBusTags() {
        // Returns the live list, not a copy, so changes made through it affect the check in
        // onStart.
        return eventTags;
    }

    public final void registerEventBusTag(String tag) {
        // A tag that is already present is skipped, so one unregister call removes it.
        if (eventTags.contains(tag)) {
            return;
        }
        eventTags.add(tag);
    }

    public final void unRegisterEventBusTag(String tag) {
        // Removes the first match, and does nothing if the tag is absent.
        eventTags.remove(tag);
    }

    protected boolean supportGlobProgressEventBar() {
        // When this returns false, dispatchTouchEvent never blocks touches for loading.
        return true;
    }

    /**
     * 返回注册的触摸事件的View
     */
    public List<View> getTouchableEventViews() {
        return this.touchableEventViews;
    }

    /**
     * 注册View
     */
    public final void registerTouchableEventView(View view) {
        // A view that is already present is not added again, so one unregister call removes it.
        if (touchableEventViews.contains(view)) {
            return;
        }
        touchableEventViews.add(view);
    }

    /**
     * 删除注册的View
     */
    public final void unRegisterTouchableEventView(View view) {
        touchableEventViews.remove(view);
    }


    /**
     * 返回注册的触摸事件的View
     */
    public final List<View> getDisTouchableEventViews() {
        return this.disTouchableEventViews;
    }

    /**
     * 过滤注册的View
     */
    public final void registerDisTouchableEventView(View view) {
        // A view that is already present is not added again.
        if (disTouchableEventViews.contains(view)) {
            return;
        }
        disTouchableEventViews.add(view);
    }

    /**
     * 删除注册的View
     */
    public final void unRegisterDisTouchableEventView(View view) {
        disTouchableEventViews.remove(view);
    }


    private void onBackClicked(View view) {
        // Skips finish once the activity is destroyed, for example on a late toolbar click.
        if (isDestroyed()) {
            return;
        }
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While loading, and with the hook on, a touch is passed on only when it lands inside the
        // visible rect of a touchable view; every other touch is consumed by returning true.
        // Example: for a view visible at (0,0)-(200,100), a tap at (50,50) goes through, while a
        // tap at (300,50) is swallowed.
        if (supportGlobProgressEventBar() && this.isLoading()) {
            List<View> views = getTouchableEventViews();
            if (views != null && !views.isEmpty()) {
                for (View view : views) {
                    Rect rect = new Rect();
                    view.getGlobalVisibleRect(rect);
                    // The visible rect is in window coordinates, the same as the event
                    // coordinates compared against it.
                    if (rect.contains((int) ev.getX(), (int) ev.getY())) {
                        return super.dispatchTouchEvent(ev);
                    }
                }
            }
            views = getDisTouchableEventViews();
            if (views != null && !views.isEmpty()) {
                for (View view : views) {
                    Rect rect = new Rect();
                    // getHitRect gives the rect in the parent's coordinates, unlike the global
                    // visible rect used above.
                    view.getHitRect(rect);
                    if (rect.contains((int) ev.getX(), (int) ev.getY())) {
                        return true;
                    }
                }
            }
            return true;
        }
        // Outside loading, an exception thrown while dispatching is logged and the event is
        // reported as not handled (false) instead of crashing.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Orientation requests are dropped on API 26 and 27; all other versions pass them through.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O
                && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    public void loadTheme() {
        // Picks one of two themes from the dark-mode flag at the moment of the call.
        if (ThemeManager.instance.isDarkMode()) {
            setTheme(StringRes.darkTheme);
        } else {
            setTheme(StringRes.lightTheme);
        }
    }

    private void registerPrivacyObserver() {
        // Any value posted under the privacy key calls onPrivacyEvent; the payload itself is
        // ignored.
        LiveEventBus.get("privacy").observe(
                this,
                this::onPrivacyEvent);
    }

    private void onPrivacyEvent(Object o) {
        // The dialog opens only while the privacy flag is still false and this activity is
        // resumed, so a paused activity does not open it.
        if (!NormalSettings.getInstance().isPrivacyFlag() && isResumed) {
            showPrivacy();
        }
    }

    protected void onPrivacyAgree() {
        // Stores agreement, so later privacy events do nothing; when AppFlavor.isDictApp is true
        // it also initialises the audio player with every SpeechLanguage value.
        NormalSettings.getInstance().setPrivacyFlag(true);
        if (AppFlavor.isDictApp()) {
            AudioPlayerManager.INSTANCE.init(getBaseContext(), SpeechLanguage.values());
        }
    }

    protected void onPrivacyBrowse() {
        // Stores false, so the next privacy event that arrives while resumed opens the dialog
        // again.
        NormalSettings.getInstance().setPrivacyFlag(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isResumed is set before exposure starts; the status bar icon style follows the theme
        // only in immersive mode.
        isResumed = true;
        exposureStart();
        if (isImmerseBarEnable()) {
            if (ThemeManager.instance.isDarkMode()) {
                StatusBarHelper.setDarkStatusBar(this);
            } else {
                StatusBarHelper.setLightStatusBar(this);
            }
        }
    }

    public boolean hasNetWork() {
        // Checks the connection state once; when disconnected it shows the dialog and returns
        // false.
        NetworkMonitor monitor = NetworkMonitor.getInstance();
        if (!monitor.isConnected()) {
            showNetWorkDialog();
            return false;
        }
        return true;
    }

    public void showNetWorkDialog() {
        // Theme-aware alert whose OK button has no action beyond closing the dialog.
        ThemeManager.createAlertDialogBuilder(this)
                .setTitle(ResourceIds.error)
                .setMessage(ResourceIds.no_network)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void hideSoftKeyboard() {
        // Hides the keyboard through whichever view has focus, and does nothing when no view has
        // focus.
        View view = getCurrentFocus();
        if (view != null) {
            KeyboardHelper.hide(view);
        }
    }

    public void showKeyboard(EditText editText) {
        // Opens the keyboard only when the field is empty, so a field that already has text is
        // left alone.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            KeyboardHelper.show(editText, true);
        }
    }

    public void showToast(int res) {
        // Resolves the string and shows the toast through the application context rather than this
        // activity.
        ToastUtils2.show(CoreApplication.getContext(), CoreApplication.getContext().getString(res));
    }

    public void showToast(CharSequence charSequence) {
        ToastUtils2.show(CoreApplication.getContext(), charSequence);
    }

    public final void setRootBackground(Drawable drawable) {
        // Does nothing until setDefaultContentView has set the root view.
        if (defaultRootView != null) {
            defaultRootView.setBackground(drawable);
        }
    }

    protected void showPrivacy() {
        // The flavour checks run in order and the first match wins; the dark and light branches
        // use matching string pairs. Each message gets two anchor-tag arguments: the feedback URL
        // with its label, then the storage dir with its description. If no flavour matches and
        // isKaiwa is false, no dialog is shown.
        PrivacyDialog dialog = new PrivacyDialog(this);
        // The listener sends the two choices to the overridable onPrivacyAgree and
        // onPrivacyBrowse.
        dialog.setListener(new PrivacyDialog.Listener() {
            @Override
            public void onAgree() {
                onPrivacyAgree();
            }

            @Override
            public void onBrowse() {
                onPrivacyBrowse();
            }
        });
        if (ThemeManager.instance.isDarkMode()) {
            if (AppFlavor.isDictApp()){
                dialog.setContent(getString(ResourceIds.diallog_content_from_civi_dark,
                    TextFormat.format("<a href=\"%s\">%s</a>", AppConfig.getInstance().getFeedbackUrl(), getString(ResourceIds.feedbackUrl)),
                    TextFormat.format("<a href=\"%s\">%s</a>", AppConfig.getInstance().getStorageDir(), getString(ResourceIds.storage_dir_desc))));
                dialog.show();
            }else if (AppFlavor.isKanaApp()) {
                dialog.setContent(getString(ResourceIds.diallog_content_clarity_dark,
                    TextFormat.format("<a href=\"%s\">%s</a>", AppConfig.getInstance().getFeedbackUrl(), getString(ResourceIds.feedbackUrl)),
                    TextFormat.format("<a href=\"%s\">%s</a>", AppConfig.getInstance().getStorageDir(), getString(ResourceIds.storage_dir_desc))));
                dialog.show();
            }else if(AppFlavor.isReadApp()) {
                dialog.setContent(getString(ResourceIds.diallog_content_from_read_dark,
                        TextFormat.format("<a href=\"%s\">%s</a>", AppConfig.getInstance().getFeedbackUrl(), getString(ResourceIds.feedbackUrl)),
                        TextFormat.format("<a href=\"%s\">%s</a>", AppConfig.getInstance().getStorageDir(), getString(ResourceIds.storage_dir_desc))));
                dialog.show();
            }else if(AppFlavor.isTestApp()) {
                dialog.setContent(getString(ResourceIds.diallog_content_from_test_dark,
                        TextFormat.format("<a href=\"%s\">%s</a>", AppConfig.getInstance().getFeedbackUrl(), getString(ResourceIds.feedbackUrl)),
                        TextFormat.format("<a href=\"%s\">%s</a>", AppConfig.getInstance().getStorageDir(), getString(ResourceIds.storage_dir_desc))));
                dialog.show();
            }else if(AppFlavor.isQaApp()) {
                dialog.setContent(getString(ResourceIds.diallog_content_from_qa_dark,
                        TextFormat.format("<a href=\"%s\">%s</a>", AppConfig.getInstance().getFeedbackUrl(), getString(ResourceIds.feedbackUrl)),
                        TextFormat.format("<a href=\"%s\">%s</a>", AppConfig.getInstance().getStorageDir(), getString(ResourceIds.storage_dir_desc))));
                dialog.show();
            } else if (SessionConfig.getInstance().isKaiwa()){
                dialog.setContent(getString(ResourceIds.diallog_content_from_magic_dark,
                        TextFormat.format("<a href=\"%s\">%s</a>", AppConfig.getInstance().getFeedbackUrl(), getString(ResourceIds.feedbackUrl)),
                        TextFormat.format("<a href=\"%s\">%s</a>", AppConfig.getInstance().getStorageDir(), getString(ResourceIds.storage_dir_desc))));
                dialog.show();
            }
        } else {
            if (AppFlavor.isDictApp()){
                dialog.setContent(getString(ResourceIds.diallog_content_from_civi_light,
                        TextFormat.format("<a href=\"%s\">%s</a>", AppConfig.getInstance().getFeedbackUrl(), getString(ResourceIds.feedbackUrl)),
                        TextFormat.format("<a href=\"%s\">%s</a>", AppConfig.getInstance().getStorageDir(), getString(ResourceIds.storage_dir_desc))));
                dialog.show();
            }else if (AppFlavor.isKanaApp()) {
                dialog.setContent(getString(ResourceIds.diallog_content_clarity_light,
                        TextFormat.format("<a href=\"%s\">%s</a>", AppConfig.getInstance().getFeedbackUrl(), getString(ResourceIds.feedbackUrl)),
                        TextFormat.format("<a href=\"%s\">%s</a>", AppConfig.getInstance().getStorageDir(), getString(ResourceIds.storage_dir_desc))));
                dialog.show();
            }else if(AppFlavor.isReadApp()) {
                dialog.setContent(getString(ResourceIds.diallog_content_from_read_light,
                        TextFormat.format("<a href=\"%s\">%s</a>", AppConfig.getInstance().getFeedbackUrl(), getString(ResourceIds.feedbackUrl)),
                        TextFormat.format("<a href=\"%s\">%s</a>", AppConfig.getInstance().getStorageDir(), getString(ResourceIds.storage_dir_desc))));
                dialog.show();
            }else if(AppFlavor.isTestApp()) {
                dialog.setContent(getString(ResourceIds.diallog_content_from_test_light,
                        TextFormat.format("<a href=\"%s\">%s</a>", AppConfig.getInstance().getFeedbackUrl(), getString(ResourceIds.feedbackUrl)),
                        TextFormat.format("<a href=\"%s\">%s</a>", AppConfig.getInstance().getStorageDir(), getString(ResourceIds.storage_dir_desc))));
                dialog.show();
            }else if(AppFlavor.isQaApp()) {
                dialog.setContent(getString(ResourceIds.diallog_content_from_qa_light,
                        TextFormat.format("<a href=\"%s\">%s</a>", AppConfig.getInstance().getFeedbackUrl(), getString(ResourceIds.feedbackUrl)),
                        TextFormat.format("<a href=\"%s\">%s</a>", AppConfig.getInstance().getStorageDir(), getString(ResourceIds.storage_dir_desc))));
                dialog.show();
            }else if (SessionConfig.getInstance().isKaiwa()){
                dialog.setContent(getString(ResourceIds.diallog_content_from_magic_light,
                        TextFormat.format("<a href=\"%s\">%s</a>", AppConfig.getInstance().getFeedbackUrl(), getString(ResourceIds.feedbackUrl)),
                        TextFormat.format("<a href=\"%s\">%s</a>", AppConfig.getInstance().getStorageDir(), getString(ResourceIds.storage_dir_desc))));
                dialog.show();
            }
        }
    }
}
