/*
 * Base screen for the app: it applies the theme, status bar and keep-screen-on setting, can wrap
 * content in a window-inset layout, and reports page start and end to the tracker on resume and
 * pause. A "privacy" bus event while resumed and not yet agreed opens the privacy dialog. A shared
 * loading flag, set by the show-loading methods and cleared by hideLoading, makes
 * dispatchTouchEvent swallow touches outside registered touchable views. setupContentView has to
 * run before the toolbar, loading layout and background view exist; until then their getters
 * return null. Page names added with addPageName decide whether the activity joins the event bus
 * in onStart and leaves it in onStop.
 */
package com.alvero.hcbase.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import ba.PageTracker;

import com.blankj.utilcode.util.ConvertUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alvero.hcbase.HCBaseApplication;
import com.alvero.hcbase.audioplayer.AudioPlayerManager;
import com.alvero.hcbase.widget.DraggableViewCheckerButton;
import com.alvero.hcbase.widget.MoJiLoadingLayout;
import com.alvero.hcbase.widget.MojiToolbar;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

import aa.MessageEvent;
import b8.LoginManager;
import b8.UserManager;
import bg.EventBusManager;
import bg.EventSubscribe;
import c7.StringRes;
import g9.AnimRes;
import g9.ColorRes;
import g9.DrawableRes;
import g9.IdRes;
import g9.LayoutRes;
import g9.ThemeRes;
import ha.AppConfig;
import ha.SettingsManager;
import lb.ActivityHelper;
import m7.ToastUtils;
import oc.ActivityInitializer;
import pa.HtmlFormatter;
import pa.StatusBarHelper;
import q9.AudioSource;
import sa.PrivacyDialog;
import v9.ActivityResultDispatcher;
import v9.AppTheme;
import v9.EditionChecker;
import v9.ServerUrls;
import yd.LocaleWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("FieldCanBeLocal")
public abstract class BaseCompatActivity extends AppCompatActivity implements PageTracker.PageTrackerListener {
    /**
     * Set only by setupContentView, so setRootBackground does nothing before that call.
     */
    private View backgroundView;
    // 添加的悬浮按钮
    private DraggableViewCheckerButton draggableButton = null;

    /**
     * Null until setupContentView finds it, which is why every show and hide path checks it for
     * null.
     */
    private MoJiLoadingLayout loadingLayout;
    /**
     * True between a show-loading call and the next hideLoading; while true, dispatchTouchEvent
     * gates touches. onDestroy clears it.
     */
    private final AtomicBoolean pageLoading = new AtomicBoolean(false);
    /**
     * Kept free of duplicates by addPageName; a non-empty list is what makes onStart and onStop
     * register and unregister with the event bus.
     */
    private final List<String> pageNames = new ArrayList<>();
    /**
     * Views that still get touches while loading, matched by their on-window rectangle; duplicates
     * are refused on register.
     */
    private final List<View> touchableViews = new ArrayList<>();
    /**
     * Views matched by hit rectangle during loading; a touch on one of them is consumed.
     */
    private final List<View> disTouchableViews = new ArrayList<>();

    // 页面是否在resume中
    private boolean resumed = false;
    // 开始统计页面停留时长的时间戳
    protected Long resumeTimestamp = 0L;

    /**
     * Found in the base layout by setupContentView, then either styled with a back listener or
     * hidden.
     */
    private MojiToolbar toolbar;

    /**
     * Created lazily by getHandler on the main looper; onDestroy drops its pending callbacks, so a
     * delayed hideLoading never runs after destruction.
     */
    private Handler handler;

    /**
     * Called from onStart, so the dark or light theme is chosen again on every start from the
     * current AppTheme setting.
     */
    public void applyTheme() {
        if (AppTheme.holder.isDarkTheme()) {
            setTheme(ThemeRes.Theme_Dark);
        } else {
            setTheme(ThemeRes.Theme_Light);
        }
    }

    /**
     * Back listener set by setupToolbar; it does nothing once the activity is destroyed, so a late
     * click cannot call finish twice.
     */
    private void onBackClick(View v) {
        if (isDestroyed()) {
            return;
        }

        finish();
    }

    /**
     * Returning true makes onCreate run checkNetworkAvailable, which may show the error dialog.
     */
    protected boolean shouldCheckNetwork() {
        return false;
    }

    /**
     * The event payload is ignored. The dialog appears only if privacy is not yet agreed and the
     * activity is between onResume and onPause.
     */
    private void onPrivacyChanged(Object object) {
        if (!AppConfig.getInstance().isPrivacyAgreed() && resumed) {
            showPrivacyDialog();
        }
    }

    /**
     * Shows the privacy authorization dialog
     */
    protected void showPrivacyDialog() {
        // Both dialog buttons lead to overridable hooks, so subclasses can add work after the
        // stored flag changes.
        PrivacyDialog dialog = new PrivacyDialog(this);
        dialog.setCallback(new PrivacyDialog.PrivacyDialogCallback() {
            @Override
            public void onAgreed() {
                onPrivacyAgreed();
            }

            @Override
            public void onRejected() {
                onPrivacyRejected();
            }
        });

        // Editions are tested in the order C, D, F, G, E, and the first match wins. Each branch
        // picks a light or dark message string and passes two HTML links as format arguments,
        // privacy policy first and terms second.
        if (EditionChecker.isEditionC()) {
            int link = AppTheme.holder.isDarkTheme() ? StringRes.privacy_message_c_dark : StringRes.privacy_message_c;

            String privacy_message = getString(link, HtmlFormatter.format("<a href=\"%s\">%s</a>", ServerUrls.getInstance().getPrivacyUrl(), getString(StringRes.privacy_policy)),
                    HtmlFormatter.format("<a href=\"%s\">%s</a>", ServerUrls.getInstance().getTermsUrl(), getString(StringRes.terms_of_service)));

            dialog.setMessage(privacy_message);
            dialog.show();

        } else if (EditionChecker.isEditionD()) {
            int link = AppTheme.holder.isDarkTheme() ? StringRes.privacy_message_d_dark : StringRes.privacy_message_d;

            String privacy_message = getString(link, HtmlFormatter.format("<a href=\"%s\">%s</a>", ServerUrls.getInstance().getPrivacyUrl(), getString(StringRes.privacy_policy)),
                    HtmlFormatter.format("<a href=\"%s\">%s</a>", ServerUrls.getInstance().getTermsUrl(), getString(StringRes.terms_of_service)));

            dialog.setMessage(privacy_message);
            dialog.show();
        } else if (EditionChecker.isEditionF()) {
            int link = AppTheme.holder.isDarkTheme() ? StringRes.privacy_message_f_dark : StringRes.privacy_message_f;

            String privacy_message = getString(link, HtmlFormatter.format("<a href=\"%s\">%s</a>", ServerUrls.getInstance().getPrivacyUrl(), getString(StringRes.privacy_policy)),
                    HtmlFormatter.format("<a href=\"%s\">%s</a>", ServerUrls.getInstance().getTermsUrl(), getString(StringRes.terms_of_service)));

            dialog.setMessage(privacy_message);
            dialog.show();
        } else if (EditionChecker.isEditionG()) {
            int link = AppTheme.holder.isDarkTheme() ? StringRes.privacy_message_g_dark : StringRes.privacy_message_g;

            String privacy_message = getString(link, HtmlFormatter.format("<a href=\"%s\">%s</a>", ServerUrls.getInstance().getPrivacyUrl(), getString(StringRes.privacy_policy)),
                    HtmlFormatter.format("<a href=\"%s\">%s</a>", ServerUrls.getInstance().getTermsUrl(), getString(StringRes.terms_of_service)));

            dialog.setMessage(privacy_message);
            dialog.show();
        } else if (EditionChecker.isEditionE()) {
            int link = AppTheme.holder.isDarkTheme() ? StringRes.privacy_message_e_dark : StringRes.privacy_message_e;

            String privacy_message = getString(link, HtmlFormatter.format("<a href=\"%s\">%s</a>", ServerUrls.getInstance().getPrivacyUrl(), getString(StringRes.privacy_policy)),
                    HtmlFormatter.format("<a href=\"%s\">%s</a>", ServerUrls.getInstance().getTermsUrl(), getString(StringRes.terms_of_service)));

            dialog.setMessage(privacy_message);
            dialog.show();
        } else {
            // When no edition matches, the dialog is shown only to VIP users; anyone else gets no
            // dialog.
            if (UserManager.getInstance().isVip()) {
                int link = AppTheme.holder.isDarkTheme() ? StringRes.privacy_message_vip_dark : StringRes.privacy_message_vip;

                String privacy_message = getString(link, HtmlFormatter.format("<a href=\"%s\">%s</a>", ServerUrls.getInstance().getPrivacyUrl(), getString(StringRes.privacy_policy)),
                        HtmlFormatter.format("<a href=\"%s\">%s</a>", ServerUrls.getInstance().getTermsUrl(), getString(StringRes.terms_of_service)));

                dialog.setMessage(privacy_message);
                dialog.show();
            }
        }
    }

    // 当用户同意隐私协议后的处理
    protected void onPrivacyAgreed() {
        // The flag is saved first. Only edition C then starts the audio player manager, with every
        // AudioSource value.
        AppConfig.getInstance().setPrivacyAgreed(true);
        if (EditionChecker.isEditionC()) {
            // 初始化AudioPlayerManager
            AudioPlayerManager.INSTANCE.initialize(getBaseContext(), AudioSource.values());
        }
    }


    // 当用户拒绝隐私协议后的处理
    protected void onPrivacyRejected() {
        AppConfig.getInstance().setPrivacyAgreed(false); // 设置未同意隐私协议
    }

    @Override
    public void setContentView(int layoutResID) {
        // With the inset layout on, the layout is inflated without a parent and passed to
        // setContentView(View), so it gets wrapped. Inflating with a null root drops the XML
        // root's layout_ attributes, and the wrapper adds it at match_parent instead.
        if (useInsetLayout()) {
            View contentView = LayoutInflater.from(this).inflate(layoutResID, null);
            setContentView(contentView);
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void setContentView(View view) {
        // Both View overloads wrap, so content set by any overload gets the same inset handling.
        view = wrapWithInsetLayout(view);
        super.setContentView(view);
    }

    @Override
    public void setContentView(View contentView, ViewGroup.LayoutParams params) {
        contentView = wrapWithInsetLayout(contentView);
        super.setContentView(contentView, params);
    }

    /**
     * The content fits system windows and sits full-size inside a QMUIWindowInsetLayout. When the
     * inset layout is off, the view is returned unchanged.
     */
    private View wrapWithInsetLayout(View contentView) {
        if (useInsetLayout()) {
            contentView.setFitsSystemWindows(true);
            ViewGroup insetLayout = new QMUIWindowInsetLayout(this);
            insetLayout.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return insetLayout;
        } else {
            return contentView;
        }
    }

    /**
     * Off by default. Turning it on also changes onCreate, which sets up the inset window, and
     * onResume, which sets light or dark status-bar icons.
     */
    protected boolean useInsetLayout() {
        return false;
    }

    protected boolean shouldDispatchActivityResult() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, then the result goes to the global dispatcher unless a subclass opts
        // out.
        super.onActivityResult(requestCode, resultCode, data);
        if (shouldDispatchActivityResult()) {
            ActivityResultDispatcher.getInstance().dispatch(this, requestCode, resultCode, data);
        }
    }

    protected boolean shouldClearFragments() {
        return false;
    }

    protected boolean shouldSetStatusBar() {
        return true;
    }

    /**
     * Creation order: optionally remove restored fragments, run the initializer, keep the screen
     * on, color the status bar, set up the inset window, check the network, observe privacy
     * events, and add the floating button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each fragment is removed in its own committed transaction. Any exception is printed and
        // swallowed, so creation goes on with whatever fragments are left.
        if (shouldClearFragments()) {
            // 删除所有的Fragment
            try {
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                for (Fragment fragment : fragments) {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ActivityInitializer.init(this);

        // 不锁屏常亮
        if (SettingsManager.getInstance().isKeepScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        if (shouldSetStatusBar()) {
            // The color comes from getBarColor, which subclasses may override.
            StatusBarHelper.setStatusBarColor(this, getBarColor());
        }

        if (useInsetLayout()) {
            ActivityHelper.setupInsetWindow(this);
        }

        if (shouldCheckNetwork()) {
            checkNetworkAvailable();
        }

        // 监听隐私授权事件
        observePrivacyEvent();

        // The button is added only when the app config enables it; see addFloatingButton for where
        // it goes.
        boolean shouldShowFloatingButton = AppConfig.getInstance().isFloatingButtonEnabled();
        if (shouldShowFloatingButton) {
            addFloatingButton();
        }
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public final List<String> getPageNames() {
        return pageNames;
    }

    // 监听隐私授权事件
    private void observePrivacyEvent() {
        // Observed with this activity as the lifecycle owner; each event goes to onPrivacyChanged.
        LiveEventBus.get("privacy").observe(this, object -> onPrivacyChanged(object));
    }

    /**
     * Extra data for page reports: true is passed on start and false on end. The default null
     * sends nothing extra.
     */
    public Bundle getExtraBundle(boolean isAppearing) {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Pending delayed callbacks are removed, and the loading flag and all registration lists
        // are reset.
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // 释放页面加载状态
        pageLoading.set(false);
        // 清空页面名称列表
        pageNames.clear();
        touchableViews.clear();
        disTouchableViews.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // resumed is cleared before the end report, so privacy events that arrive while paused
        // show no dialog.
        resumed = false;
        reportPageEnd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // reportPageStart stores resumeTimestamp, which reportPageEnd sends on the next pause.
        reportPageStart();
        // Status-bar icon style is set again on every resume to match the current theme, but only
        // with the inset layout.
        if (useInsetLayout()) {
            if (AppTheme.holder.isDarkTheme()) {
                ActivityHelper.setDarkStatusBar(this);
            } else {
                ActivityHelper.setLightStatusBar(this);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Event bus registration depends on the page names present at start. Names added later
        // take effect on the next onStart.
        List<String> pageNames = this.getPageNames();
        if (pageNames != null && !pageNames.isEmpty()) {
            EventBusManager.getInstance().register(this);
        }
        applyTheme();
    }

    @Override
    protected void onStop() {
        super.onStop();
        List<String> pageNames = this.getPageNames();
        if (pageNames != null && !pageNames.isEmpty()) {
            EventBusManager.getInstance().unregister(this);
        }
    }

    /**
     * Lazy, and bound to the main looper, so posted tasks such as the delayed hideLoading run on
     * the UI thread.
     */
    public final Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        return handler;
    }


    public final void setRootBackground(Drawable background) {
        if (backgroundView != null) {
            backgroundView.setBackground(background);
        }
    }

    /**
     * Used by onCreate for the status bar when shouldSetStatusBar is true.
     */
    public int getBarColor() {
        if (AppTheme.holder.isDarkTheme()) {
            return getResources().getColor(ColorRes.status_bar_color_dark);
        } else {
            return getResources().getColor(ColorRes.status_bar_color);
        }
    }

    public MoJiLoadingLayout getLoadingLayout() {
        return loadingLayout;
    }

    public List<View> getTouchableViews() {
        return touchableViews;
    }

    /**
     * Registering the same view twice does nothing; unregistering removes it.
     */
    public final void registerTouchableEventView(View touchedEventView) {
        if (touchableViews.contains(touchedEventView)) {
            return;
        }

        touchableViews.add(touchedEventView);
    }

    public final void unRegisterTouchableEventView(View touchedEventView) {
        touchableViews.remove(touchedEventView);
    }

    public final void registerDisTouchableEventView(View touchedEventView) {
        if (disTouchableViews.contains(touchedEventView)) {
            return;
        }
        disTouchableViews.add(touchedEventView);
    }

    public final void unRegisterDisTouchableEventView(View touchedEventView) {
        disTouchableViews.remove(touchedEventView);
    }

    /**
     * Only the login state is tested here. When it is false, the error dialog is shown and false
     * is returned.
     */
    public boolean checkNetworkAvailable() {
        if (!LoginManager.getInstance().isLoggedIn()) {
            // 条件不满足时弹框提示
            showNetworkErrorDialog();
            return false;
        }
        return true;
    }

    public void showNetworkErrorDialog() {
        AppTheme.createDialog(this)
                .setTitle(StringRes.network_error_title)
                .setMessage(StringRes.network_error_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public final void hideLoading() {
        hideLoading(true);
    }

    /**
     * The loading flag is always cleared, which frees touches. The layout is hidden and reset only
     * when visibility is true and the layout exists.
     */
    public void hideLoading(boolean visibility) {
        setLoadingState(false);
        if (visibility) {
            MoJiLoadingLayout loadingLayout = getLoadingLayout();
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.GONE);
                loadingLayout.reset();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While loading, a touch goes through only if it falls inside a touchable view's window
        // rectangle. For example, a view at (100, 200) sized 50x40 gives the rectangle (100, 200,
        // 150, 240), so a touch at (120, 210) passes. Every other path returns true and the event
        // is consumed.
        if (shouldDispatchTouch() && isLoading()) {
            List<View> userEventView = getTouchableViews();
            boolean isEventView = false;
            if (userEventView != null && !userEventView.isEmpty()) {
                for (View view : userEventView) {
                    Rect rect = new Rect();
                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
                    if (rect.contains((int) ev.getX(), (int) ev.getY())) {
                        isEventView = true;
                        break;
                    }
                }
            }

            if (isEventView) {
                return super.dispatchTouchEvent(ev);
            } else {
                List<View> disUserEventView = getDisTouchableViews();
                if (disUserEventView == null || disUserEventView.isEmpty()) {
                    return true;
                }
                for (View view : disUserEventView) {
                    Rect rect = new Rect();
                    view.getHitRect(rect);
                    if (rect.contains((int) ev.getX(), (int) ev.getY())) {
                        return true;
                    }
                }
            }
            return true;
        }

        // Outside loading, exceptions from normal dispatch are printed and the event is reported
        // as not handled.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returning false turns off the loading touch gate completely.
     */
    protected boolean shouldDispatchTouch() {
        return true;
    }

    public boolean isLoading() {
        return pageLoading.get();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Android 8.0 / 8.1 上不设置屏幕方向
        int version = Build.VERSION.SDK_INT;
        // Requests are ignored on API 26 and 27; every other version passes them to the platform.
        if ((version == Build.VERSION_CODES.O) || (version == Build.VERSION_CODES.O_MR1)) {
            // do nothing
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    protected void applyExitTransition() {
        overridePendingTransition(AnimRes.activity_close_enter, AnimRes.activity_close_exit);
    }

    @Override
    public void finish() {
        super.finish();
        // The close animation is set after finishing, so every finish path uses it.
        applyExitTransition();
    }

    @Override
    public String getCustomPageName() {
        return null;
    }

    /**
     * Uses an empty message and load type 5.
     */
    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(boolean visibility) {
        showLoadingMessage(visibility, "", 5);
    }

    public void showLoadingMessage(boolean visibility, String message, int loadType) {
        // The flag is set before any view work, so touches are gated even when visibility is false
        // or no loading layout exists.
        setLoadingState(true);
        if (visibility) {
            MoJiLoadingLayout loadingLayout = getLoadingLayout();
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.VISIBLE);
                loadingLayout.setTextMessage(message);
                loadingLayout.setLoadType(loadType);
            }
        }


    }

    public void showLoadingThenHide(boolean visibility, String message, int loadType) {
        // Fixed duration of 1500 ms.
        showLoadingForDuration(visibility, message, loadType, 1500);
    }

    public void showLoadingForDuration(boolean visibility, String message, int loadType, int duration) {
        showLoadingMessage(visibility, message, loadType);
        // hideLoading is posted after duration milliseconds. For example, with duration 2000 the
        // overlay shows and touches are gated for about 2 s. Each call posts its own hide, so an
        // earlier post can end a later loading period.
        getHandler().postDelayed(this::hideLoading, duration);
    }

    public void showToast(int messageResId) {
        // Uses the application context and resolves the string resource before showing.
        ToastUtils.show(HCBaseApplication.getContext(), HCBaseApplication.getContext().getString(messageResId));
    }

    public void showToast(CharSequence message) {
        ToastUtils.show(HCBaseApplication.getContext(), message);
    }

    public void setLoadingState(boolean loadState) {
        pageLoading.set(loadState);
    }

    public final void addPageName(String pageName) {
        // Duplicate names are ignored.
        if (pageNames.contains(pageName)) {
            return;
        }
        pageNames.add(pageName);
    }

    public void reportPageStart() {
        resumeTimestamp = System.currentTimeMillis();
        // Sends 0 as the start time and saves the current time for the matching end report.
        PageTracker.reportPage(this, true, 0L, getExtraBundle(true));
    }

    public void reportPageEnd() {
        // Sends the stored resume time so the tracker can measure how long the page stayed.
        PageTracker.reportPage(this, false, this.resumeTimestamp, getExtraBundle(false));
    }

    public int getContentViewId() {
        return IdRes.content_container;
    }

    public View getBackgroundView() {
        return this.backgroundView;
    }

    /**
     * Inflates without a parent, then builds the standard base layout around the result.
     */
    public final void setContentWithLayoutId(int layoutResId, boolean isToolbarMojiToolbar) {
        View contentView = LayoutInflater.from(this).inflate(layoutResId, null);
        setupContentView(contentView, isToolbarMojiToolbar);
    }

    public void setupContentView(View contentView, boolean isToolbarMojiToolbar) {
        // Goes through the overridden setContentView(int), so the inset wrap applies when it is
        // on. Later lookups search inside the base layout.
        setContentView(LayoutRes.activity_base);

        backgroundView = findViewById(IdRes.root_background);

        FrameLayout contentContainerView = findViewById(IdRes.content_container);
        // A null view, as from setupDefaultContent, leaves the content container empty.
        if (contentView != null) {
            contentContainerView.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        loadingLayout = findViewById(IdRes.loading_layout);
        toolbar = findViewById(IdRes.toolbar);

        // The toolbar is styled and shown only when asked; otherwise it is hidden but still
        // reachable through getToolbar.
        if (isToolbarMojiToolbar) {
            setupToolbar(toolbar);
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }
    }

    public final void setupDefaultContent(boolean isToolbarMojiToolbar) {
        setupContentView(null, isToolbarMojiToolbar);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Each activity's context is wrapped by the locale wrapper before anything else uses it.
        super.attachBaseContext(LocaleWrapper.wrap(newBase));
    }

    /**
     * Applies the default style and wires back clicks to onBackClick; a null toolbar is skipped.
     */
    protected void setupToolbar(MojiToolbar toolbar) {
        if (toolbar == null) {
            return;
        }

        toolbar.applyDefaultStyle();
        toolbar.setBackOnclickListener(this::onBackClick);
    }

    public MojiToolbar getToolbar() {
        return toolbar;
    }

    public final List<View> getDisTouchableViews() {
        return disTouchableViews;
    }

    ////////////////////////////////// 事件监听 /////////////////////////////////////

    /**
     * 子类可复写这个方法，以监听事件
     *
     * @param event 消息事件
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }

    /**
     * 添加一个可以拖动的悬浮按钮
     */
    private void addFloatingButton() {
        // 设置悬浮按钮图标
        this.draggableButton = new DraggableViewCheckerButton(this);
        this.draggableButton.setImageResource(DrawableRes.ic_floating_button);
        // The button is placed 100 dp in from the right and 100 dp down from the top. For example,
        // a 1080 px wide screen at density 3 gives a size of 300, so x is 780 and y is 300.
        int buttonSize = ConvertUtils.dp2px(100);

        // 设置按钮参数
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        draggableButton.setLayoutParams(layoutParams);

        // 设置初始位置为右上角
        int screenWidth = this.getResources().getDisplayMetrics().widthPixels;

        draggableButton.setX(screenWidth - buttonSize);
        draggableButton.setY(buttonSize);
        // 置于最上层
        draggableButton.bringToFront();

        ViewGroup contentView = findViewById(android.R.id.content);

        // The button is added to the content root at its first global layout. The listener removes
        // itself first, so the button is added only once.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除监听器，避免重复回调
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // 布局完成后添加悬浮按钮
                contentView.addView(draggableButton);
            }
        });

    }
}
