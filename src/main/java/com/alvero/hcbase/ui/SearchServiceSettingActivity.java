/*
 * Lets the user reorder the saved search web services by dragging. The list from MojidicSettings
 * is shown in a RecyclerView. ItemTouchHelper moves entries within that same list and sets
 * serviceOrderChanged. A drag starts only from a long press on a row's handle. Nothing is written
 * back until the user confirms in the dialog shown on back, so the list and the flag are the state
 * shared by the adapter, the touch callback and the dialog.
 */
package com.alvero.hcbase.ui;

import app.prefs.MojidicSettings;

import app.dialog2.DialogBuilder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account.support.ResourceIds;

import app.base.DrawableRes;
import app.base.LayoutRes;

import app.config.ThemeManager;

import app.theme.AboutTheme;

import com.alvero.hcbase.entities.SearchWebService;
import com.alvero.hcbase.widget.MojiToolbar;

import java.util.Collections;
import java.util.List;

public class SearchServiceSettingActivity extends BaseActivity {
    private ItemTouchHelper itemTouchHelper;
    private RecyclerView recyclerView;

    /**
     * Raw List loaded in onCreate. The adapter reads it and onMove rearranges it in place, so it
     * is both the display order and what gets saved.
     */
    private List services;
    private ServiceAdapter adapter;

    /**
     * Set by the first move and never cleared, so moving an item back to its original slot still
     * triggers the dialog.
     */
    private boolean serviceOrderChanged = false;

    private void showExitDialog() {
        DialogBuilder dialog = new DialogBuilder(this);
        dialog.create();
        dialog.setTitle(getResources().getString(ResourceIds.save_changes));
        dialog.setMessage(getResources().getString(ResourceIds.are_you_sure_discard_possible_changes));
        // Neutral button discards the change: it finishes without saving the reordered list.
        dialog.setNeutralButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the reordered list before finishing.
                MojidicSettings.getInstance().setSearchWebServiceList(services);
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void initMojiToolbar(MojiToolbar toolbar) {
        super.initMojiToolbar(toolbar);
        toolbar.setTitle(getString(ResourceIds.order_of_search_engines));
    }

    @Override
    protected boolean isImmerseBarEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // With no reorder, back behaves normally; otherwise the dialog decides whether to save.
        if (!serviceOrderChanged) {
            super.onBackPressed();
        } else {
            showExitDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDefaultContentView(LayoutRes.activity_search_service_setting, true);

        services = MojidicSettings.getInstance().getSearchWebServiceList();

        setRootBackground(ThemeManager.instance.getLogoDrawable());
        recyclerView = (RecyclerView) findViewById(DrawableRes.recycler_view);
        adapter = new ServiceAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Drag flags allow only up and down. Swipe flags are 0, so rows cannot be swiped and the
        // empty onSwiped is not reached.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean isLongPressDragEnabled() {
                // Default long-press drag is off; dragging starts from the handle's long-click
                // listener in ServiceViewHolder.
                return false;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Adjacent swaps move one item and shift the items between it and the target by
                // one. Example: moving from 1 to 3 swaps (1,2) and then (2,3). The item at 1 ends
                // at 3, and the old items at 2 and 3 move up to 1 and 2. Moving from 3 to 1 does
                // the reverse.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(services, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(services, i, i - 1);
                    }
                }
                // Reports the same move to the adapter so the row animates to its new slot.
                adapter.notifyItemMoved(fromPosition, toPosition);
                serviceOrderChanged = true;
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Clears the gray set in onSelectedChanged.
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // Gray marks the row while it is dragged; clearView resets it when the drag ends.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                }
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    private class ServiceAdapter extends RecyclerView.Adapter {
        @Override
        public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes.item_search_service, parent, false);
            return new ServiceViewHolder(itemView);
        }

        public void bindService(ServiceViewHolder holder, int position) {
            // List elements are cast to SearchWebService, so an element of another type throws
            // ClassCastException.
            holder.bind((SearchWebService) services.get(position));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindService((ServiceViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return services.size();
        }
    }

    private class ServiceViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final ImageView dragHandle;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(DrawableRes.service_name);

            dragHandle = (ImageView) itemView.findViewById(DrawableRes.drag_handle);
            dragHandle.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Starts the drag from the handle, since long-press drag is disabled in the
                    // callback.
                    itemTouchHelper.startDrag(ServiceViewHolder.this);
                    return true;
                }
            });
        }

        public void bind(SearchWebService service) {
            // The theme is looked up on each bind, so rows bound later use the accent color
            // current at that time.
            AboutTheme aboutTheme = ThemeManager.instance.getTheme("about_theme", AboutTheme.class);
            nameView.setTextColor(aboutTheme.getAccentColor());
            nameView.setText(service.getName());
        }
    }
}
