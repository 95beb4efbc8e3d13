/*
 * Static helpers for dialogs and view styling, built on ResourceProvider. The firmware-update and
 * relay-schedule dialogs do not open while the dialog returned by getDialog is showing. Each
 * dialog they open, and each loading dialog, is passed to updateReference before it is shown, so
 * getFirmwareDialog can find the firmware dialog later and change it. The loading dialog is also
 * kept in a field of its own, which dismissLoading uses to close it. The dialog methods are
 * synchronized on the class, so showing and looking up the tracked dialog happen one thread at a
 * time.
 */
package ru.fenbenex.teplocomcloud;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.Html;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.lang.ref.WeakReference;

import ru.fenbenex.teplocomcloud.entity.RelaySettings;
import ru.fenbenex.teplocomcloud.ui.customviews.FirmwareUpdateDialog;
import ru.fenbenex.teplocomcloud.ui.customviews.RelaySettingsByTimeDialog;

/**
 * This class is an additional source of resources for the application.
 *
 * @see ResourceProvider
 */
@SuppressWarnings("unused")
public class TeplocomProvider extends ResourceProvider {
    /**
     * Reference on loading dialog
     */
    private static WeakReference<AlertDialog> dialogWeakReference;

    /**
     * Show the device firmware update window
     *
     * @param context     the context in which the dialog will be shown
     * @param version     selected firmware version to upgrade
     * @param updateEvent the event to execute an update is processed at this moment
     */
    public synchronized static void showFirmwareDialog(Context context,
                                                       String version,
                                                       Runnable updateEvent,
                                                       Runnable closeEvent) {
        // Opening is skipped if the dialog from getDialog is still visible, so two such windows
        // never stack; showLoading does not make this check.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        // The wrappers check each callback for null here, so FirmwareUpdateDialog can run its two
        // callbacks without checking them.
        FirmwareUpdateDialog firmwareUpdateDialog =
                new FirmwareUpdateDialog(context,
                        () -> {
                            if (updateEvent != null) {
                                updateEvent.run();
                            }
                        }, () -> {
                    if (closeEvent != null) {
                        closeEvent.run();
                    }
                });

        // Registered before show so that getFirmwareDialog can return this instance while the
        // update is running.
        updateReference(firmwareUpdateDialog);
        firmwareUpdateDialog.show(version);
    }

    /**
     * Show the window to add and edit the relay schedule rule
     *
     * @param context           the context in which the dialog will be shown
     * @param action            action to initialize values in the dialog
     * @param isAddActionAction is this new action to add or edit
     */
    public synchronized static void showRelaySettingsDialog(Context context,
                                                            RelaySettings.ByTime.Action action,
                                                            OnResultExecutable<Pair<Boolean, RelaySettings.ByTime.Action>> isAddActionAction) {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        RelaySettingsByTimeDialog relaySettingsByTimeDialog = new RelaySettingsByTimeDialog(context, action);
        // The listener receives the chosen hour and minute, one flag per weekday, and whether the
        // relay should switch on.
        relaySettingsByTimeDialog.setConfigureListener((hour, minute, selectedDays, actionOn) -> {
            // At least one day must be selected; with all flags false, or an empty array, a toast
            // is shown and no rule is passed to the callback.
            boolean isWeekDayNotSpecified = true;
            for (boolean selectedDay : selectedDays) {
                if (selectedDay) {
                    isWeekDayNotSpecified = false;
                    break;
                }
            }

            if (isWeekDayNotSpecified) {
                showLongToast(context, R.string.relay_day_not_specified);
                return;
            }

            // A null action means adding a rule, and the result pair carries true with a new
            // Action. When editing, the given action is changed in place and returned with false,
            // so the caller's object is already updated even if the callback is null.
            if (action == null) {
                RelaySettings.ByTime.Action actionAction = new RelaySettings.ByTime.Action();

                actionAction.setHour(hour);
                actionAction.setMinute(minute);
                actionAction.setSelectedDays(selectedDays);
                actionAction.setActionOn(actionOn);
                if (isAddActionAction != null) {
                    isAddActionAction.execute(new Pair<>(true, actionAction));
                }
            } else {
                action.setHour(hour);
                action.setMinute(minute);
                action.setSelectedDays(selectedDays);
                action.setActionOn(actionOn);
                if (isAddActionAction != null) {
                    isAddActionAction.execute(new Pair<>(false, action));
                }
            }
        });

        updateReference(relaySettingsByTimeDialog);
        relaySettingsByTimeDialog.show();
    }

    /**
     * Get FirmwareUpdateDialog to change dialog parameters dynamically
     *
     * @return FirmwareUpdateDialog
     */
    public synchronized static FirmwareUpdateDialog getFirmwareDialog() {
        // Returns null when getDialog has no dialog, or when it holds a different kind, such as a
        // loading dialog.
        FirmwareUpdateDialog dialog = null;
        Dialog currDialog = getDialog();
        if (currDialog instanceof FirmwareUpdateDialog) {
            dialog = (FirmwareUpdateDialog) currDialog;
        }
        return dialog;
    }

    /**
     * With a cancelAction the dialog stays cancelable and runs it on cancel; without one it cannot
     * be cancelled by the user. A null msg keeps the layout's own text.
     */
    public synchronized static void showLoading(Context ctx,
                                                String msg,
                                                Runnable cancelAction) {
        View inflate = View.inflate(ctx, R.layout.dialog_common_loading, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx)
                .setView(inflate);
        if (cancelAction != null) {
            builder.setOnCancelListener(dialog -> cancelAction.run());
        } else {
            builder.setCancelable(false);
        }
        if (msg != null) {
            TextView textView = inflate.findViewById(R.id.dialog_common_loading_text);
            textView.setText(msg);
        }
        AlertDialog dialog = builder.create();
        // Kept apart from updateReference so that dismissLoading reaches this exact dialog; the
        // weak reference does not keep the dialog or its Context alive.
        dialogWeakReference = new WeakReference<>(dialog);
        updateReference(dialog);
        dialog.show();
    }

    /**
     * Does nothing if no loading dialog was shown or if the reference has been cleared.
     */
    public synchronized static void dismissLoading() {
        if (dialogWeakReference != null
                && dialogWeakReference.get() != null) {
            dialogWeakReference.get().dismiss();
        }
    }

    /**
     * Forwards all arguments unchanged, adding only the app's NumberPickerText style.
     */
    public synchronized static void showNumberPickerDialog(Context context,
                                                           int title,
                                                           int message,
                                                           float min,
                                                           float max,
                                                           float step,
                                                           float defaultVal,
                                                           int textFormat,
                                                           OnResultExecutable<Float> onResultExecutable) {
        ResourceProvider.showNumberPickerDialog(context,
                R.style.NumberPickerText,
                title,
                message,
                min,
                max,
                step,
                defaultVal,
                textFormat,
                onResultExecutable);
    }

    /**
     * Integer version of the picker, forwarded the same way with the NumberPickerText style.
     */
    public synchronized static void showNumberPickerDialogInt(Context context,
                                                              int title,
                                                              int message,
                                                              int min,
                                                              int max,
                                                              int step,
                                                              int defaultVal,
                                                              int textFormat,
                                                              OnResultExecutable<Integer> onResultExecutable) {
        ResourceProvider.showNumberPickerDialogInt(context,
                R.style.NumberPickerText,
                title,
                message,
                min,
                max,
                step,
                defaultVal,
                textFormat,
                onResultExecutable);
    }

    /**
     * A null context returns without showing anything.
     */
    public static void showCustomTextViewFromHtmlDialog(Context context, int title, int message, int button, Executable executable) {
        if (context == null) {
            return;
        }
        TextView textView = new TextView(context);
        addPaddingToContainer(context, textView);
        // HTML collapses plain line breaks, so "a\nb" becomes "a<br>b" to keep the message's line
        // layout.
        String resultText = getString(message).replace("\n", "<br>");
        // API 24 and later take an explicit mode; older versions only have the one-argument
        // fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(resultText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(resultText));
        }
        // The ScrollView lets a long message scroll inside the dialog.
        ScrollView dialogView = new ScrollView(context);
        dialogView.addView(textView);

        showCustomViewDialog(context,
                title,
                dialogView,
                button,
                executable);
    }

    /**
     * An ImageView gets a colour filter over its image; any other view gets a background tint
     * list. A null context does nothing.
     */
    public static void setTintToView(Context context, View view, int colorId) {
        if (context != null) {
            if (view instanceof ImageView) {
                setTintToImage((ImageView) view, colorId);
            } else {
                ViewCompat.setBackgroundTintList(view, getColorStateList(context, colorId));
            }
        }
    }

    public static void setTintToImage(ImageView imageView, int colorId) {
        // SRC_ATOP paints the colour only over the image's non-transparent pixels, so the icon
        // keeps its shape.
        imageView.setColorFilter(
                ContextCompat.getColor(imageView.getContext(), colorId),
                PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * The active state uses a primary-colour background with white text; the inactive state uses a
     * transparent background with grey text.
     */
    public static void setActiveBtn(TextView popupMenuText, boolean active) {
        if (active) {
            popupMenuText.setBackgroundColor(getColor(R.color.colorPrimary));
            popupMenuText.setTextColor(Color.WHITE);
        } else {
            popupMenuText.setBackgroundColor(Color.TRANSPARENT);
            popupMenuText.setTextColor(getColor(R.color.disableGrey));
        }
    }

    /**
     * Glide loads the resource into the view with a cross-fade, using the view's own context for
     * its request.
     */
    public static void setImageDrawable(ImageView imageView, int resId) {
        Glide.with(imageView.getContext())
                .load(resId)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }
}
