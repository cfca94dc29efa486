/*
 * Shows a wallpaper preview with share, full-screen and set-wallpaper buttons that forward to the
 * host activity through PWFListener, plus a banner ad. The listener is captured in onAttach.
 * onCreateView wires the buttons and builds the ad, and onDestroyView destroys that ad, so the ad
 * exists only between view creation and view destruction.
 */
package app.screens;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.beautiful.wallpapers.and.hd.backgrounds.money.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.PWFListener;

public class PreviewFragment extends Fragment {

    /**
     * Cast from the host in onAttach; every button handler dereferences it.
     */
    private PWFListener listener;
    private AdView mAdView;

    public PreviewFragment() {}

    /**
     * Creates the banner in code. The ad unit is chosen by the isSamsungStoreVersion flag and the
     * size by the banner_2_width resource, and the view is added to the container before the
     * request is sent.
     */
    private void setupAd(View rootView) {
        RelativeLayout linearLayout = rootView.findViewById(R.id.PWF_ad_container);
        mAdView = new AdView(requireContext());
        mAdView.setAdUnitId(!requireContext().getResources().getBoolean(R.bool.isSamsungStoreVersion) ? "YOUR_ADMOB_BANNER_ID" : "YOUR_ADMOB_SAMSUNG_BANNER_ID" );
        final int bannerWidth = requireContext().getResources().getInteger(R.integer.banner_2_width);
        // Only a configured width of exactly 500 gets a custom size built from banner_2_width and
        // banner_2_height. Any other width falls back to AdSize.i.
        if(bannerWidth == 500){
            mAdView.setAdSize(
                    new AdSize(
                            bannerWidth,
                            requireContext().getResources().getInteger(R.integer.banner_2_height)
                    )
            );
        }
        else mAdView.setAdSize(AdSize.i);
        // The view is attached to the container before the request is built and loaded.
        linearLayout.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the preview layout
        View rootView = inflater.inflate(R.layout.preview_fragment, null);
        ImageButton btnShare = rootView.findViewById(R.id.btnShareImgPF);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.share();
            }
        });
        // The share button is hidden when the isSamsungStoreVersion resource is true. Its listener
        // is still wired, but the button cannot be reached on screen.
        if(getResources().getBoolean(R.bool.isSamsungStoreVersion)) btnShare.setVisibility(View.GONE);
        rootView.findViewById(R.id.btnFullScreenPF).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.openFullScreen();
            }
        });
        rootView.findViewById(R.id.btnSetPF).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.setWallpaper();
            }
        });
        setupAd(rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Releases the ad view created in setupAd before the view is torn down. mAdView is
        // assigned only there, so this relies on onCreateView having run.
        mAdView.destroy();
        super.onDestroyView();
    }

    /**
     * Below Android M this overload performs the cast; from M on, the Context overload does. A
     * failed cast is rethrown with a message naming PWFListener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                listener = (PWFListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement PWFListener");
            }
        }
    }

    /**
     * A context that is not an Activity skips the cast and leaves listener unchanged.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity){
            Activity activity = (Activity) context;
            try {
                listener = (PWFListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString()
                        + " must implement PWFListener");
            }
        }
    }
}
