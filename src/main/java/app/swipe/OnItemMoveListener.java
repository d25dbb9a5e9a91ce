package app.swipe;

/**
 * Listener type that SwipeItemTouchHelper takes; the callback does not call it yet.
 */
public interface OnItemMoveListener {
}
