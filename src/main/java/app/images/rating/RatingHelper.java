/*
 * Saves a rating in the default shared preferences under KEY_RATING; a new rating overwrites the
 * last one.
 */
package app.images.rating;

import android.content.Context;
import android.preference.PreferenceManager;

public class RatingHelper {

    public static final String KEY_RATING = "rating";

    /** Stores the user's rating in the app's SharedPreferences. */
    public static void saveRating(Context context, float rating) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat(KEY_RATING, rating).apply();
    }
}
