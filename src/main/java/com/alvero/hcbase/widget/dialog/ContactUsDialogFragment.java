/*
 * Bottom sheet that shows two FeedbackItem lists in separate RecyclerViews. Tapping a row passes
 * the list it came from and the row's index to the callback, then closes the sheet. The first list
 * alone drives an empty-state layout. The binding is kept in a field and null-checked before each
 * use.
 */
package com.alvero.hcbase.widget.dialog;

import databinding.ContactUsBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import account.support.ResourceIds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alvero.hcbase.entities.FeedbackItem;

import res.Colors;
import res.Drawables;

import java.util.Collections;
import java.util.List;

import adapter.FeedbackAdapter;

import com.drakeet.multitype.MultiTypeAdapter;

import app.config.ThemeManager;
import app.config.ThemeColors;

public final class ContactUsDialogFragment extends BaseBottomSheetDialogFragment {
    /**
     * Shown in firstRecyclerView and passed back to the callback when one of its rows is tapped.
     */
    private final List<FeedbackItem> firstList;
    private final List<FeedbackItem> secondList;
    /**
     * Called with the source list and the tapped row's position.
     */
    private final Function2<List<FeedbackItem>, Integer, Unit> callback;
    /**
     * Null until onCreateView inflates the layout.
     */
    private ContactUsBinding binding;


    /**
     * Used by the system when it restores the sheet; the lists and the callback are not kept, so the
     * restored sheet closes (onViewCreated).
     */
    public ContactUsDialogFragment() {
        // Empty lists and a no-op callback pass the null checks of the main constructor.
        this(Collections.emptyList(), Collections.emptyList(), (list, position) -> Unit.INSTANCE);
    }

    public ContactUsDialogFragment(List<FeedbackItem> firstList, List<FeedbackItem> secondList, Function2 callback) {
        super();
        // A null list or callback fails here with an exception, before any field is set.
        Intrinsics.checkNotNullParameter(firstList, "firstList");
        Intrinsics.checkNotNullParameter(secondList, "secondList");
        Intrinsics.checkNotNullParameter(callback, "callback");

        this.firstList = firstList;
        this.secondList = secondList;
        this.callback = callback;
    }

    public final Function2<List<FeedbackItem>, Integer, Unit> getCallback() {
        return callback;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the dialog attaches the returned root itself.
        this.binding = ContactUsBinding.inflate(inflater, container, false);
        return this.binding != null ? this.binding.getRoot() : null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The base call tints the navigation bar before the restore check, so even a restored
        // sheet gets the tint before it closes.
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // dismissAllowingStateLoss commits the dismissal even if fragment state has already
            // been saved, which a plain dismiss would reject.
            dismissAllowingStateLoss();
            return;
        }
        this.initView();
    }

    private final void initView() {

        if (this.binding != null) {
            View root = this.binding.getRoot();
            if (root != null) {

                // The background drawable follows the current dark-mode flag, read once when the
                // view is set up.
                root.setBackgroundResource(ThemeManager.INSTANCE.isDarkMode() ? Drawables.card_background_dark : Drawables.floating_layer_background);
            }
        }

        if (this.binding != null) {
            View divider = this.binding.divider;
            if (divider != null) {

                divider.setBackgroundResource(ThemeManager.INSTANCE.isDarkMode() ? Colors.stroke_d5d5d5_dark : Colors.stroke_d5d5d5);
            }
        }

        if (this.binding != null) {
            View closeButton = this.binding.closeButton;
            if (closeButton != null) {

                // The close button uses the theme accent background.
                closeButton.setBackgroundResource(ThemeColors.INSTANCE.getAccentBackground());
            }
        }

        // Only firstList decides the visibility and the message of the empty layout (shown, with
        // the error text, only when it is empty). secondList does not affect them.
        if (!firstList.isEmpty()) {

            if (this.binding != null) {
                View emptyLayout = this.binding.emptyLayout;
                if (emptyLayout != null) {

                    emptyLayout.setVisibility(View.GONE);
                }
            }

            if (this.binding != null) {
                TextView emptyText = this.binding.emptyText;
                if (emptyText != null) {

                    emptyText.setText(this.getString(ResourceIds.contact_us_loading_text));
                }
            }
        } else {
            if (this.binding != null) {
                View emptyLayout = this.binding.emptyLayout;
                if (emptyLayout != null) {

                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }

            if (this.binding != null) {
                TextView emptyText = this.binding.emptyText;
                if (emptyText != null) {

                    emptyText.setText(this.getString(ResourceIds.contact_us_error_text));
                }
            }
        }

        if (this.binding != null) {
            RecyclerView firstRecyclerView = this.binding.firstRecyclerView;
            if (firstRecyclerView != null) {

                // Each list gets its own adapter so that each click lambda captures its own list.
                MultiTypeAdapter adapter = new MultiTypeAdapter();
                // Reports the tapped item with its position in the first list, then closes
                adapter.register(FeedbackItem.class, new FeedbackAdapter(item -> {
                    // indexOf returns the first equal element, so if firstList holds [A, B, A],
                    // tapping the third row reports 0.
                    getCallback().invoke(firstList, firstList.indexOf(item));
                    dismiss();
                    return Unit.INSTANCE;
                }));
                // The binder is registered before items are set, so the adapter can bind every
                // FeedbackItem.
                adapter.setItems(firstList);

                firstRecyclerView.setAdapter(adapter);
            }
        }

        if (this.binding != null) {
            RecyclerView secondRecyclerView = this.binding.secondRecyclerView;
            if (secondRecyclerView != null) {

                MultiTypeAdapter adapter = new MultiTypeAdapter();
                // Reports the tapped item with its position in the second list, then closes
                adapter.register(FeedbackItem.class, new FeedbackAdapter(item -> {
                    // Same as the first list: with duplicates, the earliest matching position is
                    // reported.
                    getCallback().invoke(secondList, secondList.indexOf(item));
                    dismiss();
                    return Unit.INSTANCE;
                }));
                adapter.setItems(secondList);

                secondRecyclerView.setAdapter(adapter);
            }
        }

        if (this.binding != null) {
            View closeButton = this.binding.closeButton;
            if (closeButton != null) {

                // Closing here does not call the callback.
                closeButton.setOnClickListener((view) -> {
                    onCloseClick(this, view);
                });
            }
        }
    }

    /**
     * Only dismisses the sheet.
     */
    private static final void onCloseClick(ContactUsDialogFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

}
