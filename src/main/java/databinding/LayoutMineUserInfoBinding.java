/*
 * Looks up the Mine tab user card's eight views from a root it is given and keeps only those
 * views, not the root. It does not implement ViewBinding and has no inflate or bind. Its
 * package-private constructor is reached from FragmentMineBinding.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvitec.kaiwa.R;

/** Binding of layout/layout_mine_user_info: the Mine tab's user card (avatar, name, brief, UID, review label, action). */
public final class LayoutMineUserInfoBinding {
    public final View infoBackground;
    public final View infoContainer;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView briefText;
    public final TextView tvUid;
    public final TextView tempAvatarLabel;
    public final TextView actionButton;

    /**
     * root can be any ancestor of the card, since every id is searched from it. A root lacking an
     * id yields null for that field.
     */
    LayoutMineUserInfoBinding(View root) {
        infoBackground = root.findViewById(R.id.mine_info_background);
        infoContainer = root.findViewById(R.id.mine_info_container);
        avatarImage = root.findViewById(R.id.mine_avatar_image);
        nameText = root.findViewById(R.id.mine_name_text);
        briefText = root.findViewById(R.id.mine_brief_text);
        tvUid = root.findViewById(R.id.mine_uid);
        tempAvatarLabel = root.findViewById(R.id.mine_temp_avatar_label);
        actionButton = root.findViewById(R.id.mine_action_button);
    }
}
