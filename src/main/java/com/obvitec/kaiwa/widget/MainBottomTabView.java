/*
 * Shows a three-tab bar from an inflated TabBarBinding and reports taps as string tags. The
 * constructor wires taps on tabOne, tabTwo and tabThree to pass "BOOKLET_TAG", "TALK_TAG" and
 * "MINE_TAG" to clickCallBack, which the host sets through setClickCallBack; taps do nothing while
 * it is null. The host sets the look with the same tags: setSelectedTab swaps label colors and
 * icons, setTabVisible shows or hides whole tabs, and applyBackground repaints the root with the
 * theme's mode color.
 */
package com.obvitec.kaiwa.widget;

import app.base.BoolRes;
import app.config.ThemeColors;
import app.res.DimenRes;
import app.res.IdRes;
import app.ui.ColorUtilsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ui.binding.TabBarBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

public final class MainBottomTabView extends LinearLayout {
    public static final Companion Companion = new Companion(null);
    /**
     * Equals View.GONE, so a hidden tab also gives up its space in the layout.
     */
    public static final int HIDDEN_VISIBILITY = 8;
    private final TabBarBinding binding;
    /**
     * Receives one of the three tag strings on each tap; while it is null, taps are ignored.
     */
    private Function1 clickCallBack;

    public MainBottomTabView(Context context) {
        this(context, null, 0, 6, null);
    }

    public MainBottomTabView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Each bit of mask puts a default in place of its argument: 2 makes attributeSet null and 4
     * makes defStyleAttr 0. For example, the one-argument constructor passes 6, which is 2 plus 4,
     * so both defaults apply.
     */
    public MainBottomTabView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public MainBottomTabView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // With attachToRoot set to true, the inflated layout becomes a child of this LinearLayout;
        // the binding is kept so later calls can reach its views.
        TabBarBinding inflate = TabBarBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        inflate.tabThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainBottomTabView.onMineTabClick(MainBottomTabView.this, view);
            }
        });
        inflate.tabTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainBottomTabView.onTalkTabClick(MainBottomTabView.this, view);
            }
        });
        inflate.tabOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainBottomTabView.onBookletTabClick(MainBottomTabView.this, view);
            }
        });
    }

    /**
     * Each handler reads clickCallBack at tap time, so a callback set after construction still
     * receives taps.
     */
    private static final void onMineTabClick(MainBottomTabView mainBottomTabView, View view) {
        Intrinsics.checkNotNullParameter(mainBottomTabView, "this$0");
        Function1 function1 = mainBottomTabView.clickCallBack;
        if (function1 == null) {
            return;
        }
        function1.invoke("MINE_TAG");
    }

    private static final void onTalkTabClick(MainBottomTabView mainBottomTabView, View view) {
        Intrinsics.checkNotNullParameter(mainBottomTabView, "this$0");
        Function1 function1 = mainBottomTabView.clickCallBack;
        if (function1 == null) {
            return;
        }
        function1.invoke("TALK_TAG");
    }

    private static final void onBookletTabClick(MainBottomTabView mainBottomTabView, View view) {
        Intrinsics.checkNotNullParameter(mainBottomTabView, "this$0");
        Function1 function1 = mainBottomTabView.clickCallBack;
        if (function1 == null) {
            return;
        }
        function1.invoke("BOOKLET_TAG");
    }

    /**
     * The color resource comes from ColorUtilsKt.getModeResource for ThemeColors, so calling this
     * again repaints the bar after the theme mode changes.
     */
    public final void applyBackground() {
        this.binding.getRoot().setBackgroundColor(getContext().getColor(ColorUtilsKt.getModeResource(ThemeColors.INSTANCE)));
    }

    public final Function1 getClickCallBack() {
        return this.clickCallBack;
    }

    public final void setClickCallBack(Function1 function1) {
        this.clickCallBack = function1;
    }

    /**
     * Each of the six views checks the tag on its own. For example, "TALK_TAG" gives labelTwo
     * colorTabSelected and iconTwo iconTalkSelected, and the other views get their normal
     * resources; an unknown tag leaves all six normal.
     */
    public final void setSelectedTab(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.binding.labelOne.setTextColor(getContext().getColor(Intrinsics.areEqual(tag, "BOOKLET_TAG") ? IdRes.colorTabSelected : BoolRes.colorTabNormal));
        this.binding.labelThree.setTextColor(getContext().getColor(Intrinsics.areEqual(tag, "MINE_TAG") ? IdRes.colorTabSelected : BoolRes.colorTabNormal));
        this.binding.labelTwo.setTextColor(getContext().getColor(Intrinsics.areEqual(tag, "TALK_TAG") ? IdRes.colorTabSelected : BoolRes.colorTabNormal));
        this.binding.iconOne.setImageResource(Intrinsics.areEqual(tag, "BOOKLET_TAG") ? DimenRes.iconBookletSelected : DimenRes.iconBookletNormal);
        this.binding.iconTwo.setImageResource(Intrinsics.areEqual(tag, "TALK_TAG") ? DimenRes.iconTalkSelected : DimenRes.iconTalkNormal);
        this.binding.iconThree.setImageResource(Intrinsics.areEqual(tag, "MINE_TAG") ? DimenRes.iconMineSelected : DimenRes.iconMineNormal);
    }

    /**
     * 0 is View.VISIBLE. Each tab is shown only when its tag is in the list, so order and
     * duplicates do not matter, and an empty list hides all three tabs.
     */
    public final void setTabVisible(List<String> tags) {
        Intrinsics.checkNotNullParameter(tags, "tags");
        View constraintLayout = this.binding.tabThree;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "clMine");
        constraintLayout.setVisibility(tags.contains("MINE_TAG") ? 0 : HIDDEN_VISIBILITY);
        View constraintLayout2 = this.binding.tabTwo;
        Intrinsics.checkNotNullExpressionValue(constraintLayout2, "clConversation");
        constraintLayout2.setVisibility(tags.contains("TALK_TAG") ? 0 : HIDDEN_VISIBILITY);
        View constraintLayout3 = this.binding.tabOne;
        Intrinsics.checkNotNullExpressionValue(constraintLayout3, "clBooklet");
        constraintLayout3.setVisibility(tags.contains("BOOKLET_TAG") ? 0 : HIDDEN_VISIBILITY);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
