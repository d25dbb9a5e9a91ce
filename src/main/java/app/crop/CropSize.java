/*
 * Holds a fixed aspect ratio pair for the crop frame, set once at construction and read through
 * two getters.
 */
package app.crop;

/** The crop frame's aspect ratio (0 by 0: free). */
final class CropSize {
    private final int aspectX;
    private final int aspectY;

    CropSize(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }
}
