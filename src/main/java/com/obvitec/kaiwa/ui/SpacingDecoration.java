/*
 * Gives every RecyclerView item the same margin, 8 dp above and below and 16 dp left and right,
 * converting dp to pixels on each call; the booklet scene list adds it.
 */
package com.obvitec.kaiwa.ui;

import app.util.ResourceUtils2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    SpacingDecoration() {
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        // Top and bottom both apply to each item, so neighbouring items sit 16 dp apart while the
        // first and last keep 8 dp to the list edge.
        rect.top = ResourceUtils2.dpToPx(8);
        rect.bottom = ResourceUtils2.dpToPx(8);
        rect.left = ResourceUtils2.dpToPx(16);
        rect.right = ResourceUtils2.dpToPx(16);
    }
}
