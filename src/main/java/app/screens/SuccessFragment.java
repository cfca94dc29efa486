/*
 * Inflates a layout and places one banner ad in its bannerAdmobSuccessContainer, using the same
 * store-flag and width rules as the preview screen's banner. The ad is created during onCreateView
 * and destroyed in onDestroyView.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.beautiful.wallpapers.and.hd.backgrounds.money.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SuccessFragment extends Fragment {

    private AdView mAdView;

    public SuccessFragment() {}


    private void loadBannerAd(View rootView) {
        RelativeLayout linearLayout = rootView.findViewById(R.id.bannerAdmobSuccessContainer);
        mAdView = new AdView(requireContext());
        final int bannerWidth = requireContext().getResources().getInteger(R.integer.banner_2_width);
        // A banner_2_width of exactly 500 selects a custom size that uses banner_2_height. Any
        // other width uses AdSize.k.
        if(bannerWidth == 500){
            mAdView.setAdSize(
                    new AdSize(
                            bannerWidth,
                            requireContext().getResources().getInteger(R.integer.banner_2_height)
                    )
            );
        }
        else mAdView.setAdSize(AdSize.k);
        // The ad unit follows the isSamsungStoreVersion flag and is set after the size here.
        mAdView.setAdUnitId(!requireContext().getResources().getBoolean(R.bool.isSamsungStoreVersion) ? "YOUR_ADMOB_BANNER_ID" : "YOUR_ADMOB_SAMSUNG_BANNER_ID" );
        linearLayout.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the success layout
        View rootView = inflater.inflate(R.layout.success_setting_fragment, null);
        loadBannerAd(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Destroys the banner built in loadBannerAd before the view goes away. mAdView is only
        // assigned there, so onCreateView must have run first.
        mAdView.destroy();
        super.onDestroyView();
    }
}
