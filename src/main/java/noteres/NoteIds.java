package noteres;

import com.obvitec.kaiwa.R;

/** View ids of the note toolbar's layouts, and the colour layer of its font-colour icon. */
public final class NoteIds {
    public static int ll_container = R.id.note_ll_container;
    public static int iv_close = R.id.note_iv_close;
    public static int color_layer = R.id.note_color_layer;

    private NoteIds() {
    }
}
