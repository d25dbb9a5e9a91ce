/*
 * Gives typed access to the views of the profile_item layout. inflate creates the layout and
 * passes its root to bind. bind looks up the avatar, name, subtitle and time views in that order
 * and returns a binding only when all four exist. Otherwise it reports the first missing id in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileItemBinding implements ViewBinding {
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final CircleImageView avatarView;
    @NonNull
    private final ConstraintLayout rootView;

    private ProfileItemBinding(@NonNull ConstraintLayout rootView,
        @NonNull CircleImageView avatarView,
        @NonNull TextView nameView,
        @NonNull TextView subtitleView,
        @NonNull TextView timeView) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
    }

    @NonNull
    public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added to parent only when attachToParent is true. In
        // that case parent must be non-null.
        final View root = inflater.inflate(R.layout.profile_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileItemBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        // Example: with the avatar present but item_title_view absent, the break leaves id equal
        // to R.id.item_title_view, so the message names that id rather than a later one.
        missingId: {
            id = R.id.profile_avatar_view;
            CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.item_title_view;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.profile_author_view;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.profile_time_view;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }

            // The cast throws ClassCastException when rootView is not a ConstraintLayout.
            return new ProfileItemBinding((ConstraintLayout) rootView, avatarView, nameView,
                subtitleView, timeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
