package res;

import com.obvitec.kaiwa.R;

/** The account center's messages about a new avatar or front cover under review. */
public final class StringIds {
    public static final int cacc_image_submitted_for_review = R.string.cacc_image_submitted_for_review;
    public static final int cacc_modify_avatar_fail = R.string.cacc_modify_avatar_fail;
    public static final int cacc_modify_avatar_forbidden = R.string.cacc_modify_avatar_forbidden;
    public static final int cacc_modify_front_cover_fail = R.string.cacc_modify_front_cover_fail;

    private StringIds() {
    }
}
