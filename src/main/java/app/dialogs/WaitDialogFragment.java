package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.beautiful.wallpapers.and.hd.backgrounds.money.R;

/**
 * Wait dialog with only the dialog_wait layout and no buttons; the caller closes it through
 * dismissDialog.
 */
public class WaitDialogFragment extends DialogFragment {

    private AlertDialog dialog;

    /**
     * Uses the stored dialog, which is null until onCreateDialog has run, so an earlier call throws
     * NullPointerException.
     */
    public void dismissDialog() {
        dialog.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.WaitTheme);
        LayoutInflater inflater = getActivity().getLayoutInflater();

        builder.setView(inflater.inflate(R.layout.dialog_wait, null));

        // Create the AlertDialog object and return it
        dialog = builder.create();
        // Outside taps cannot close it; only dismissDialog or the back key can.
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
