/*
 * ItemTouchHelper preconfigured with a SwipeItemCallback, whose settings its setters forward to.
 */
package app.swipe;

import androidx.recyclerview.widget.ItemTouchHelper;

public class SwipeItemTouchHelper extends ItemTouchHelper {

    /**
     * The same object ItemTouchHelper queries, so setter changes affect its next decisions.
     */
    private SwipeItemCallback callback;

    public SwipeItemTouchHelper() {
        // Creating the callback in this chained call lets one instance go both to super and into
        // the field, since nothing can be created before super runs.
        this(new SwipeItemCallback());
    }

    private SwipeItemTouchHelper(SwipeItemCallback callback) {
        super(callback);
        this.callback = callback;
    }

    public void setLongPressDragEnabled(boolean longPressDragEnabled) {
        callback.setLongPressDragEnabled(longPressDragEnabled);
    }

    public void setItemViewSwipeEnabled(boolean itemViewSwipeEnabled) {
        callback.setItemViewSwipeEnabled(itemViewSwipeEnabled);
    }

    public void setOnItemMoveListener(OnItemMoveListener onItemMoveListener) {
        callback.setOnItemMoveListener(onItemMoveListener);
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        callback.setOnSwipeListener(onSwipeListener);
    }

    public void setOnDragListener(OnDragListener onDragListener) {
        callback.setOnDragListener(onDragListener);
    }
}
