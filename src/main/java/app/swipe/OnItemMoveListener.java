package app.swipe;

/**
 * Listener type that SwipeItemTouchHelper takes and hands to its callback.
 */
public interface OnItemMoveListener {
}
