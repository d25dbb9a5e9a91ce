/*
 * Supplies drawable ids for each note toolbar button in dark and light form, a selected form for
 * the buttons that toggle, and backgrounds for the panel and a selected heading. Most button
 * fields share one dark, one light and one selected drawable, and only the font-colour button has
 * its own dark and light pair.
 */
package noteres;

import com.obvitec.kaiwa.R;

/** The note toolbar's icons (placeholders: one shape per state; font colour a layer list) and panel backgrounds. */
public final class NoteDrawables {
    /**
     * None of these fields is final: code may swap any id at run time and every later reader gets
     * the new one, and they are not compile-time constants.
     */
    public static int ic_add_pic_dark = R.drawable.note_icon_dark;
    public static int ic_add_pic_light = R.drawable.note_icon_light;
    public static int ic_font_size_dark = R.drawable.note_icon_dark;
    public static int ic_font_size_light = R.drawable.note_icon_light;
    public static int ic_font_bold_dark = R.drawable.note_icon_dark;
    public static int ic_font_bold_light = R.drawable.note_icon_light;
    public static int ic_font_italic_dark = R.drawable.note_icon_dark;
    public static int ic_font_italic_light = R.drawable.note_icon_light;
    public static int ic_underline_dark = R.drawable.note_icon_dark;
    public static int ic_underline_light = R.drawable.note_icon_light;
    public static int ic_strike_through_dark = R.drawable.note_icon_dark;
    public static int ic_strike_through_light = R.drawable.note_icon_light;
    /**
     * Only this pair points at its own drawables; every other dark or light icon field shares
     * note_icon_dark or note_icon_light, so changing one of those shared drawables changes all
     * those buttons at once.
     */
    public static int ic_font_color_dark = R.drawable.note_font_color_dark;
    public static int ic_font_color_light = R.drawable.note_font_color_light;
    public static int ic_table_list_dark = R.drawable.note_icon_dark;
    public static int ic_table_list_light = R.drawable.note_icon_light;
    public static int ic_number_list_dark = R.drawable.note_icon_dark;
    public static int ic_number_list_light = R.drawable.note_icon_light;
    public static int ic_align_left_dark = R.drawable.note_icon_dark;
    public static int ic_align_left_light = R.drawable.note_icon_light;
    public static int ic_align_right_dark = R.drawable.note_icon_dark;
    public static int ic_align_right_light = R.drawable.note_icon_light;
    /**
     * Eight selected ids exist: bold, italic, underline, strike-through, the two list kinds and
     * the two alignments. Font size, font colour and add-picture have none, and all eight share
     * note_icon_selected.
     */
    public static int ic_font_bold_selected = R.drawable.note_icon_selected;
    public static int ic_font_italic_selected = R.drawable.note_icon_selected;
    public static int ic_underline_selected = R.drawable.note_icon_selected;
    public static int ic_strike_through_selected = R.drawable.note_icon_selected;
    public static int ic_table_list_selected = R.drawable.note_icon_selected;
    public static int ic_number_list_selected = R.drawable.note_icon_selected;
    public static int ic_align_left_selected = R.drawable.note_icon_selected;
    public static int ic_align_right_selected = R.drawable.note_icon_selected;
    /**
     * The panel and selected-heading backgrounds are single drawables with no dark or light
     * variant.
     */
    public static int bg_note_panel = R.drawable.note_panel_bg;
    public static int bg_heading_selected = R.drawable.note_heading_selected;

    private NoteDrawables() {
    }
}
