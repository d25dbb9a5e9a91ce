package noteres;

import com.obvitec.kaiwa.R;

/** The note toolbar's layouts: its icon row and its slide-up panel. */
public final class NoteLayouts {
    public static int note_detail_toolbar = R.layout.note_detail_toolbar;
    public static int note_toolbar_panel = R.layout.note_toolbar_panel;

    private NoteLayouts() {
    }
}
