/*
 * Gives typed access to the views of the card_item layout. inflate creates the layout and passes
 * its root to bind. bind looks up six children by id in a fixed order and builds the binding only
 * when every one is found. getRoot returns the ConstraintLayout root. The first missing child ends
 * the lookup, and its resource name is reported in a NullPointerException.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.alvero.hcbase.widget.AnimRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CardItemBinding implements ViewBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView footerView;
    @NonNull
    public final AnimRelativeLayout container;
    @NonNull
    public final CircleImageView avatarView;
    @NonNull
    public final RoundedImageView coverView;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only bind calls this, and only after all six lookups succeed, so no field is ever null.
     */
    private CardItemBinding(@NonNull ConstraintLayout rootView,
        @NonNull AnimRelativeLayout container,
        @NonNull TextView titleView,
        @NonNull TextView subtitleView,
        @NonNull TextView footerView,
        @NonNull CircleImageView avatarView,
        @NonNull RoundedImageView coverView) {
        this.rootView = rootView;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
        this.avatarView = avatarView;
        this.coverView = coverView;
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout params. When
        // attachToParent is true the root is added afterwards, and parent must then be non-null.
        final View root = inflater.inflate(R.layout.card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        // Example: if card_container is found but card_content_view is not, id still holds
        // R.id.card_content_view at the break. The exception message then names that entry.
        missingId: {
            id = R.id.card_container;
            AnimRelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.card_content_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.card_subtitle_view;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.card_footer_view;
            TextView footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            id = R.id.card_avatar_view;
            CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.card_cover_view;
            RoundedImageView coverView = ViewBindings.findChildViewById(rootView, id);
            if (coverView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when
            // every child was found.
            return new CardItemBinding((ConstraintLayout) rootView, container, titleView,
                subtitleView, footerView, avatarView, coverView);
        }
        // This is reached only through a break. getResourceName gives the package:type/entry form
        // of the id that was being looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
