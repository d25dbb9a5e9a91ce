/*
 * Inflates the Mine tab, whose root must be a CoordinatorLayout, and looks up the collapsing
 * header views, the list and the top bar once in the constructor. The user card's views go into a
 * nested LayoutMineUserInfoBinding built from the same root. Both bindings therefore read one view
 * tree, and the card needs no inflation of its own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.obvitec.kaiwa.R;

/** Binding of layout/fragment_mine: app bar with cover and user card, list, header bar with settings. */
public final class FragmentMineBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final AppBarLayout appBar;
    public final ImageView coverImage;
    public final View headerOverlay;
    public final View contentLayout;
    public final View collapseAnchor;
    public final RecyclerView recyclerView;
    public final View headerBar;
    public final ImageView smallAvatar;
    public final TextView pageTitle;
    public final TextView titleText;
    public final View settingsButton;
    public final ImageView menuIcon;
    public final LayoutMineUserInfoBinding userInfoLayout;

    private FragmentMineBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        appBar = rootView.findViewById(R.id.mine_app_bar);
        coverImage = rootView.findViewById(R.id.mine_cover_image);
        headerOverlay = rootView.findViewById(R.id.mine_header_overlay);
        contentLayout = rootView.findViewById(R.id.mine_content_layout);
        collapseAnchor = rootView.findViewById(R.id.mine_collapse_anchor);
        recyclerView = rootView.findViewById(R.id.mine_list);
        headerBar = rootView.findViewById(R.id.mine_header_bar);
        smallAvatar = rootView.findViewById(R.id.mine_small_avatar);
        pageTitle = rootView.findViewById(R.id.mine_page_title);
        titleText = rootView.findViewById(R.id.mine_title_text);
        settingsButton = rootView.findViewById(R.id.mine_settings_button);
        menuIcon = rootView.findViewById(R.id.mine_menu_icon);
        // The nested binding searches from the whole CoordinatorLayout, not from a separate
        // subtree. findViewById returns the first match it meets, so the card's ids must not
        // appear elsewhere in this layout.
        userInfoLayout = new LayoutMineUserInfoBinding(rootView);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast requires a CoordinatorLayout. With attachToParent true, inflate returns parent,
        // so parent would then have to be one.
        View root = inflater.inflate(R.layout.fragment_mine, parent, attachToParent);
        return new FragmentMineBinding((CoordinatorLayout) root);
    }
}
