/*
 * Callback interface MainActivity implements for the preview screen's buttons.
 */
package app;

/** Host of PreviewFragment: runs its three buttons on the picked wallpaper. */
public interface PWFListener {
    void share();

    void openFullScreen();

    void setWallpaper();
}
