/*
 * Maps each share-sheet entry to a drawable id as a public static field, next to a dark and a
 * light background, so entry builders read one field per entry.
 */
package drawables;

import com.obvitec.kaiwa.R;

/** The share sheet's backgrounds and entry icons (one placeholder icon for all entries). */
public final class DrawableIds {
    /**
     * None of these fields is final: any code may reassign one at run time and every later reader
     * sees the new id, and they cannot serve as switch case labels.
     */
    public static int backgroundDark = R.drawable.share_background_dark;
    public static int backgroundLight = R.drawable.share_background_light;
    public static int mojiCircleIcon = R.drawable.share_icon;
    public static int redNoteIcon = R.drawable.share_icon;
    public static int wechatChatIcon = R.drawable.share_icon;
    public static int wechatMomentsIcon = R.drawable.share_icon;
    public static int qqIcon = R.drawable.share_icon;
    public static int qzoneIcon = R.drawable.share_icon;
    public static int sinaIcon = R.drawable.share_icon;
    public static int imageIcon = R.drawable.share_icon;
    public static int videoIcon = R.drawable.share_icon;
    public static int saveIcon = R.drawable.share_icon;
    public static int copyIcon = R.drawable.share_icon;
    public static int identifyQrIcon = R.drawable.share_icon;
    public static int moreIcon = R.drawable.share_icon;

    private DrawableIds() {
    }
}
