/*
 * Shows a consent dialog whose withdraw button calls back into the host activity, and a checkbox
 * row turns that button on and off. During attach the host is cast to ConsentListener.
 * onCreateDialog builds and stores the AlertDialog, and onStart then reads the stored dialog to
 * make it non-cancelable, so onCreateDialog must run before onStart.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;

import com.beautiful.wallpapers.and.hd.backgrounds.money.R;

import app.ConsentListener;

public class ConsentDialogFragment extends DialogFragment {

    /**
     * Set from the host activity in onAttach. The withdraw button calls it, so a host that does
     * not implement ConsentListener fails at attach time instead of on click.
     */
    private ConsentListener listener;
    /**
     * Null until onCreateDialog builds it; the withdraw button's click handler and onStart use it.
     */
    private AlertDialog dialog;
    
    /**
     * Turning off cancel here stops the back key from closing the dialog. Together with the
     * outside-touch setting, this leaves the withdraw button as the way this class closes it.
     */
    @Override
    public void onStart() {
        super.onStart();
        dialog.setCancelable(false);
    }

    /**
     * This overload does the listener cast only below Android M; on newer versions the Context
     * overload does it. A host that is not a ConsentListener causes a ClassCastException whose
     * message is the activity's toString.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                listener = (ConsentListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString());
            }
        }
    }

    /**
     * The cast happens only when the context is an Activity; any other context leaves listener as
     * it was.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity){
            Activity activity = (Activity) context;
            // This makes sure that the container activity has implemented
            // the callback interface. If not, it throws an exception
            try {
                listener = (ConsentListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString());
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.DialogTheme);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        Resources resources = inflater.getContext().getResources();
        // The title is the app name and the GDPR title string joined by a single space.
        builder.setTitle(
                resources.getString(R.string.app_name) + " " + resources.getString(R.string.text_dialog_gdpr_title)
        );
        View dialogView = inflater.inflate(R.layout.personalized_ads_dialog, null);
        ((TextView) dialogView.findViewById(R.id.privacyPolicy)).setMovementMethod(LinkMovementMethod.getInstance());
        // Declared final so that both click handlers below can reach it.
        final Button button = (Button) dialogView.findViewById(R.id.button_ok_withdraw_consent);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Notifies the host first, then dismisses using the stored dialog field rather
                // than the clicked view.
                listener.withdrawConsent();
                onDismiss(dialog);
            }
        });

        final AppCompatCheckBox checkBox = (AppCompatCheckBox) dialogView.findViewById(R.id.view_check_box_withdraw_consent);
        // A tap anywhere in the container flips the checkbox and sets the button to the opposite
        // of the old checked state. Unchecked becomes checked with the button enabled, and checked
        // becomes unchecked with the button disabled, so after any tap the button is enabled
        // exactly when the box is checked.
        dialogView.findViewById(R.id.container_check_box_withdraw_consent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final boolean isChecked = checkBox.isChecked();
                button.setEnabled(!isChecked);
                checkBox.setChecked(!isChecked);
            }
        });
        builder.setView(dialogView);
        // Stored in the field so that onStart and the withdraw handler can use it. The dialog is
        // shown here as well as returned.
        dialog = builder.create();
        // Outside taps do not close it either, matching onStart's non-cancelable setting.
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
