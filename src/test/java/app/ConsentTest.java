/*
 * Tests the consent dialog reached from the options menu. Setup starts the app, inflates the menu
 * into a RoboMenu, selects the consent item and takes the newest dialog. One test checks the
 * title, the single link in the privacy text and that neither Back nor an outside touch cancels
 * it. The other toggles the checkbox through its container and checks that withdrawing stores the
 * flag and closes the dialog.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.beautiful.wallpapers.and.hd.backgrounds.money.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    private MainActivity activity;
    private AlertDialog dialog;

    @Before
    public void openFromMenu() {
        activity = MainActivityTest.start();
        RoboMenu menu = new RoboMenu(activity);
        // The menu must be inflated first, or findItem would find no consent item.
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_consent));
        // Showing the dialog fragment commits asynchronously; draining the looper runs it so the
        // dialog exists.
        MainActivityTest.idle();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void dialogIsTitledForTheAppWithALinkAndOnlyTheButtonClosesIt() {
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        // Expected title is the app name, a space, then the dialog title string.
        assertEquals(activity.getString(R.string.app_name) + " " + activity.getString(R.string.text_dialog_gdpr_title), title.getText().toString());
        TextView privacy = dialog.findViewById(R.id.privacyPolicy);
        assertTrue(privacy.getMovementMethod() instanceof LinkMovementMethod);
        assertEquals(1, ((Spanned) privacy.getText()).getSpans(0, privacy.length(), URLSpan.class).length);
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
    }

    @Test
    public void tapsOnTheContainerCheckTheBoxAndEnableTheButtonThenWithdraw() {
        CheckBox box = dialog.findViewById(R.id.view_check_box_withdraw_consent);
        Button withdraw = dialog.findViewById(R.id.button_ok_withdraw_consent);
        View container = dialog.findViewById(R.id.container_check_box_withdraw_consent);
        assertFalse(withdraw.isEnabled());
        // Clicks go to the container, not the box, so this checks that a tap anywhere on the row
        // toggles the box and the button's enabled state together.
        container.performClick();
        assertTrue(box.isChecked() && withdraw.isEnabled());
        container.performClick();
        assertFalse(box.isChecked() || withdraw.isEnabled());
        // A third tap leaves the box checked again, so withdraw is enabled before it is pressed.
        container.performClick();
        withdraw.performClick();
        // Lets posted work, such as the dismissal, run before the checks.
        MainActivityTest.idle();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(MainActivity.KEY_CONSENT_WITHDRAWN, false));
        assertFalse(dialog.isShowing());
    }
}
