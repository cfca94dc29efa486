/*
 * Tests the rate prompt's three buttons, shown directly over a freshly started MainActivity. press
 * clicks one, drains the looper, checks the dialog closed and returns the next activity started,
 * or null if none was. Positive and neutral both store 5, but only positive opens the store
 * listing, either through the market link or, when only the web listing resolves, through the web
 * link. Negative stores nothing.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dialogs.RateDialogFragment;
import app.images.rating.RatingHelper;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    private MainActivity activity;
    private AlertDialog dialog;
    private SharedPreferences preferences;

    @Before
    public void showPrompt() {
        activity = MainActivityTest.start();
        RateDialogFragment prompt = new RateDialogFragment();
        prompt.show(activity.getSupportFragmentManager(), null);
        MainActivityTest.idle();
        // getDialog is non-null only once the show transaction has run, hence the idle just above.
        dialog = (AlertDialog) prompt.getDialog();
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    private float rating() {
        // Reads 0 when nothing is stored, so negativeStoresNothing checks contains instead.
        return preferences.getFloat(RatingHelper.KEY_RATING, 0f);
    }

    private Intent press(int button) {
        dialog.getButton(button).performClick();
        MainActivityTest.idle();
        assertFalse(dialog.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void positiveStoresFiveAndOpensTheStoreListing() {
        assertEquals("market://details?id=" + activity.getPackageName(), press(DialogInterface.BUTTON_POSITIVE).getDataString());
        assertEquals(5.0f, rating(), 0f);
    }

    @Test
    public void positiveFallsBackToTheWebListingWhenNoStoreHandlesMarket() {
        String web = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        // Makes only the web listing intent resolvable; with checkActivities on, startActivity
        // throws for intents nothing resolves, so the market link fails and the prompt must fall
        // back.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(web, press(DialogInterface.BUTTON_POSITIVE).getDataString());
        assertEquals(5.0f, rating(), 0f);
    }

    @Test
    public void neutralStoresFiveAndOpensNothing() {
        // Null means the button started no activity.
        assertNull(press(DialogInterface.BUTTON_NEUTRAL));
        assertEquals(5.0f, rating(), 0f);
    }

    @Test
    public void negativeStoresNothing() {
        assertNull(press(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(preferences.contains(RatingHelper.KEY_RATING));
    }
}
