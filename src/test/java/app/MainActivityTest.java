/*
 * Drives MainActivity end to end under Robolectric. start launches it through the package's launch
 * intent, idle drains the main looper so committed transactions and posted runnables run, and pick
 * taps the second image of the first gallery row. The tests cover the gallery, the preview and its
 * banner, share, full screen, PreviewFragment's host check and setting the wallpaper. start and
 * idle are static so the consent and rate dialog tests can reuse them.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beautiful.wallpapers.and.hd.backgrounds.money.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.dialogs.RateDialogFragment;
import app.images.ImageHelper;
import app.screens.GalleryFragment;
import app.screens.PreviewFragment;
import app.screens.SuccessFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new instance per test, so every test gets a freshly started activity.
     */
    private final MainActivity activity = start();

    /** Starts the app as its launcher does. */
    static MainActivity start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Confirms the manifest makes MainActivity the launcher.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private int drawableOf(View image) {
        // The shadow records which resource id created the drawable, so images are compared by id.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /** Taps wallpaper 1, the second image of the gallery's first row, and returns its drawable. */
    private int pick() {
        RecyclerView gallery = activity.findViewById(R.id.rv_images);
        gallery.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_second).performClick();
        idle();
        // Looks the id up by index instead of reading the view, so callers compare what the screen
        // shows against an independent lookup.
        return ImageHelper.getImageResId(activity, 1);
    }

    @Test
    public void opensOnGalleryOfTwentyFiveRows() {
        RecyclerView gallery = activity.findViewById(R.id.rv_images);
        // 25 rows of two images each, so 50 wallpapers.
        assertEquals(25, gallery.getAdapter().getItemCount());
        View row = gallery.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(ImageHelper.getImageResId(activity, 0), drawableOf(row.findViewById(R.id.image_first)));
        assertEquals(ImageHelper.getImageResId(activity, 1), drawableOf(row.findViewById(R.id.image_second)));
        // Guards against both lookups returning 0 for missing drawables, which would make the
        // checks above pass trivially.
        assertNotEquals(ImageHelper.getImageResId(activity, 0), ImageHelper.getImageResId(activity, 1));
    }

    @Test
    public void tapOpensPreviewOverThatWallpaperWithItsBanner() {
        assertEquals(pick(), drawableOf(activity.findViewById(R.id.wallpaper)));
        assertTrue(screen() instanceof PreviewFragment);
        AdView banner = (AdView) ((ViewGroup) activity.findViewById(R.id.PWF_ad_container)).getChildAt(0);
        // The AdView used in tests keeps its unit id as its content description.
        assertEquals("YOUR_ADMOB_BANNER_ID", banner.getContentDescription());
        // A 50 dp banner converted to pixels, e.g. 50 at density 1; the height is nonzero only
        // after loadAd and a layout pass.
        assertEquals(Math.round(50 * activity.getResources().getDisplayMetrics().density), banner.getHeight());
        // Back pops the preview's entry and shows the gallery again.
        activity.onBackPressed();
        idle();
        assertTrue(screen() instanceof GalleryFragment);
    }

    @Test
    public void shareCarriesThePickedWallpaper() {
        int picked = pick();
        activity.findViewById(R.id.btnShareImgPF).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("android.resource://" + activity.getPackageName() + "/" + picked),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void fullScreenHidesThePreviewUntilBack() {
        pick();
        activity.findViewById(R.id.btnFullScreenPF).performClick();
        idle();
        // Hiding a fragment sets its root view to GONE.
        assertEquals(View.GONE, screen().getView().getVisibility());
        activity.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, screen().getView().getVisibility());
    }

    @Test
    public void previewNamesAHostWithoutPWFListener() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        try {
            // commitNow attaches the fragment within this call, so the host check throws here.
            host.getSupportFragmentManager().beginTransaction().add(new PreviewFragment(), null).commitNow();
            fail();
        } catch (ClassCastException e) {
            // The message names the host through its toString.
            assertEquals(host + " must implement PWFListener", e.getMessage());
        }
    }

    @Test
    public void setWallpaperSetsThePickedOneThenShowsSuccessAndRate() throws InterruptedException {
        int picked = pick();
        activity.findViewById(R.id.btnSetPF).performClick();
        // Polls up to 100 × 20 ms, so about 2 s, for the background thread, draining the looper
        // each time so the posted UI runnable can run.
        for (int i = 0; i < 100 && !(screen() instanceof SuccessFragment); i++) {
            Thread.sleep(20);
            idle();
        }
        // Robolectric's WallpaperManager records which resource was set.
        assertTrue(WallpaperManager.getInstance(activity).hasResourceWallpaper(picked));
        assertTrue(((ViewGroup) activity.findViewById(R.id.bannerAdmobSuccessContainer)).getChildAt(0) instanceof AdView);
        // The success screen and the rate prompt, the wait dialog gone.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Once the wait dialog is gone, only the success screen and the rate prompt remain, in the
        // order they were added.
        assertEquals(2, fragments.size());
        assertTrue(((RateDialogFragment) fragments.get(1)).getDialog().isShowing());
    }
}
