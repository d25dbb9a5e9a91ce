package com.zalveno.mojipayui;

import java.util.List;

/**
 * One row of the pay list: a pay type with its icon, title, tag and summary; a row of type
 * MojiPayAdapter.TYPE_MORE holds the folded rows in list.
 */
public class MojiPayItem {
    public int iconResId;
    public int titleResId;
    public int tagIconResId;
    public int summaryResId;
    public int payType;
    public int type;
    public List<MojiPayItem> list;
}
