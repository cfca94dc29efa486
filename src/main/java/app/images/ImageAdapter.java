/*
 * Turns a list of ImageItem rows into two-image RecyclerView rows, sending a tap on either image
 * to MainActivity.openPreview with that image's drawable id.
 */
package app.images;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.beautiful.wallpapers.and.hd.backgrounds.money.R;

import java.util.List;

import app.MainActivity;

/**
 * Binds the gallery's rows, two wallpapers each; a tap on either opens its preview through
 * MainActivity.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    /**
     * Must be a MainActivity at run time, since the click listener casts it; any other host throws
     * ClassCastException on the first tap.
     */
    private final FragmentActivity activity;
    private final List<ImageItem> imageItems;

    public ImageAdapter(FragmentActivity activity, List<ImageItem> imageItems) {
        this.activity = activity;
        this.imageItems = imageItems;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView first;
        final ImageView second;

        ViewHolder(View itemView) {
            super(itemView);
            first = itemView.findViewById(R.id.image_first);
            second = itemView.findViewById(R.id.image_second);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.image_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // One ImageItem per row, so position indexes the list directly.
        ImageItem item = imageItems.get(position);
        bind(holder.first, item.first);
        bind(holder.second, item.second);
    }

    /**
     * The listener is set again on every bind because holders are recycled, and it captures resId
     * so a tap opens the image the view shows now.
     */
    private void bind(ImageView view, final int resId) {
        view.setImageResource(resId);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) activity).openPreview(resId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageItems.size();
    }
}
