/*
 * Static helpers that show Android dialogs, toasts and snackbars, and read string, array and color
 * resources through the application context from App.getContext(). Each dialog builder except the
 * popup menu first reads dialogRef and returns without doing anything while the tracked dialog is
 * showing. It then builds an AlertDialog and shows it; the alert, confirm, picker, list and
 * check-box dialogs are also stored with updateReference, so the showing check and
 * forceCloseDialog see them. Button callbacks run either directly or through requestExecuteAction.
 * Toasts and snackbars work the same way: the previous one is cancelled or dismissed before a new
 * one is shown and remembered.
 */
package ru.fenbenex.teplocomcloud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ResourceProvider {

    /**
     * Sentinel for "no resource": the builders skip the optional title, message, format or theme
     * when an id equals it. showTextInputDialog also uses it to mean no length limit and no input
     * type.
     */
    public static final int NO_RESOURCE_ID = -1;

    /**
     * Callback without arguments, used for button actions; callers pass lambdas for it.
     */
    @FunctionalInterface
    public interface Executable {
        void execute();
    }

    /**
     * Callback that receives one result, such as the picked number, list position, checked index,
     * date, check-box states or entered text.
     */
    @FunctionalInterface
    public interface OnResultExecutable<T> {
        void execute(T pT);
    }

    /**
     * Weak references to the last tracked dialog, toast and snackbar. get() returns null once the
     * object has been collected, so the readers here check for null before using it.
     */
    protected static WeakReference<Dialog> dialogRef = new WeakReference<>(null);
    protected static WeakReference<Toast> toastRef = new WeakReference<>(null);
    protected static WeakReference<Snackbar> snackBarRef = new WeakReference<>(null);

    /**
     * Runs the action only when it is non-null; the context is passed along but this body does not
     * read it.
     */
    protected static void requestExecuteAction(Context context, Executable action) {
        // You can check any requirement to execute here.
        if (action != null) {
            action.execute();
        }
    }

    /**
     * Same as the no-argument form but hands arg to the callback; int results arrive boxed, for
     * example min + index * step from the number picker.
     */
    protected static <T> void requestExecuteAction(Context context, OnResultExecutable<T> action, T arg) {
        // You can check any requirement to execute here.
        if (action != null) {
            action.execute(arg);
        }
    }
    /**
     * Returns the tracked dialog, or null if none was stored or it has been collected.
     */
    protected static Dialog getDialog() {
        return dialogRef.get();
    }

    /**
     * Resolves title and msg through getString before delegating, so both must be real string
     * resource ids.
     */
    public static synchronized void showAlertDialog(Context context, int title, int msg, int buttonTextId, int closeTextId, Executable buttonAction, Executable closeAction) {
        showAlertDialog(context, getString(title),
                getString(msg),
                buttonTextId,
                closeTextId,
                buttonAction,
                closeAction);
    }

    /**
     * Returns silently while the tracked dialog is showing. The dialog is not cancelable, so it
     * closes only through its two buttons. Each button dismisses the tracked dialog before running
     * its action, so an action that opens another tracked dialog passes the showing check.
     */
    public static synchronized void showAlertDialog(Context context, String title, String msg, int buttonTextId, int closeTextId, Executable buttonAction, Executable closeAction) {
        Dialog dialog = dialogRef.get();
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(buttonTextId, (dialog1, which) -> {
                    Dialog dialog2 = getDialog();
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                    requestExecuteAction(context, buttonAction);
                })
                .setNegativeButton(closeTextId, (dialog12, which) -> {
                    Dialog dialog22 = getDialog();
                    if (dialog22 != null) {
                        dialog22.dismiss();
                    }
                    requestExecuteAction(context, closeAction);
                })
                .create();
        // Stored before show() so that the buttons' getDialog() calls and forceCloseDialog find
        // this dialog.
        updateReference(dialog);
        dialog.show();
    }

    /**
     * Resolves both strings through getString and delegates to the String overload.
     */
    public static void showConfirmDialog(Context context, int title, int msg, int buttonTextId, Executable buttonAction) {
        showConfirmDialog(context, getString(title),
                getString(msg),
                buttonTextId,
                buttonAction);
    }
    /**
     * Unlike showAlertDialog, this dialog stays cancelable, has only a positive button and calls
     * the action directly. A null context also makes it return early.
     */
    public static void showConfirmDialog(Context context, String title, String msg, int buttonTextId, Executable buttonAction) {
        Dialog dialog = dialogRef.get();
        if (context == null || dialog != null && dialog.isShowing()) {
            return;
        }

        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(buttonTextId, (dialog1, which) -> {
                    if (buttonAction != null) {
                        buttonAction.execute();
                    }
                })
                .create();
        updateReference(dialog);
        dialog.show();
    }

    /**
     * Passes resource ids straight to the builder. The dialog is not cancelable and has one
     * button, which dismisses the tracked dialog and then runs the action.
     */
    public static synchronized void forceAlertDialog(Context context, int title, int msg, int buttonText, Executable buttonAction) {
        final Dialog dialog = dialogRef.get();
        if (context == null || dialog != null && dialog.isShowing()) {
            return;
        }

        Dialog newDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(buttonText, (dialog1, which) -> {
                    Dialog dialog2 = getDialog();
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                    requestExecuteAction(context, buttonAction);
                })
                .create();
        updateReference(newDialog);

        newDialog.show();
    }

    /**
     * Picker indexes 0..(max - min) / step stand for the values min + index * step. With min 10,
     * max 30, step 5 and defaultVal 20, the wheel holds 10, 15, 20, 25 and 30 and starts at index
     * 2; OK then delivers 10 + 2 * 5 = 20, and Cancel delivers nothing.
     */
    public static synchronized void showNumberPickerDialogInt(Context context, int theme, int titleText, int detailText, int min, int max, int step, int defaultVal, int textFormat, OnResultExecutable<Integer> onResultAction) {
        Dialog dialog = dialogRef.get();
        if (context == null || dialog != null && dialog.isShowing()) {
            return;
        }

        LinearLayout dialogContent = new LinearLayout(context);
        dialogContent.setOrientation(LinearLayout.VERTICAL);

        TextView text = new TextView(context);

        String mask = null;
        if(textFormat != NO_RESOURCE_ID) {
            mask = getString(textFormat);
        }
        if(mask != null) {
            // The picker's formatter receives the value as a float, and %d cannot format a float;
            // %.0f prints the same whole number, so 15f shows as 15.
            mask = mask.replace("%d", "%.0f");
            System.out.println(mask);
        }

        // A theme of NO_RESOURCE_ID falls back to AppTheme. The float variant has no such fallback.
        if (theme == NO_RESOURCE_ID) {
            theme = R.style.AppTheme;
        }
        // The int arguments widen to float here; the OK lambda below still computes the result in
        // int arithmetic.
        NumberPicker picker = initNumberPicker(context, theme, min, max, step, defaultVal, mask);

        dialogContent.addView(picker);

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(titleText)
                .setView(dialogContent)
                .setPositiveButton(R.string.ok, (dialog1, which) -> requestExecuteAction(context, onResultAction, min + picker.getValue() * step))
                .setNegativeButton(R.string.cancel, null);
        // The message is optional, and the picker view sits below it.
        if(detailText != NO_RESOURCE_ID) {
            builder.setMessage(detailText);
        }

        dialog = builder.create();
        // Stored so that the showing check blocks a second dialog while this picker is open.
        updateReference(dialog);

        dialog.show();
    }

    /**
     * Clearing the old reference does not dismiss that dialog; it only stops tracking it before
     * the new weak reference takes its place.
     */
    protected static void updateReference(Dialog dialog) {
        if(dialogRef.get() != null) {
            dialogRef.clear();
        }
        dialogRef = new WeakReference<>(dialog);
    }

    /**
     * Same layout as the int variant, but with float arithmetic, no theme fallback and textFormat
     * always resolved, used as a float pattern such as %.1f. With min 0.5, step 0.5 and the wheel
     * at index 3, OK delivers 0.5 + 3 * 0.5 = 2.0.
     */
    public static synchronized void showNumberPickerDialog(Context context, int theme, int titleText, int detailText, float min, float max, float step, float defaultVal, int textFormat, OnResultExecutable<Float> onResultAction) {
        Dialog dialog = dialogRef.get();
        if (context == null || dialog != null && dialog.isShowing()) {
            return;
        }

        LinearLayout dialogContent = new LinearLayout(context);
        dialogContent.setOrientation(LinearLayout.VERTICAL);

        TextView text = new TextView(context);

        String mask = getString(textFormat);

        NumberPicker picker = initNumberPicker(context, theme, min, max, step, defaultVal, mask);

        dialogContent.addView(picker);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(titleText)
                .setView(dialogContent)
                .setPositiveButton(R.string.ok, (dialog1, which) -> requestExecuteAction(context, onResultAction, min + picker.getValue() * step))
                .setNegativeButton(R.string.cancel, null);
        if(detailText != NO_RESOURCE_ID) {
            builder.setMessage(detailText);
        }

        dialog = builder.create();
        updateReference(dialog);

        dialog.show();
    }


    /**
     * Maps [min, max] onto indexes 0..(max - min) / step. The cast truncates toward zero, so a
     * range that is not a whole number of steps loses its last partial step. The default value is
     * rounded to the nearest index.
     */
    private static NumberPicker initNumberPicker(Context context, int theme, float min, float max, float step, float defaultVal, String mask) {
        // The picker is built in a themed wrapper, so the theme styles it without changing the
        // dialog's own context.
        ContextThemeWrapper cw = new ContextThemeWrapper(context, theme);
        NumberPicker picker = new NumberPicker(cw);
        // Without wrapping, scrolling stops at the first and last entry instead of cycling.
        picker.setWrapSelectorWheel(false);
        // With min 0, max 10 and step 3 this gives (int) 3.33 = 3, so the wheel ends at the value
        // 9.
        picker.setMaxValue((int) ((max - min) / step));
        picker.setMinValue(0);
        if (mask != null) {
            // The formatter shows min + value * step rather than the raw index; Locale.US keeps a
            // dot as the decimal separator.
            picker.setFormatter(value -> String.format(Locale.US, mask, min + value * step));
        }
        // Math.round on a float yields an int: with min 0, step 0.5 and defaultVal 1.2, the index
        // is round(2.4) = 2, shown as 1.0.
        picker.setValue(Math.round((defaultVal - min) / step));

        // Blocking focus on descendants keeps the inner text field from taking focus, so values
        // are chosen by scrolling rather than typing.
        picker.setFocusableInTouchMode(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        ResourceProvider.setNumberPickerFormatting(picker, true);
        return picker;
    }

    /**
     * Reaches the private NumberPicker fields mInputText and mSelectionDivider by reflection. It
     * removes all input filters from the inner text field and, when removeDivider is true, sets
     * the selection divider to a ColorDrawable of black with alpha 0x22. If a field is absent or
     * inaccessible, the stack trace is printed and the remaining steps are skipped; anything
     * changed before that stays changed.
     */
    public static synchronized void setNumberPickerFormatting(NumberPicker numberPicker, boolean removeDivider) {
        try {
            Field f = NumberPicker.class.getDeclaredField("mInputText");
            f.setAccessible(true);
            EditText inputText = (EditText) f.get(numberPicker);
            inputText.setFilters(new InputFilter[0]);

            if (removeDivider) {
                Field f1 = NumberPicker.class.getDeclaredField("mSelectionDivider");
                f1.setAccessible(true);
                f1.set(numberPicker, new ColorDrawable(0x22000000));
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the items as a plain list with no click handling, a centered custom title and a
     * positive button. When withContext is true, a negative button labelled neutralButtonText runs
     * onNeutralButtonAction.
     */
    public static synchronized void showListDialog(Context context, List<String> items, int titleText, int positiveButtonText, Executable onPositiveButtonClicked,
                                            int neutralButtonText, Executable onNeutralButtonAction, boolean withContext) {
        Dialog dialog = dialogRef.get();
        if (context == null || dialog != null && dialog.isShowing()) {
            return;
        }

        // simple_list_item_1 shows each string as a single text row.
        final ArrayAdapter adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items);
        ListView view = new ListView(context);
        view.setAdapter(adapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(view)
                .setPositiveButton(positiveButtonText, (dialog1, which) -> requestExecuteAction(context, onPositiveButtonClicked))
                .setCustomTitle(getCenteredTitle(context, titleText));
        if (withContext) {
            builder.setNegativeButton(neutralButtonText, (dialog1, which) -> requestExecuteAction(context, onNeutralButtonAction));
        }

        dialog = builder.create();
        updateReference(dialog);
        dialog.show();
    }

    /**
     * Tapping a row delivers its zero-based position and closes the dialog; the negative button
     * only runs its action. The custom centered title is set only when titleText is not
     * NO_RESOURCE_ID.
     */
    public static synchronized void showClickableListDialog(Context context, List<String> items, int titleText, OnResultExecutable<Integer> onResultExecutable, int neutralButtonText, Executable neutralButtonAction) {
        Dialog dialog = dialogRef.get();
        if (context == null || dialog != null && dialog.isShowing()) {
            return;
        }

        final ArrayAdapter adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items);
        ListView view = new ListView(context);
        view.setAdapter(adapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(true)
                .setNegativeButton(neutralButtonText, (dialog1, which) -> {
                    if (neutralButtonAction != null) {
                        neutralButtonAction.execute();
                    }
                });

        if (titleText != NO_RESOURCE_ID) {
            builder.setCustomTitle(getCenteredTitle(context, titleText));
        }

        AlertDialog dialogFinal = builder.create();
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Execute result.
                if (onResultExecutable != null) {
                    // The callback runs before the dismissals, while this dialog is still showing,
                    // so a tracked dialog requested from inside it returns at the showing check.
                    onResultExecutable.execute(position);
                }
                // dismiss.
                dialogFinal.dismiss();
                // getDialog() normally returns dialogFinal itself, because it is stored below
                // before the dialog is shown.
                Dialog dialog2 = getDialog();
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
            }
        });

        updateReference(dialogFinal);
        dialogFinal.show();
    }

    public static synchronized void showListDialog(Context context, List<String> items, int titleText, int positiveButtonText, Executable onPositiveButtonClicked) {
        // NO_RESOURCE_ID and false leave out the neutral button, so its action is never used.
        showListDialog(context, items, titleText, positiveButtonText, onPositiveButtonClicked, NO_RESOURCE_ID, null, false);
    }

    /**
     * Loads the labels from a string-array resource and delegates.
     */
    public static synchronized void showRadioButtonDialog(Context context,
                                                   int titleId, int positiveTextId,
                                                   int negativeTextId, int selectedIndex,
                                                   OnResultExecutable<Integer> onCheckedExecutable, int selectedItemsArrayId) {
        showRadioButtonDialog(context, titleId, positiveTextId, negativeTextId, selectedIndex, onCheckedExecutable, getStringArray(selectedItemsArrayId));
    }

    public static synchronized void showRadioButtonDialog(Context context,
                                                   int titleId, int positiveTextId,
                                                   int negativeTextId, int selectedIndex,
                                                   OnResultExecutable<Integer> onCheckedExecutable, String[] selectedItemsArray) {
        // Passes NO_RESOURCE_ID as messageId, so this form shows no message.
        showRadioButtonDialog(context, titleId, positiveTextId, negativeTextId, NO_RESOURCE_ID, selectedIndex, onCheckedExecutable, selectedItemsArray);
    }

    public static synchronized void showRadioButtonDialog(Context context,
                                                   int titleId, int positiveTextId,
                                                   int negativeTextId, int messageId,
                                                   int selectedIndex, OnResultExecutable<Integer> onCheckedExecutable, int selectedItemsArrayId) {
        showRadioButtonDialog(context, titleId, positiveTextId, negativeTextId, messageId, selectedIndex, onCheckedExecutable, getStringArray(selectedItemsArrayId));
    }

    /**
     * Builds one RadioButton per label in a RadioGroup and checks the one at selectedIndex; the
     * positive button reports the index of the checked child. The showing check applies, but the
     * dialog is not stored in dialogRef, so forceCloseDialog and later showing checks do not see
     * it.
     */
    private static synchronized void showRadioButtonDialog(Context context,
                                                   int titleId, int positiveTextId,
                                                   int negativeTextId, int messageId,
                                                   int selectedIndex, OnResultExecutable<Integer> onCheckedExecutable, String[] selectedItemsArray) {
        Dialog tmpDialog = dialogRef.get();
        if (context == null || tmpDialog != null && tmpDialog.isShowing()) {
            return;
        }

        RadioGroup radioGroup = new RadioGroup(context);

        // Create Radio buttons (imitating check box array).
        RadioGroup.LayoutParams layoutParams =
                new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        // The std_margin dimension in pixels is applied on the left, top and right. All buttons
        // share this one LayoutParams instance.
        int margin = (int) context.getResources().getDimension(R.dimen.std_margin);
        layoutParams.setMargins(margin, margin, margin, 0);
        for (String s : selectedItemsArray) {
            RadioButton rb = new RadioButton(context);
            rb.setText(s);
            rb.setLayoutParams(layoutParams);
            radioGroup.addView(rb);
        }


        // getChildAt returns null for an index outside 0..count-1, so selectedIndex -1 or 7 with
        // three labels falls back to the first button.
        RadioButton rb = (RadioButton) radioGroup.getChildAt(selectedIndex);
        rb = rb == null ? (RadioButton) radioGroup.getChildAt(0) : rb;
        radioGroup.check(rb.getId());

        AlertDialog.Builder adb = new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setView(radioGroup)
                .setPositiveButton(positiveTextId, (dialog, which) -> {
                    // Reads the checked button when OK is pressed, so a changed selection is
                    // reported, and turns its view id into a position with indexOfChild.
                    View button = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                    Integer idx = radioGroup.indexOfChild(button);
                    ResourceProvider.requestExecuteAction(context, onCheckedExecutable, idx);
                })
                .setNegativeButton(negativeTextId, null);
        if (messageId != NO_RESOURCE_ID) {
            adb.setMessage(messageId);
        }

        adb.create().show();
    }

    /**
     * month is zero-based as in Calendar, for example 0 for January. The showing check applies,
     * but the dialog is not stored in dialogRef.
     */
    public static synchronized void showDatePickerDialog(Context context, int month, int day, int year, boolean setMinMax, OnResultExecutable<Calendar> action) {
        Dialog dialog = dialogRef.get();
        if (context == null || dialog != null && dialog.isShowing()) {
            return;
        }

        final DatePicker datePicker = new DatePicker(context);
        datePicker.init(year, month, day, null);


        if (setMinMax) {
            // Calendar.getInstance() starts from now and only month and day change. The minimum is
            // therefore 1 January of the current year at the current time of day, and the maximum
            // is 31 December of the same year.
            Calendar minCal = Calendar.getInstance();
            minCal.set(Calendar.MONTH, Calendar.JANUARY);
            minCal.set(Calendar.DAY_OF_MONTH, 1);
            datePicker.setMinDate(minCal.getTimeInMillis());

            Calendar maxCal = Calendar.getInstance();
            maxCal.set(Calendar.MONTH, Calendar.DECEMBER);
            maxCal.set(Calendar.DAY_OF_MONTH, 31);
            datePicker.setMaxDate(maxCal.getTimeInMillis());
        }

        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(datePicker)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog1, which) -> {
                    if (action != null) {
                        // set(year, month, day) replaces only those fields, so the delivered
                        // Calendar holds the picked date with the time of day at which OK was
                        // pressed.
                        Calendar nCalendar = Calendar.getInstance();
                        nCalendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        requestExecuteAction(context, action, nCalendar);
                    }
                })
                .create();

        alertDialog.show();
    }

    /**
     * Wraps a view built by the caller with a title and an OK button. The showing check applies,
     * but the dialog is not stored in dialogRef.
     */
    public static synchronized void showCustomViewDialog(Context context, int titleId, View view, int positiveTextId, Executable onPositiveAction) {
        Dialog dialog = dialogRef.get();
        if (context == null || dialog != null && dialog.isShowing()) {
            return;
        }

        new AlertDialog.Builder(context)
                .setView(view)
                .setTitle(titleId)
                .setPositiveButton(R.string.ok, (dialog1, which) -> {
                    if (onPositiveAction != null) {
                        onPositiveAction.execute();
                    }
                })
                .create()
                .show();
    }

    /**
     * Delegates with cancelable true, no length limit, no password toggle and no explicit input
     * type.
     */
    public static synchronized void showTextInputDialog(Context context,
                                                 String title,
                                                 String hint,
                                                 String initialText,
                                                 String inputHint,
                                                 int okButtonTextId, int cancelButtonTextId,
                                                 OnResultExecutable<String> onOkAction, Executable onCancelAction) {
        showTextInputDialog(context,title,hint,initialText,inputHint,okButtonTextId,cancelButtonTextId,onOkAction, onCancelAction, true, NO_RESOURCE_ID, false, NO_RESOURCE_ID);
    }

    /**
     * Shows the title, hint as the message, and an EditText inside a TextInputLayout. OK delivers
     * the text as it stands at that moment, and Cancel runs onCancelAction. The showing check
     * applies, but the dialog is not stored in dialogRef.
     */
    public static synchronized void showTextInputDialog(Context context,
                                                 String title,
                                                 String hint,
                                                 String initialText,
                                                 String inputHint,
                                                 int okButtonTextId, int cancelButtonTextId,
                                                 OnResultExecutable<String> onOkAction, Executable onCancelAction,
                                                 boolean cancelable, int maxLength, boolean showPasswordToggle, int inputType) {
        Dialog dialog = dialogRef.get();
        if (context == null || dialog != null && dialog.isShowing()) {
            return;
        }

        FrameLayout container = new FrameLayout(context);
        ResourceProvider.addPaddingToContainer(context, container);

        // Create input group.
        android.content.Context thisContext = new ContextThemeWrapper(getContext(), R.style.AppTheme);

        // The TextInputLayout is built on the application context wrapped in AppTheme rather than
        // on the caller's context, so its styling comes from that theme.
        TextInputLayout textInputLayout = new TextInputLayout(thisContext);
        textInputLayout.setHint(inputHint);
        textInputLayout.setPasswordVisibilityToggleEnabled(showPasswordToggle);

        // The EditText uses the caller's context; the layout around it shows inputHint as its
        // label.
        EditText editText = new EditText(context);
        editText.setText(initialText);
        textInputLayout.addView(editText);
        container.addView(textInputLayout);

        // LengthFilter caps input, so maxLength 4 stops typing or pasting past four characters. It
        // replaces any filters the EditText had before.
        if (maxLength != NO_RESOURCE_ID) {
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(maxLength);
            editText.setFilters(FilterArray);
        }

        // inputType takes InputType flag values and replaces the EditText's default input type.
        if (inputType != NO_RESOURCE_ID) {
            editText.setInputType(inputType);
        }

        AlertDialog dialog1 = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(hint)
                .setView(container)
                .setPositiveButton(okButtonTextId, (dialog2, which) -> {
                    if (onOkAction != null) {
                        onOkAction.execute(editText.getText().toString());
                    }
                })
                .setCancelable(cancelable)
                .setNegativeButton(cancelButtonTextId, (dialog2, which) -> {
                    if (onCancelAction != null) {
                        onCancelAction.execute();
                    }
                })
                .create();

        dialog1.show();
    }

    /**
     * Sets only horizontal padding, m_margin in pixels on both sides, with zero top and bottom
     * padding.
     */
    protected static void addPaddingToContainer(Context context, View container) {
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int margin = (int) context.getResources().getDimension(R.dimen.m_margin);
        margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, margin, metrics);

        container.setPadding(margin, 0, margin, 0);
    }

    /**
     * Builds one CheckBox per label, pre-checked from currentSelectedValues. OK delivers a new
     * boolean array holding the states at that moment, in label order: labels A, B and C with only
     * B checked give {false, true, false}.
     */
    public static synchronized void showCheckBoxDialog(Context context, int titleId,
                                                int messageId, boolean[] currentSelectedValues,
                                                String[] selectedItemsArray,
                                                OnResultExecutable<boolean[]> onOkAction, boolean disableSelected) {
        Dialog tmpDialog = dialogRef.get();
        if (context == null || tmpDialog != null && tmpDialog.isShowing()) {
            return;
        }

        // Checked after the showing check, so a length mismatch is only reported when the dialog
        // would otherwise be shown.
        if (selectedItemsArray.length != currentSelectedValues.length) {
            throw new IllegalArgumentException("arrays of selected indexes and values are not of same length");
        }

        final LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);

        CheckBox[] cb = new CheckBox[selectedItemsArray.length];
        for (int i = 0; i != cb.length; i++) {
            cb[i] = new CheckBox(context);
            cb[i].setChecked(currentSelectedValues[i]);
            cb[i].setText(selectedItemsArray[i]);
            // With disableSelected, boxes that start checked are disabled, so the user can add
            // selections but not remove existing ones.
            if(disableSelected) {
                cb[i].setEnabled(!currentSelectedValues[i]);
            }
            container.addView(cb[i]);
        }
        ResourceProvider.addPaddingToContainer(context, container);

        AlertDialog.Builder adb = new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setView(container)
                .setPositiveButton(R.string.ok, (dialog, which) -> {

                    boolean[] selectedValues = new boolean[selectedItemsArray.length];
                    for (int i = 0; i != cb.length; i++) {
                        selectedValues[i] = cb[i].isChecked();
                    }
                    if (onOkAction != null) {
                        onOkAction.execute(selectedValues);
                    }
                })
                .setNegativeButton(R.string.cancel, null);
        if (messageId != NO_RESOURCE_ID) {
            adb.setMessage(messageId);
        }

        Dialog dialog = adb.create();
        updateReference(dialog);

        dialog.show();
    }

    /**
     * Starts with only the item at index checked. index must lie in 0..length-1, otherwise the
     * array write throws ArrayIndexOutOfBoundsException before any dialog work.
     */
    public static synchronized void showCheckBoxDialog(Context context, int titleId, int messageId, int index, String[] selectedItemsArray, OnResultExecutable<boolean[]> onOkAction, boolean disableSelected) {
        boolean[] currentSelectedValues = new boolean[selectedItemsArray.length];
        currentSelectedValues[index] = true;
        showCheckBoxDialog(context, titleId, messageId, currentSelectedValues, selectedItemsArray, onOkAction, disableSelected);
    }

    /**
     * Has no showing check and is not tracked in dialogRef. A click delivers the item id defined
     * in the menu resource.
     */
    public static synchronized void showPopupDialog(Context context, View anchor, int menuResId, OnResultExecutable<Integer> onItemClicked) {
        if (context == null) {
            return;
        }
        PopupMenu popup = new PopupMenu(context, anchor);

        popup.inflate(menuResId);
        popup.show();
        popup.setOnMenuItemClickListener(item -> {
            if (onItemClicked != null) {
                onItemClicked.execute(item.getItemId());
            }
            // Returning false reports the click as not handled by this listener.
            return false;
        });

    }

    /**
     * Builds a centered title view with 10 px padding on every side and black text at size 20 sp.
     * The text stays empty when titleText is NO_RESOURCE_ID.
     */
    private static View getCenteredTitle(Context context, int titleText) {
        TextView titleTextView = new TextView(context);

        if (NO_RESOURCE_ID != titleText) {
            titleTextView.setText(titleText);
        }
        titleTextView.setPadding(10, 10, 10, 10);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setTextSize(20);

        return titleTextView;
    }

    /**
     * Application context from App, used where no caller context is passed.
     */
    private static Context getContext() {
        return App.getContext();
    }

    /**
     * Resolved through the application context, so results follow its configuration rather than a
     * particular activity's.
     */
    public static String[] getStringArray(int stringArrayResId) {
        return App.getContext().getResources().getStringArray(stringArrayResId);
    }

    public static String getString(int stringResId) {
        return App.getContext().getString(stringResId);
    }

    /**
     * Both the pattern and its single argument come from string resources.
     */
    public static String format(int stringResId, int valueStringResId) {
        return String.format(Locale.US, getString(stringResId), getString(valueStringResId));
    }

    public static String format(int stringResId, String valueString) {
        return String.format(Locale.US, getString(stringResId), valueString);
    }

    /**
     * The pattern must accept an int, for example one containing %d.
     */
    public static String formatInt(int stringResId, int value) {
        return String.format(Locale.US, getString(stringResId), value);
    }

    /**
     * Locale.US gives a dot as the decimal separator, so a %.1f pattern with 2.5 yields 2.5
     * whatever the device locale.
     */
    public static String formatFloat(int stringResId, float value) {
        return String.format(Locale.US, getString(stringResId), value);
    }

    /**
     * A null context shows nothing and skips the string lookup.
     */
    public static void showToast(Context context, int stringResId) {
        if (context == null) {
            return;
        }
        showToast(context, getString(stringResId));
    }

    /**
     * Null or blank messages are ignored. Otherwise the previous toast, if it is still referenced,
     * is cancelled, so a new toast replaces the old one instead of waiting behind it.
     */
    public static void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast toast = toastRef.get();
        if (msg == null || msg.trim().isEmpty()) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toastRef = new WeakReference<>(toast);
        toast.show();
    }

    public static void showLongToast(Context context, int stringResId) {
        if (context == null) {
            return;
        }
        showLongToast(context, getString(stringResId));
    }

    /**
     * Same replacement of the previous toast as showToast, but with LENGTH_LONG.
     */
    public static void showLongToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast toast = toastRef.get();
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toastRef = new WeakReference<>(toast);
        toast.show();
    }

    /**
     * Colors are read through the application context's resources.
     */
    public static int getColor(int colorResId) {
        int color = getContext().getResources().getColor(colorResId);
        return color;
    }

    /**
     * Dismisses the tracked dialog only when it has an owner activity that is not finishing; with
     * no owner activity, or a finishing one, the dialog is left alone. dialogRef keeps pointing at
     * the dialog either way.
     */
    public static synchronized void forceCloseDialog() {
        final Dialog dialog = dialogRef.get();
        if (dialog != null) {
            Activity ownerActivity = dialog.getOwnerActivity();
            if (ownerActivity != null && !ownerActivity.isFinishing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Reads from the given context's resources, unlike getColor, which uses the application
     * context.
     */
    public static ColorStateList getColorStateList(Context context, int id) {
        return context.getResources().getColorStateList(id);
    }

    //region Snackbar.

    public static void showSnackBar(View parent, int stringResId) {
        // Any current snackbar is dismissed first, so only the newest one is shown and tracked.
        hideSnackBar();
        Snackbar snackbar = Snackbar.make(parent, stringResId, Snackbar.LENGTH_LONG);
        snackBarRef = new WeakReference<>(snackbar);
        snackbar.show();
    }

    public static void showSnackBar(View parent, String str) {
        hideSnackBar();
        Snackbar snackbar = Snackbar.make(parent, str, Snackbar.LENGTH_LONG);
        snackBarRef = new WeakReference<>(snackbar);
        snackbar.show();
    }

    /**
     * Dismisses the snackbar only if it is still on screen, but drops the reference whenever one
     * was held.
     */
    public static void hideSnackBar() {
        Snackbar snackbar = snackBarRef.get();
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }

        if (snackbar != null) {
            snackBarRef.clear();
        }
    }

    /**
     * Takes a snackbar the caller already built, for example one with an action, and tracks it
     * like the others.
     */
    public static void showCustomSnackbar(Snackbar customSnackbar) {
        hideSnackBar();
        snackBarRef = new WeakReference<>(customSnackbar);
        customSnackbar.show();
    }

    //endregion

}
