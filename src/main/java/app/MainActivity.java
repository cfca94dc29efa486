/*
 * Hosts all screens in one container: the gallery first, then preview, full-screen and success
 * screens pushed onto the back stack. openPreview stores the chosen drawable id in picked, and
 * share and setWallpaper read it later, so they assume a pick came first. setWallpaper shows a
 * wait dialog, sets the wallpaper on a background thread, then returns to the UI thread to show
 * the success screen and rate prompt, or a toast on failure. Consent and rating prompts are
 * dialogs shown over whatever screen is current.
 */
package app;

import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.beautiful.wallpapers.and.hd.backgrounds.money.R;

import java.io.IOException;

import app.dialogs.ConsentDialogFragment;
import app.dialogs.RateDialogFragment;
import app.dialogs.WaitDialogFragment;
import app.screens.GalleryFragment;
import app.screens.PreviewFragment;
import app.screens.SuccessFragment;

/** The launcher: opens on the gallery; the picked wallpaper lies under the screens after it. */
public class MainActivity extends AppCompatActivity implements PWFListener, ConsentListener {

    /**
     * Default-preferences flag that withdrawConsent sets to true.
     */
    public static final String KEY_CONSENT_WITHDRAWN = "consent_withdrawn";

    /** Drawable of the wallpaper picked in the gallery. */
    private int picked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on a fresh start; after recreation the fragment manager restores the screen that
        // was on top, and adding here too would stack a second gallery.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new GalleryFragment()).commit();
        }
    }

    /** Opens the preview over the wallpaper resId; Back returns to the gallery. */
    public void openPreview(int resId) {
        // Kept for share and setWallpaper; it is 0 until the first pick.
        picked = resId;
        ((ImageView) findViewById(R.id.wallpaper)).setImageResource(resId);
        show(new PreviewFragment());
    }

    private void show(Fragment fragment) {
        // Each screen is its own back stack entry, so Back pops exactly one screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }

    @Override
    public void share() {
        // The stream names the drawable by its numeric resource id in the package's resource
        // scheme, so the receiving app reads the image straight from this package.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM,
                Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/" + picked));
        startActivity(Intent.createChooser(send, getString(R.string.share)));
    }

    /** Hides the preview, so the wallpaper under it shows alone; Back shows the preview again. */
    @Override
    public void openFullScreen() {
        FragmentManager manager = getSupportFragmentManager();
        // Hiding rather than removing keeps the preview's view and state, so popping this entry
        // makes it visible again unchanged.
        manager.beginTransaction().hide(manager.findFragmentById(R.id.container)).addToBackStack(null).commit();
    }

    @Override
    public void setWallpaper() {
        final WaitDialogFragment wait = new WaitDialogFragment();
        wait.showNow(getSupportFragmentManager(), null);
        // Copied before the thread starts, so a pick made while it runs can't change which
        // wallpaper this call sets.
        final int resId = picked;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean set = true;
                try {
                    // setResource decodes and writes the image and can block, which is why it runs
                    // off the UI thread.
                    WallpaperManager.getInstance(MainActivity.this).setResource(resId);
                } catch (IOException e) {
                    set = false;
                }
                final boolean done = set;
                // Fragments and dialogs must be touched on the UI thread, so the result is posted
                // back here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        wait.dismissDialog();
                        if (done) {
                            show(new SuccessFragment());
                            // The rate prompt is shown after every successful set, over the
                            // success screen.
                            new RateDialogFragment().show(getSupportFragmentManager(), null);
                        } else {
                            Toast.makeText(MainActivity.this, R.string.set_failed, Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_consent) {
            new ConsentDialogFragment().show(getSupportFragmentManager(), null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void withdrawConsent() {
        // apply saves asynchronously; the new value is readable from the preferences right away.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(KEY_CONSENT_WITHDRAWN, true).apply();
    }
}
