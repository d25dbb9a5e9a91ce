/*
 * Hosts the two main tabs, booklet and mine, in one fragment container, showing one and hiding the
 * rest. Fragments are created lazily by tag on first selection and reused afterwards, with
 * currentTag tracking which one to hide next. The activity also registers itself with ThemeManager
 * so onThemeChange can repaint the background, tab bar and navigation bar. onDestroy unregisters
 * it. The status bar mode is chosen per tab.
 */
package com.obvitec.kaiwa.ui;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.common.NavigationBarUtils;
import app.common.StatusBarUtils;
import app.res.IdRes;
import app.ui.ColorUtilsKt;
import app.config.ThemeColors;
import app.config.ThemeManager;

import databinding.MainActivityBinding;

import plugin.ActivityListener;
import plugin.ActivityListenerRegistry;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obvitec.kaiwa.ui.fragment.BookletFragment;
import com.obvitec.kaiwa.ui.fragment.MineFragment;
import com.alvero.hcbase.ui.ExitConfirmActivity;

import java.util.List;

public final class MainActivity extends ExitConfirmActivity implements ThemeManager.ThemeListener {
    private MainActivityBinding binding;
    /**
     * Names the fragment to hide on the next switch. Its initial value matches the default tab, so
     * the first switch finds either nothing or the restored booklet fragment.
     */
    private String currentTag = "BOOKLET_TAG";
    private final List<String> tabTags = CollectionsKt.listOf(new String[]{"BOOKLET_TAG", "MINE_TAG"});

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 准备并绑定 Activity 监听
        ActivityListenerRegistry.INSTANCE.prepare();
        // The listener may be absent after prepare(), hence the null check before attach.
        ActivityListener activityListener = ActivityListenerRegistry.INSTANCE.getActivityListener();
        if (activityListener != null) {
            activityListener.attach(this);
        }

        binding = MainActivityBinding.inflate(getLayoutInflater());
        setDefaultContentView(binding.getRoot(), false);
        initView();
        // Registered last, after binding exists, because onThemeChange dereferences binding.
        ThemeManager.instance.addThemeListener(this);
    }

    private void initView() {
        // 设置背景
        binding.getRoot().setBackground(
            ColorUtilsKt.getThemeDrawable(ThemeColors.instance));

        // 配置 tabbar
        binding.tabBar.applyBackground();

        // 设置可见的 tab
        binding.tabBar.setTabVisible(tabTags);

        // 设置点击回调
        binding.tabBar.setClickCallBack(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String tag) {
                Intrinsics.checkNotNullParameter(tag, "tag");
                switchTab(tag);
                return Unit.INSTANCE;
            }
        });

        // 显示默认 tab
        showDefaultTab();
    }

    private void showDefaultTab() {
        // 隐藏所有 tabs
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Fragments the FragmentManager restored after a recreation keep their tags. Hiding every
        // known tag first ensures only the default tab ends up visible.
        for (String tag : tabTags) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();

        // 显示默认 Tab
        switchTab("BOOKLET_TAG");
    }

    private void switchTab(String tag) {
        // 切换页面之前先切换 tabbar
        binding.tabBar.setSelectedTab(tag);

        // Both lookups happen before the transaction. On a first switch to a new tag showFragment
        // is null, and it is created below and added with that tag so later lookups find it.
        Fragment showFragment = getSupportFragmentManager().findFragmentByTag(tag);
        Fragment hideFragment = getSupportFragmentManager().findFragmentByTag(currentTag);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // 隐藏当前的页面
        if (hideFragment != null) {
            transaction.hide(hideFragment);
        }

        // 要显示的页面不存在则创建并添加
        if (showFragment == null) {
            switch (tag) {
                case "BOOKLET_TAG":
                // TALK_TAG gets a BookletFragment just like BOOKLET_TAG; a tag matching no case
                // leaves showFragment null and nothing is added or shown.
                case "TALK_TAG":
                    showFragment = new BookletFragment();
                    break;
                case "MINE_TAG":
                    showFragment = new MineFragment();
                    break;
            }
            if (showFragment != null) {
                transaction.add(IdRes.fragmentContainer, showFragment, tag);
            }
        }

        if (showFragment != null) {
            transaction.show(showFragment);
        }

        transaction.commitAllowingStateLoss();

        // Updated even when no fragment was found, so the next switch hides by this tag.
        currentTag = tag;

        // 根据不同的页面来刷新状态栏文字颜色
        if (Intrinsics.areEqual("MINE_TAG", tag)) {
            // The mine tab always passes false; other tabs pass true only when ThemeManager is not
            // in dark mode.
            StatusBarUtils.setStatusBarDarkMode(this, false);
        } else {
            StatusBarUtils.setStatusBarDarkMode(this, !ThemeManager.instance.isDarkMode());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ThemeManager.instance.removeThemeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isNavigationBarEnable()) {
            NavigationBarUtils.setNavigationBarColor(this, getNavigationBarColor());
        }
    }

    @Override
    public void onThemeChange() {
        binding.tabBar.applyBackground();
        binding.getRoot().setBackground(ColorUtilsKt.getThemeDrawable(ThemeColors.instance));
        if (isNavigationBarEnable()) {
            NavigationBarUtils.setNavigationBarColor(this, getNavigationBarColor());
        }
    }

    /**
     * Left empty; theme updates reach this activity through onThemeChange, registered in onCreate
     * and removed in onDestroy.
     */
    @Override
    protected void applyTheme(ThemeManager themeManager) {
    }
}
