/*
 * Immutable pair of drawable ids that ImageAdapter shows side by side.
 */
package app.images;

/** One gallery row: the drawable ids of its two wallpapers. */
public class ImageItem {

    public final int first;
    public final int second;

    public ImageItem(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
