/*
 * Adds nothing to RecyclerView: one constructor for code and one for XML inflation with
 * attributes, both passing straight to the superclass.
 */
package com.zalveno.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The list inside MojiRefreshLoadLayout. */
public class MojiRecyclerView extends RecyclerView {
    public MojiRecyclerView(Context context) {
        super(context);
    }

    public MojiRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
