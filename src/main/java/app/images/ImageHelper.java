/*
 * Finds a wallpaper's drawable id at run time by looking up its resource name.
 */
package app.images;

import android.content.Context;

public class ImageHelper {

    /** The drawable of wallpaper index (0 to 49), res/drawable/wallpaper_index.png. */
    public static int getImageResId(Context context, int index) {
        // getIdentifier returns 0 when no drawable has that name.
        return context.getResources().getIdentifier("wallpaper_" + index, "drawable", context.getPackageName());
    }
}
