/*
 * Holds string ids for the three heading choices heading_h2, heading_h3 and heading_paragraph, as
 * non-final statics that code may reassign.
 */
package noteres;

import com.obvitec.kaiwa.R;

/** The note toolbar's heading labels. */
public final class NoteStrings {
    public static int heading_h2 = R.string.note_heading_h2;
    public static int heading_h3 = R.string.note_heading_h3;
    public static int heading_paragraph = R.string.note_heading_paragraph;

    private NoteStrings() {
    }
}
