/*
 * Rich-text formatting toolbar for a NoteWebView: a row of theme-dependent icons plus two slide-up
 * panels, one of text colours and one of heading levels, stacked inside this FrameLayout. Clicks
 * become NoteWebView commands once setNoteWebView has supplied a view; until then they do nothing,
 * and the picture item is handed to the item click listener instead. As a TextChangeListener, each
 * content change refreshes icon selection and the heading highlight from the format state, then
 * asks the web view for its current colour and marks it in the colour panel. Views are found again
 * by tags holding the item type, colour string or heading tag.
 */
package com.zalveno.base.notedetails;

import app.dimen.DensityUtils;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.base.CoreApplication;
import app.base.DimenRes;
import app.config.ThemeManager;

import com.zalveno.base.notedetails.entities.NoteToolbarItem;

import de.hdodenhof.circleimageview.CircleImageView;

import noteres.NoteDrawables;
import noteres.NoteIds;
import noteres.NoteLayouts;
import noteres.NoteStrings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NoteDetailToolbar extends FrameLayout implements NoteWebView.TextChangeListener {
    /**
     * Unselected heading text colour; restored whenever a heading loses its highlight.
     */
    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private Context context;
    /**
     * Null until setNoteWebView; every click handler returns early while it is null.
     */
    private NoteWebView webView;
    private LinearLayout toolbarContainer;
    /**
     * Overlay added after the toolbar row, so it covers it when shown; hidden with INVISIBLE and
     * moved with translationY.
     */
    private View colorPanel;
    private ImageView colorPanelClose;
    private View sizePanel;
    private ImageView sizePanelClose;
    /**
     * Filled by refreshToolbarItems during init; its order is the left-to-right order of the
     * icons.
     */
    private List<NoteToolbarItem> toolbarItems;
    /**
     * Holds one CircleImageView per NoteWebView.TEXT_COLORS entry, each tagged with its colour
     * string.
     */
    private LinearLayout colorList;
    /**
     * Holds one TextView per NoteWebView.HEADING_TAGS entry, each tagged with its heading tag.
     */
    private LinearLayout headingList;
    private OnItemClickListener itemClickListener;

    public NoteDetailToolbar(Context context) {
        super(context);
        init(context);
    }

    public NoteDetailToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NoteDetailToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Replaces toolbarItems; each item pairs a type with its normal and selected icon. The
     * picture, size and colour items use one icon for both, so they show no selected state.
     */
    private void getDarkToolbarItems() {
        toolbarItems = new ArrayList<>();
        toolbarItems.add(new NoteToolbarItem("add_pic", NoteDrawables.ic_add_pic_dark, NoteDrawables.ic_add_pic_dark));
        toolbarItems.add(new NoteToolbarItem("font_size", NoteDrawables.ic_font_size_dark, NoteDrawables.ic_font_size_dark));
        toolbarItems.add(new NoteToolbarItem("font_bold", NoteDrawables.ic_font_bold_dark, NoteDrawables.ic_font_bold_selected));
        toolbarItems.add(new NoteToolbarItem("font_italic", NoteDrawables.ic_font_italic_dark, NoteDrawables.ic_font_italic_selected));
        toolbarItems.add(new NoteToolbarItem("font_underline", NoteDrawables.ic_underline_dark, NoteDrawables.ic_underline_selected));
        toolbarItems.add(new NoteToolbarItem("font_strike_through", NoteDrawables.ic_strike_through_dark, NoteDrawables.ic_strike_through_selected));
        toolbarItems.add(new NoteToolbarItem("font_color", NoteDrawables.ic_font_color_dark, NoteDrawables.ic_font_color_dark));
        toolbarItems.add(new NoteToolbarItem("table_list", NoteDrawables.ic_table_list_dark, NoteDrawables.ic_table_list_selected));
        toolbarItems.add(new NoteToolbarItem("number_list", NoteDrawables.ic_number_list_dark, NoteDrawables.ic_number_list_selected));
        toolbarItems.add(new NoteToolbarItem("align_left", NoteDrawables.ic_align_left_dark, NoteDrawables.ic_align_left_selected));
        toolbarItems.add(new NoteToolbarItem("align_right", NoteDrawables.ic_align_right_dark, NoteDrawables.ic_align_right_selected));
    }

    private void getLightToolbarItems() {
        toolbarItems = new ArrayList<>();
        toolbarItems.add(new NoteToolbarItem("add_pic", NoteDrawables.ic_add_pic_light, NoteDrawables.ic_add_pic_light));
        toolbarItems.add(new NoteToolbarItem("font_size", NoteDrawables.ic_font_size_light, NoteDrawables.ic_font_size_light));
        toolbarItems.add(new NoteToolbarItem("font_bold", NoteDrawables.ic_font_bold_light, NoteDrawables.ic_font_bold_selected));
        toolbarItems.add(new NoteToolbarItem("font_italic", NoteDrawables.ic_font_italic_light, NoteDrawables.ic_font_italic_selected));
        toolbarItems.add(new NoteToolbarItem("font_underline", NoteDrawables.ic_underline_light, NoteDrawables.ic_underline_selected));
        toolbarItems.add(new NoteToolbarItem("font_strike_through", NoteDrawables.ic_strike_through_light, NoteDrawables.ic_strike_through_selected));
        toolbarItems.add(new NoteToolbarItem("font_color", NoteDrawables.ic_font_color_light, NoteDrawables.ic_font_color_light));
        toolbarItems.add(new NoteToolbarItem("table_list", NoteDrawables.ic_table_list_light, NoteDrawables.ic_table_list_selected));
        toolbarItems.add(new NoteToolbarItem("number_list", NoteDrawables.ic_number_list_light, NoteDrawables.ic_number_list_selected));
        toolbarItems.add(new NoteToolbarItem("align_left", NoteDrawables.ic_align_left_light, NoteDrawables.ic_align_left_selected));
        toolbarItems.add(new NoteToolbarItem("align_right", NoteDrawables.ic_align_right_light, NoteDrawables.ic_align_right_selected));
    }

    /**
     * Chooses the set from ThemeManager's dark mode at call time; icons already added to the row
     * keep their images.
     */
    private void refreshToolbarItems() {
        if (ThemeManager.instance.isDarkMode()) {
            getDarkToolbarItems();
        } else {
            getLightToolbarItems();
        }
    }

    /**
     * With attachToRoot true, inflate returns this view, so the container lookup searches the
     * toolbar itself. Items must be built before populateToolbar iterates them.
     */
    private void initToolbar() {
        View toolbarView = LayoutInflater.from(context).inflate(NoteLayouts.note_detail_toolbar, NoteDetailToolbar.this, true);
        toolbarContainer = toolbarView.findViewById(NoteIds.ll_container);

        refreshToolbarItems();
        populateToolbar();
    }

    /**
     * Inflated without a parent and added afterwards with MATCH_PARENT, so it spans the whole
     * toolbar; it starts INVISIBLE until the colour icon is clicked.
     */
    private void initColorPanel() {
        colorPanel = LayoutInflater.from(context).inflate(NoteLayouts.note_toolbar_panel, null);

        colorPanel.setBackgroundResource(NoteDrawables.bg_note_panel);
        colorList = colorPanel.findViewById(NoteIds.ll_container);
        colorPanelClose = colorPanel.findViewById(NoteIds.iv_close);
        colorPanel.setVisibility(INVISIBLE);

        colorPanelClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slides the panel down by the toolbar's height over 200 ms and only makes it
                // INVISIBLE once the animation ends.
                colorPanel.animate().translationY(getHeight()).setDuration(200).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        colorPanel.setVisibility(INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
            }
        });
        populateColorPanel();

        addView(colorPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Order matters: the row is added first and the two panels after it, so a visible panel draws
     * over the row and receives touches first.
     */
    private void init(Context context) {
        this.context = context;

        initToolbar();

        initColorPanel();

        initSizePanel();
    }

    /**
     * Uses the same layout as the colour panel; its ll_container and iv_close lookups search only
     * this inflated view, so they don't collide with the colour panel's.
     */
    private void initSizePanel() {
        sizePanel = LayoutInflater.from(context).inflate(NoteLayouts.note_toolbar_panel, null);
        sizePanel.setBackgroundResource(NoteDrawables.bg_note_panel);
        headingList = sizePanel.findViewById(NoteIds.ll_container);
        sizePanelClose = sizePanel.findViewById(NoteIds.iv_close);
        sizePanel.setVisibility(INVISIBLE);

        sizePanelClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sizePanel.animate().translationY(getHeight()).setDuration(200).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        sizePanel.setVisibility(INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
            }
        });
        populateHeadingPanel();

        addView(sizePanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Only forwards the colour string to the web view; the panel's selection border changes only
     * in updateColorSelection.
     */
    private void applyTextColor(String color, View clickedView) {
        if (webView == null) {
            return;
        }

        webView.setTextColor(color);
    }

    /**
     * Each icon is 40dp wide, fills the row's height, has 8dp padding and starts with its
     * unselected drawable; its tag is the item type so updateItemIcons and updateColorSelection
     * can find it again.
     */
    private void populateToolbar() {
        int iconMargin = DensityUtils.dpToPx(8);
        int iconWidth = DensityUtils.dpToPx(40);
        for (final NoteToolbarItem item : toolbarItems) {
            ImageView itemView = new ImageView(context);
            itemView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            itemView.setImageResource(item.getDrawableResId(false));
            itemView.setPadding(iconMargin, iconMargin, iconMargin, iconMargin);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconWidth, LayoutParams.MATCH_PARENT);
            itemView.setLayoutParams(layoutParams);
            itemView.setTag(item.getType());
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (webView == null) {
                        return;
                    }

                    switch (item.getType()) {
                        case "font_bold": {
                            webView.applyBold();
                            break;
                        }
                        case "font_italic": {
                            webView.applyItalic();
                            break;
                        }
                        case "font_underline": {
                            webView.applyUnderline();
                            break;
                        }
                        case "font_strike_through": {
                            webView.applyStrikeThrough();
                            break;
                        }
                        case "font_color": {
                            // Places the panel one toolbar height down, shows it, then slides it
                            // to 0 over 200 ms; setListener(null) drops the close handler's
                            // listener, which would otherwise hide the panel when this animation
                            // ends.
                            colorPanel.setTranslationY(getHeight());
                            colorPanel.setVisibility(VISIBLE);
                            colorPanel.animate().setDuration(200).translationY(0).setListener(null).start();
                            break;
                        }
                        case "font_size": {
                            sizePanel.setTranslationY(getHeight());
                            sizePanel.setVisibility(VISIBLE);
                            sizePanel.animate().setDuration(200).translationY(0).setListener(null).start();
                            break;
                        }
                        case "number_list": {
                            webView.applyOrderedList();
                            break;
                        }
                        case "table_list": {
                            webView.applyUnorderedList();
                            break;
                        }
                        // align_left and align_right map to outdent and indent, not to text
                        // alignment.
                        case "align_left": {
                            webView.applyOutdent();
                            break;
                        }
                        case "align_right": {
                            webView.applyIndent();
                            break;
                        }
                        case "add_pic": {
                            // The picture is picked by whoever set the item click listener.
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(item.getType());
                            }
                            break;
                        }
                    }
                }
            });
            // getToolbarIconBg is called once per icon, so every icon gets its own drawable
            // object.
            itemView.setBackground(getToolbarIconBg());

            toolbarContainer.addView(itemView);
        }
    }

    /**
     * Loaded through CoreApplication's context rather than this view's context.
     */
    public Drawable getToolbarIconBg() {
        return ContextCompat.getDrawable(CoreApplication.getContext(), DimenRes.bg_toolbar_icon);
    }

    /**
     * Each swatch is a circle filled with its colour, 40dp wide with an 8dp border that starts
     * transparent (colour 0) until updateColorSelection paints it.
     */
    private void populateColorPanel() {
        int iconWidth = DensityUtils.dpToPx(40);
        int iconMargin = DensityUtils.dpToPx(8);
        for (String color : NoteWebView.TEXT_COLORS) {
            CircleImageView colorView = new CircleImageView(context);
            colorView.setImageDrawable(new ColorDrawable(Color.parseColor(color)));
            colorView.setBorderWidth(iconMargin);
            colorView.setBorderColor(0);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconWidth, LayoutParams.MATCH_PARENT);
            colorView.setLayoutParams(layoutParams);
            colorView.setTag(color);
            colorView.setOnClickListener(view -> {
                applyTextColor(color, view);
            });
            colorView.setBackground(getToolbarIconBg());

            colorList.addView(colorView);
        }
    }

    /**
     * h2 gets a 21dp bold label, h3 an 18dp bold one, and any other tag the paragraph label at
     * 17dp; each entry is at least 80dp wide.
     */
    private void populateHeadingPanel() {
        int itemWidth = DensityUtils.dpToPx(80);
        for (final String heading : NoteWebView.HEADING_TAGS) {
            TextView itemView = new TextView(context);
            itemView.setTextColor(TEXT_COLOR);
            itemView.setGravity(Gravity.CENTER);
            itemView.setBackgroundColor(Color.TRANSPARENT);

            if ("h2".equals(heading)) {
                itemView.setText(NoteStrings.heading_h2);
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
                itemView.setTypeface(itemView.getTypeface(), Typeface.BOLD);
            } else if ("h3".equals(heading)) {
                itemView.setText(NoteStrings.heading_h3);
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                itemView.setTypeface(itemView.getTypeface(), Typeface.BOLD);
            } else {
                itemView.setText(NoteStrings.heading_paragraph);
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            }

            itemView.setTag(heading);
            itemView.setMinWidth(itemWidth);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            itemView.setLayoutParams(layoutParams);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (webView == null) {
                        return;
                    }

                    // Only "p", "h2" and "h3" send a command; any other tag in HEADING_TAGS shows
                    // the paragraph label but does nothing when clicked.
                    switch (heading) {
                        case "p": {
                            webView.applyParagraph();
                            break;
                        }
                        case "h2":
                        case "h3": {
                            webView.setHeading(heading);
                            break;
                        }
                    }
                }
            });

            headingList.addView(itemView);
        }
    }

    /**
     * Switches each icon to its selected drawable when formatState.hasFormat(type) is true and
     * back otherwise; the lookup finds each item because populateToolbar tagged every icon with
     * its type.
     */
    private void updateItemIcons(NoteWebView.FormatState formatState) {
        for (NoteToolbarItem item : toolbarItems) {
            ImageView iconView = toolbarContainer.findViewWithTag(item.getType());

            iconView.setImageResource(item.getDrawableResId(formatState.hasFormat(item.getType())));
        }
    }

    /**
     * Upper-cases with Locale.US so a reported "#ff0000" matches an entry "#FF0000"; the
     * comparison is exact, so only upper-case TEXT_COLORS entries can ever match.
     */
    private void updateColorSelection(String color) {
        if (color != null) {
            color = color.toUpperCase(Locale.US);
        }
        // A white ring marks the selected swatch; every other swatch gets a transparent border.
        int selectedIconBg = Color.parseColor("#ffffff");
        boolean isFound = false;
        for (String tempColor : NoteWebView.TEXT_COLORS) {
            CircleImageView itemView = colorList.findViewWithTag(tempColor);
            if (TextUtils.equals(tempColor, color)) {
                itemView.setBorderColor(selectedIconBg);
                isFound = true;
            } else {
                itemView.setBorderColor(0);
            }
        }

        // When nothing matched, e.g. a null colour, the first swatch gets a border in its own
        // colour and none is ringed white.
        if (!isFound) {
            String defaultColor = NoteWebView.TEXT_COLORS[0];
            CircleImageView itemView = colorList.findViewWithTag(defaultColor);
            itemView.setBorderColor(Color.parseColor(defaultColor));
        }

        // The colour icon is a LayerDrawable whose color_layer is tinted with the reported colour;
        // a null or unparsable value throws inside the try, is caught, and leaves the tint as it
        // was.
        ImageView fontColorView = toolbarContainer.findViewWithTag("font_color");
        if (fontColorView != null) {
            LayerDrawable layerDrawable = (LayerDrawable) fontColorView.getDrawable();
            if (layerDrawable != null) {
                Drawable colorDrawable = layerDrawable.findDrawableByLayerId(NoteIds.color_layer);
                try {
                    colorDrawable.setTint(Color.parseColor(color));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            fontColorView.setImageDrawable(layerDrawable);
        }
    }

    /**
     * For a paragraph state every entry is cleared in the loop; otherwise the entry equal to the
     * state's "font_size" value is highlighted. If none was, "p" is, so a paragraph state or a
     * font_size such as "h1" both end with "p" selected.
     */
    private void updateHeadingSelection(NoteWebView.FormatState formatState) {
        boolean isFound = false;
        for (String heading : NoteWebView.HEADING_TAGS) {
            TextView itemView = headingList.findViewWithTag(heading);

            if (!formatState.isParagraph()) {
                boolean isCurrentHeading = TextUtils.equals(heading, formatState.getFormat("font_size"));

                if (isCurrentHeading) {
                    itemView.setBackgroundResource(NoteDrawables.bg_heading_selected);
                    itemView.setTextColor(Color.WHITE);
                    isFound = true;
                } else {
                    itemView.setBackgroundColor(Color.TRANSPARENT);
                    itemView.setTextColor(TEXT_COLOR);
                }
            } else {
                itemView.setBackgroundColor(Color.TRANSPARENT);
                itemView.setTextColor(TEXT_COLOR);
            }
        }

        if (!isFound) {
                TextView textView = headingList.findViewWithTag("p");
                textView.setBackgroundResource(NoteDrawables.bg_heading_selected);
                textView.setTextColor(Color.WHITE);
        }
    }

    /**
     * Receives only add_pic clicks; every other item is handled here.
     */
    public void setItemClickListener(final OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Until this is called, every formatting click is ignored.
     */
    public void setNoteWebView(NoteWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onContentChanged(NoteWebView noteWebView, String content, NoteWebView.FormatState formatState) {
        updateItemIcons(formatState);
        updateHeadingSelection(formatState);

        noteWebView.requestCurrentTextColor(new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                updateColorSelection(value);
            }
        });
    }

    /**
     * Called with the item type string; this class sends only "add_pic".
     */
    public interface OnItemClickListener {
        void onItemClick(String type);
    }
}
