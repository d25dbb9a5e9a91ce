/*
 * Combines a SmartRefreshLayout, a MojiRecyclerView and an empty view from one inflated layout.
 * Pull-to-refresh and load-more events are forwarded to Function0 callbacks that callers set at
 * any time. initView binds the views, tints the header and footer text, sets up listeners and
 * turns load-more off. The remaining methods enable or disable refresh and load-more or replace
 * the header, and most of them need the refresh layout to have been found.
 */
package com.alvero.hcbase.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.zalveno.base.widget.LoadMoreFooterView;
import com.zalveno.base.widget.MojiRecyclerView;
import com.zalveno.base.widget.RefreshHeaderView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

import app.base.DrawableRes;
import app.base.LayoutRes;
import app.config.ThemeColors;
import app.util.InputUtils;

import kotlin.jvm.functions.Function0;

public final class MojiRefreshLoadLayout extends FrameLayout {
    /**
     * Set to true after a scroll with positive dy, which means toward later items. A scroll with
     * zero or negative dy sets it back to false.
     */
    private boolean scrollUpOrDown;
    private SmartRefreshLayout refreshLayout;
    private MojiNewEmptyView emptyView;
    private MojiRecyclerView recyclerView;
    /**
     * Both callbacks are read when the event fires, so setting them after construction still takes
     * effect. While they are null, events are ignored.
     */
    private Function0 refreshCallback;
    private Function0 loadMoreCallback;


    public MojiRefreshLoadLayout(Context context) {
        super(context);
        initView(context);
    }

    public MojiRefreshLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Must run after initView has bound recyclerView, because the scroll listener is attached to
     * it directly.
     */
    private void setupListeners() {

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        recyclerView.getAdapter();
                    }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollUpOrDown = (dy > 0);
            }
        });

        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(it -> {
                if (refreshCallback != null) {
                    refreshCallback.invoke();
                }
            });
        }

        if (refreshLayout != null) {
            refreshLayout.setOnLoadMoreListener(it -> {
                if (loadMoreCallback != null) {
                    loadMoreCallback.invoke();
                }
            });
        }


    }

    /**
     * The order matters: views are bound first, then listeners are set up, then load-more is
     * disabled. That last step needs refreshLayout to be non-null.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(LayoutRes.moji_refresh_load_layout, this, true);
        MojiRecyclerView recyclerView = findViewById(DrawableRes.recycler_view);

        // 设置RecyclerView默认样式
        InputUtils.setScrollbarThumbTint(recyclerView, ThemeColors.instance.getHintColor(context));
        this.recyclerView = recyclerView;
        this.refreshLayout = findViewById(DrawableRes.smart_refresh_layout);

        RefreshHeaderView refreshHeaderView = findViewById(DrawableRes.refresh_header);
        // The header and footer text both take the theme's border colour.
        refreshHeaderView.getHeaderTextView().setTextColor(ThemeColors.instance.getBorderColor(context));

        LoadMoreFooterView footerView = findViewById(DrawableRes.load_more_footer);
        footerView.getFooterTextView().setTextColor(ThemeColors.instance.getBorderColor(context));

        // Only when the running app's package name equals this string is the boat-style header
        // swapped in.
        if (TextUtils.equals(AppUtils.getAppPackageName(), "com.alvero.obvitec")) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshHeader(new MOJiBoatRefreshHeader(context, null, 2, null));
            }
        }

        this.emptyView = findViewById(DrawableRes.empty_view);

        setupListeners();

        // 默认不打开footerRefresh
        setShowLoadMoreFooter(false);
    }

    /**
     * Turning the header on first means this also undoes an earlier setSupportRefresh(false). The
     * refresh it starts reaches refreshCallback through the listener.
     */
    public final void autoRefresh() {
        setShowRefreshHeader(true);
        refreshLayout.autoRefresh();
    }

    public final void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    public final MojiNewEmptyView getMojiEmptyView() {
        return this.emptyView;
    }

    public final MojiRecyclerView getMojiRecyclerView() {
        return this.recyclerView;
    }

    public final SmartRefreshLayout getSmartRefreshLayout() {
        return this.refreshLayout;
    }

    public final void setAutoRefresh(boolean isAutoRefresh) {
        if (isAutoRefresh) {
            autoRefresh();
        }
    }

    public final void setEmptyViewCallback(EmptyViewCallback callback) {
    }

    public final void setLoadMoreCallback(Function0 callback) {
        loadMoreCallback = callback;
    }

    /**
     * This only replaces the stored reference; the view found at inflation stays in the layout.
     */
    public final void setMojiEmptyView(MojiNewEmptyView view) {
        emptyView = view;
    }

    /**
     * This only replaces the stored reference; the scroll listener stays on the recycler view
     * found at inflation.
     */
    public final void setMojiRecyclerView(MojiRecyclerView view) {
        recyclerView = view;
    }

    /**
     * The argument applies to both features as given: true enables refresh and load-more, and
     * false disables both.
     */
    public final void setNoSupportRefreshAndLoadMore(boolean isEnable) {
        refreshLayout.setEnableRefresh(isEnable);
        refreshLayout.setEnableLoadMore(isEnable);
    }

    public final void setRefreshCallback(Function0 callback) {
        refreshCallback = callback;
    }

    public final void setRefreshHeader(RefreshHeader header) {
        setRefreshHeaderAt$default(this, header, 0, 0, 6, (Object)null);
    }

    /**
     * Mask bit 2 resets width and mask bit 4 resets height. With the 6 passed by setRefreshHeader,
     * 6&2 and 6&4 are both non-zero, so the header is set with width 0 and height 0. The marker
     * argument is not read.
     */
    public static void setRefreshHeaderAt$default(MojiRefreshLoadLayout layout, RefreshHeader header, int width, int height, int mask, Object marker) {
        if ((mask & 2) != 0) {
            width = 0;
        }

        if ((mask & 4) != 0) {
            height = 0;
        }

        layout.setRefreshHeaderAt(header, width, height);
    }

    public final void setRefreshHeaderAt(RefreshHeader header, int width, int height) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshHeader(header, width, height);
        }

    }

    public final void setScrollUpOrDown(boolean scrollUpOrDown) {
        this.scrollUpOrDown = scrollUpOrDown;
    }

    public final void setShowLoadMoreFooter(boolean isShowFooter) {
        refreshLayout.setEnableLoadMore(isShowFooter);
    }

    /**
     * The same flag controls whether the content moves with the header while it is being pulled.
     */
    public final void setShowRefreshHeader(boolean isShowHeader) {
        refreshLayout.setEnableRefresh(isShowHeader);
        refreshLayout.setEnableHeaderTranslationContent(isShowHeader);
    }

    /**
     * This replaces the reference only; the refresh and load-more listeners stay on the layout
     * found at inflation.
     */
    public final void setSmartRefreshLayout(SmartRefreshLayout layout) {
        refreshLayout = layout;
    }

    public final void setSupportRefresh(boolean isSupport) {
        refreshLayout.setEnableRefresh(isSupport);
    }

    public interface EmptyViewCallback {


    }
}
