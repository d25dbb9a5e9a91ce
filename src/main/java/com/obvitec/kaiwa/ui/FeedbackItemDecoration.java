/*
 * Gives each feedback type cell an 8dp gap above and 14dp on the left and right.
 */
package com.obvitec.kaiwa.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ResourceUtils2;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackItemDecoration extends RecyclerView.ItemDecoration {
    FeedbackItemDecoration() {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // 顶部间距8，两边边距14
        outRect.top = ResourceUtils2.dpToPx(8);
        outRect.left = ResourceUtils2.dpToPx(14);
        outRect.right = ResourceUtils2.dpToPx(14);
    }
}
