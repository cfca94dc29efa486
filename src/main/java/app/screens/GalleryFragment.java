/*
 * Fills a vertical RecyclerView with 25 rows, each pairing two image resource ids looked up by
 * index through ImageHelper. onCreateView inflates the layout and hands the root view to
 * populateGallery, which does all of the list setup.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beautiful.wallpapers.and.hd.backgrounds.money.R;

import app.images.ImageAdapter;
import app.images.ImageHelper;
import app.images.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class GalleryFragment extends Fragment {

    public GalleryFragment() {
    }

    private void populateGallery(View rootView) {
        FragmentActivity activity = getActivity();
        // Gallery setup
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_images);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        List<ImageItem> imageItems = new ArrayList<>();
        // Row i takes indices 2i and 2i+1. So i=0 gives 0 and 1, and i=24 gives 48 and 49,
        // covering 50 images in order.
        for(int i=0; i<25; i++) {
            int first, second;
            // With no activity attached, nothing is added and no adapter is set, so the list stays
            // empty.
            if (activity != null) {
                first = ImageHelper.getImageResId(activity, i * 2);
                second = ImageHelper.getImageResId(activity, (i * 2) + 1);
                imageItems.add(new ImageItem(first, second));
                // Each pass builds a new adapter over the same growing list and replaces the
                // previous one. The adapter left after the loop shows all 25 rows.
                RecyclerView.Adapter adapter = new ImageAdapter(activity, imageItems);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the gallery layout
        View rootView = inflater.inflate(R.layout.gallery, null);
        populateGallery(rootView);
        return rootView;
    }
}
