package com.alvero.hcbase.entities;

import android.view.View;

/** One row of the About list: its view type, its title and what a tap does. */
public class AboutItem {
    public int itemType;
    public final int titleRes;
    public final View.OnClickListener click;

    public AboutItem(int itemType, int titleRes, View.OnClickListener click) {
        this.itemType = itemType;
        this.titleRes = titleRes;
        this.click = click;
    }
}
