/*
 * A horizontal LinearLayout that switches each tab's icon and text colour between a normal and a
 * selected look, with every tab keyed by a string tag. Tag-keyed maps hold each tab's root view,
 * ImageView and TextView, plus the normal and selected icons and text colours. The setters swap
 * whole icon and colour maps. setSelectedTag then restores the old tag's normal look before it
 * gives the new tag the selected look. Text labels are the one thing applied at once, by
 * setTabText.
 */
package com.alvero.hcbase.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MojiTabHost extends LinearLayout {
    private Context context;
    public interface TabClickListener {
    }

    private List tags;
    private String bigTag;
    private String selectedTag;
    /**
     * Maps tag to the tab's root view; setTabOnClickListener walks its entries.
     */
    private HashMap tabViews;
    /**
     * Maps tag to ImageView and TextView; updateTabState and setTabText look views up here and
     * skip tags with no entry.
     */
    private HashMap tabImageViews;
    private HashMap tabTextViews;
    /**
     * Icon and colour maps, keyed by the same tags; the setters replace each one with the caller's
     * map.
     */
    private HashMap tabIcons;
    private HashMap tabSelectedIcons;
    private HashMap tabTextColors;
    private HashMap tabSelectedTextColors;
    private Drawable tabDrawable;

    /**
     * All three constructors create the same empty collections before init, so updateTabState
     * starts with non-null maps.
     */
    public MojiTabHost(Context context) {
        super(context);
        this.tags = new ArrayList();
        this.bigTag = "";
        this.selectedTag = "";
        this.tabViews = new HashMap();
        this.tabImageViews = new HashMap();
        this.tabTextViews = new HashMap();
        this.tabIcons = new HashMap();
        this.tabSelectedIcons = new HashMap();
        this.tabTextColors = new HashMap();
        this.tabSelectedTextColors = new HashMap();
        this.init(context);
    }

    public MojiTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.tags = new ArrayList();
        this.bigTag = "";
        this.selectedTag = "";
        this.tabViews = new HashMap();
        this.tabImageViews = new HashMap();
        this.tabTextViews = new HashMap();
        this.tabIcons = new HashMap();
        this.tabSelectedIcons = new HashMap();
        this.tabTextColors = new HashMap();
        this.tabSelectedTextColors = new HashMap();
        this.init(context);
    }

    public MojiTabHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.tags = new ArrayList();
        this.bigTag = "";
        this.selectedTag = "";
        this.tabViews = new HashMap();
        this.tabImageViews = new HashMap();
        this.tabTextViews = new HashMap();
        this.tabIcons = new HashMap();
        this.tabSelectedIcons = new HashMap();
        this.tabTextColors = new HashMap();
        this.tabSelectedTextColors = new HashMap();
        this.init(context);
    }

    public void init(Context context) {
        this.context = context;

        // Consume every touch event on the host itself.
        this.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    public String getSelectedTag() {
        return this.selectedTag;
    }

    public void setBigTag(String tag) {
        this.bigTag = tag;
    }

    /**
     * The restore runs before the apply, so re-selecting the current tag leaves it looking
     * selected. Example: "home" selected, call with "me": "home" gets tabIcons and tabTextColors,
     * "me" gets the selected maps. At first selectedTag is "", so the restore step does nothing.
     */
    public void setSelectedTag(String tag) {
        String oldTag = this.selectedTag;
        this.selectedTag = tag;
        this.updateTabState(false, oldTag);
        this.updateTabState(true, this.selectedTag);
    }

    /**
     * Picks the selected or normal map pair from the flag. Icon and colour are applied separately:
     * a missing view or map entry leaves only that part unchanged.
     */
    private void updateTabState(boolean isSelected, String tag) {
        if (!TextUtils.isEmpty(tag)) {
            HashMap iconMap = isSelected ? this.tabSelectedIcons : this.tabIcons;
            HashMap textColorMap = isSelected ? this.tabSelectedTextColors : this.tabTextColors;
            ImageView tabImageView = (ImageView) this.tabImageViews.get(tag);
            if (tabImageView != null && iconMap.get(tag) != null) {
                tabImageView.setImageDrawable((Drawable) iconMap.get(tag));
            }

            TextView tabTextView = (TextView) this.tabTextViews.get(tag);
            if (tabTextView != null && textColorMap.get(tag) != null) {
                // The stored Integer unboxes to the int colour for setTextColor(int).
                tabTextView.setTextColor((Integer) textColorMap.get(tag));
            }

        }
    }

    public void setTabDrawable(Drawable d) {
        this.tabDrawable = d;
    }

    /**
     * Tabs already shown are not redrawn; new icons appear when setSelectedTag next touches that
     * tag.
     */
    public void setTabIcon(HashMap<String, Drawable> tabIcons) {
        this.tabIcons = tabIcons;
    }

    // Each tab gets an empty click listener; the given listener is not used.
    public void setTabOnClickListener(MojiTabHost.TabClickListener tabClickListener) {
        Iterator iterator = this.tabViews.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry<String, View> entry = (Map.Entry)iterator.next();
            entry.getValue().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                }
            });
        }

    }

    public void setTabSelectedIcon(HashMap<String, Drawable> tabSelectedIcons) {
        this.tabSelectedIcons = tabSelectedIcons;
    }

    public void setTabSelectedTextColor(HashMap<String, Integer> tabSelectedTextColors) {
        this.tabSelectedTextColors = tabSelectedTextColors;
    }

    /**
     * Unlike the icon and colour setters, this sets labels at once. A null or empty map does
     * nothing, and tags with no TextView or with a null value are skipped.
     */
    public void setTabText(HashMap<String, Integer> tabTexts) {
        if (tabTexts != null && !tabTexts.isEmpty()) {
            Iterator iterator = tabTexts.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, Integer> entry = (Map.Entry)iterator.next();
                TextView tv = (TextView) this.tabTextViews.get(entry.getKey());
                if (tv != null && entry.getValue() != null) {
                    // The Integer value unboxes to the setText(int) resource overload.
                    tv.setText(entry.getValue());
                }
            }

        }
    }

    public void setTabTextColor(HashMap<String, Integer> tabTextColors) {
        this.tabTextColors = tabTextColors;
    }
}
