/*
 * Inflates a layout once and caches three of its child views in final fields, so screens reach
 * them without repeated lookups. The layout and ids come from app.resources.R, not from the app's
 * own R.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

import com.alvero.hcbase.widget.MojiToolbar;

/** Views of the account_center layout: toolbar, the hidden action button and the profile list. */
public final class AccountCenterBinding implements ViewBinding {
    public final View actionButton;
    public final MojiToolbar toolbar;
    public final RecyclerView recyclerView;
    private final LinearLayout rootView;

    private AccountCenterBinding(LinearLayout rootView, View actionButton, MojiToolbar toolbar, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    /**
     * Inflates with attachToRoot false so the root still gets layout params from parent, then adds
     * the root itself. parent must be non-null when attachToParent is true, and the root must be a
     * LinearLayout or the cast fails.
     */
    public static AccountCenterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.account_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AccountCenterBinding((LinearLayout) root, root.findViewById(R.id.account_center_action),
                root.findViewById(R.id.account_center_toolbar), root.findViewById(R.id.account_center_list));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
