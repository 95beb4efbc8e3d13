/*
 * Non-cancelable dialog that offers a firmware update, then switches in place to a progress view
 * while the update runs. show(version) fills in the offer text and resets the layout. The positive
 * button hides the offer, shows progress at zero, disables itself, hides the negative button and
 * calls onUpdate. The caller then drives setProgress and, on failure, error(), which beeps and
 * re-enables the positive button as a retry. The negative button calls onCancel, restores the
 * menu, stops keep-alive and dismisses.
 */
package ru.fenbenex.teplocomcloud.ui.customviews;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.Locale;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.SharedViewModel;

@SuppressWarnings("FieldCanBeLocal")
public class FirmwareUpdateDialog extends AlertDialog {
    private static final boolean IS_CANCELABLE = true;

    private ProgressBar mProgressPb;
    private TextView mAvailableTv;
    private TextView mProgressTv;
    private View mUpdateLo;
    private Button mPositiveBtn;
    private Button mNegativeBtn;

    public FirmwareUpdateDialog(Context context, Runnable onUpdate, Runnable onCancel) {
        super(context);
        View view = View.inflate(context, R.layout.dialog_firmware_update, null);
        mProgressPb = view.findViewById(R.id.dialog_fw_update_progress_pb);
        mAvailableTv = view.findViewById(R.id.dialog_fw_update_available_msg);
        mProgressTv = view.findViewById(R.id.dialog_fw_update_progress_tv);
        mUpdateLo = view.findViewById(R.id.dialog_fw_update_updating_lo);

        initDialog(view);
        // The buttons exist only once the dialog is shown, so their handlers are attached here.
        // Setting a listener on the button itself replaces AlertDialog's default handling, which
        // would otherwise dismiss on every press.
        setOnShowListener(dialog -> {
            mPositiveBtn = getButton(BUTTON_POSITIVE);
            mPositiveBtn.setOnClickListener(v -> {
                setAvailableTextVisibility(false);
                setUpdateLayoutVisibility(true);
                // Retry needs no extra state: error() re-enables this button, and pressing it
                // again repeats this same reset and the onUpdate call.
                mPositiveBtn.setEnabled(false);
                mNegativeBtn.setVisibility(View.INVISIBLE);
                mProgressPb.setProgress(0);
                mProgressTv.setText(R.string.dialog_fw_prepare);
                if (onUpdate != null) {
                    onUpdate.run();
                }
             });
            //noinspection ConstantConditions
            mNegativeBtn = getButton(BUTTON_NEGATIVE);
            mNegativeBtn.setEnabled(true);
            mNegativeBtn.setOnClickListener(v -> {
                if (onCancel != null) {
                    onCancel.run();
                }
                // Restores the menu and stops keep-alive before dismissing, through static calls
                // on SharedViewModel.
                SharedViewModel.setMenuVisibility(true);
                SharedViewModel.stopKeepAlive();
                dismiss();
            });
        });
    }

    private void initDialog(View view) {
        setTitle(R.string.dialog_fw_title);
        setView(view);
        // Back presses and outside taps do not close the dialog, so the user can only leave
        // through the negative button's handler.
        setCancelable(false);
        // These empty handlers only make AlertDialog create the buttons; the real handlers are
        // attached in the show listener.
        setButton(BUTTON_POSITIVE, getContext().getString(R.string.dialog_fw_positive), (dialog, which) -> {
        });
        setButton(BUTTON_NEGATIVE, getContext().getString(R.string.dialog_fw_negative), (dialog, which) -> {
        });
    }

    public void show(String version) {
        String available = getContext().getString(R.string.dialog_fw_available);
        // The resource is used as a format string with the version as its argument. Locale.US
        // keeps the formatting the same on every device.
        String text = String.format(Locale.US, available, version);
        mAvailableTv.setText(text);
        // Visibility is reset after each show, so a reused dialog starts again with the offer
        // visible and progress hidden.
        show();
        setAvailableTextVisibility(true);
        setUpdateLayoutVisibility(false);
    }

    public void setProgress(int progress) {
        // %d%% prints the number followed by a literal percent sign, so 42 gives "42%". No range
        // check is done here.
        String percentString = String.format(Locale.US, "%d%%", progress);
        mProgressTv.setText(percentString);
        mProgressPb.setProgress(progress);
    }

    public void error() {
        // Errors that arrive after the dialog has closed are ignored.
        if (!isShowing()) return;
        mProgressTv.setText(R.string.dialog_fw_error);
        // Plays a 200 ms tone on the alarm stream at volume 100. The generator is released by a
        // post delayed by the same 200 ms.
        ToneGenerator generator = new ToneGenerator(AudioManager.STREAM_ALARM, 100);
        generator.startTone(93, 200);
        mProgressTv.postDelayed(generator::release, 200);
        // Both buttons stay null until the show listener has run. The negative button remains
        // hidden, so retry is the only option offered.
        if (mPositiveBtn != null && mNegativeBtn != null) {
            mPositiveBtn.setEnabled(true);
            mPositiveBtn.setText(R.string.dialog_fw_try_again);
        }
    }

    private void setAvailableTextVisibility(boolean isVisible) {
        if (isVisible) {
            // Fades in from transparent over 200 ms. Hiding is immediate and restores full alpha;
            // the update layout below uses the same pattern.
            mAvailableTv.setAlpha(0f);
            mAvailableTv.setVisibility(View.VISIBLE);
            mAvailableTv.animate().alpha(1f).setDuration(200).start();
        } else {
            mAvailableTv.setVisibility(View.INVISIBLE);
            mAvailableTv.setAlpha(1f);
        }
    }

    private void setUpdateLayoutVisibility(boolean isVisible) {
        if (isVisible) {
            mUpdateLo.setAlpha(0f);
            mUpdateLo.setVisibility(View.VISIBLE);
            mUpdateLo.animate().alpha(1f).setDuration(200).start();
        } else {
            mUpdateLo.setVisibility(View.INVISIBLE);
            mUpdateLo.setAlpha(1f);
        }
    }
}
