/*
 * ItemTouchHelper callback that picks drag and swipe directions from the RecyclerView's layout
 * manager and fades items as they are swiped. Dragging and swiping stay off until the matching
 * setters enable them, since both default to false. onMove returns false, so a drag never reports
 * a move, and onSwiped does nothing.
 */
package app.swipe;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class SwipeItemCallback extends ItemTouchHelper.Callback {

    private boolean longPressDragEnabled;
    private boolean itemViewSwipeEnabled;

    public SwipeItemCallback() {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                     RecyclerView.ViewHolder source,
                     RecyclerView.ViewHolder target) {
        // False means ItemTouchHelper never treats a drag as a completed move, so the adapter
        // order does not change here.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    public void setLongPressDragEnabled(boolean longPressDragEnabled) {
        this.longPressDragEnabled = longPressDragEnabled;
    }

    public void setItemViewSwipeEnabled(boolean itemViewSwipeEnabled) {
        this.itemViewSwipeEnabled = itemViewSwipeEnabled;
    }

    public void setOnItemMoveListener(OnItemMoveListener onItemMoveListener) {

    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {

    }

    public void setOnDragListener(OnDragListener onDragListener) {

    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    // Direction bits: 1 up, 2 down, 4 left, 8 right; orientation 0 is horizontal.
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // GridLayoutManager is tested first because it extends LinearLayoutManager; swapping the
        // checks would give grids the linear flags. Horizontal grids drag in any direction and
        // swipe up or down, and vertical grids swipe left or right. Horizontal lists drag left or
        // right and swipe up or down, vertical lists the reverse, and any other manager gets no
        // movement.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if (((GridLayoutManager) layoutManager).getOrientation() == 0) {
                return ItemTouchHelper.Callback.makeMovementFlags(15, 3);
            } else {
                return ItemTouchHelper.Callback.makeMovementFlags(15, 12);
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) layoutManager).getOrientation() == 0) {
                return ItemTouchHelper.Callback.makeMovementFlags(12, 3);
            } else {
                return ItemTouchHelper.Callback.makeMovementFlags(3, 12);
            }
        }
        return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return itemViewSwipeEnabled;
    }

    // Fades the item out while it is being swiped (action state 1).
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                  int actionState, boolean isCurrentlyActive) {
        // Example for a vertical list: width 400 and dX 100 give alpha 1 - 100/400 = 0.75. Grids
        // pass the instanceof test too, as GridLayoutManager extends LinearLayoutManager.
        if (actionState == 1) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            float value = 1f;
            if (layoutManager instanceof LinearLayoutManager) {
                int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
                if (orientation == 0) {
                    // Horizontal layouts swipe vertically, so dY over the item height drives the
                    // fade.
                    value = 1 - Math.abs(dY) / viewHolder.itemView.getHeight();
                } else if (orientation == 1) {
                    value = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();
                }
            }
            viewHolder.itemView.setAlpha(value);
        }
        // The superclass call still applies the translation for every action state.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

}
