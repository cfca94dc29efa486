/*
 * Asks the user to rate the app in a three-button dialog. The positive button records a 5.0 rating
 * through RatingHelper and opens the app's store page. The neutral button records the same rating
 * without opening anything, and the negative button only closes the dialog.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.beautiful.wallpapers.and.hd.backgrounds.money.R;

import app.images.rating.RatingHelper;

public class RateDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.DialogTheme);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        Resources resources = inflater.getContext().getResources();
        builder.setTitle(resources.getString(R.string.rate_title));

        View view = inflater.inflate(R.layout.dialog_rate, null);
        builder.setView(view);
        // Builds the store link from the running package name. If no activity handles the market:
        // scheme, ActivityNotFoundException sends the user to the https Play Store page instead.
        // The rating is saved before either launch is tried.
        builder.setPositiveButton(R.string.positive_rate, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) { // Rate +
                        RatingHelper.saveRating(getActivity(), 5.0f);
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName())));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                        }
                        // Each handler closes through onDismiss with the dialog interface passed
                        // to it.
                        onDismiss(dialog);
                    }
                }
        );
        builder.setNegativeButton(R.string.negative_rate,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) { // Rate -
                        // User cancelled the dialog
                        onDismiss(dialog);
                    }
                }
        );

        // The neutral choice stores the same 5.0f rating as the positive one but starts no
        // activity.
        builder.setNeutralButton(R.string.neutral_rate,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RatingHelper.saveRating(getActivity(), 5.0f);
                        onDismiss(dialog);
                    }
                }
        );

        // Create the AlertDialog object and return it
        Dialog dialog = builder.create();
        // Taps outside the dialog do not close it; only the three buttons call onDismiss.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
