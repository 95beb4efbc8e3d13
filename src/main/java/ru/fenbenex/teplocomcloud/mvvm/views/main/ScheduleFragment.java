/*
 * A screen for editing a weekly heating schedule: four slider thumbs split a 24-hour day into
 * morning, day, evening and night start hours, a number picker sets a temperature, and a line
 * chart plots the entries the view model supplies. onCreateView sets up the listeners, chart,
 * slider and picker, then registers observers, and only then asks ScheduleViewModel to load the
 * schedule. User input goes to the view model through its setters, and its LiveData values come
 * back to move thumbs, fill labels, set the picker, redraw the chart and lock the controls. Moving
 * to another day while edits are unsaved asks whether to save first.
 */
package ru.fenbenex.teplocomcloud.mvvm.views.main;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import io.apptik.widget.MultiSlider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.TeplocomProvider;
import ru.fenbenex.teplocomcloud.Utils;
import ru.fenbenex.teplocomcloud.databinding.FragmentScheduleBinding;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.ScheduleViewModel;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.SharedViewModel;

public class ScheduleFragment extends Fragment {
    private FragmentScheduleBinding mBinding;
    private ScheduleViewModel mViewModel;
    /**
     * Weekday labels indexed 0 to 6 by the day number that setDayOfWeek receives.
     */
    private String[] mDaysName;

    /**
     * Used as thumb tags and as switch cases, so a slider change can be sent to the matching view
     * model setter.
     */
    private static final String MORNING = "Morning";
    private static final String DAY = "Day";
    private static final String EVENING = "Evening";
    private static final String NIGHT = "Night";
    /**
     * Created in setupSlider and moved by the day-parts observer, so setupSlider must run before
     * any schedule data arrives.
     */
    private MultiSlider.Thumb mThumb1, mThumb2, mThumb3, mThumb4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created here and nulled in onDestroyView, so every use of it must fall
        // within the view's lifetime.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_schedule, container, false);

        Utils.initToolbar((MainActivity) getActivity(), mBinding.toolbar);

        mDaysName = getResources().getStringArray(R.array.schedule_weekdays);

        // Scoped to this fragment, so the view model and its loaded schedule outlive configuration
        // changes while the views are rebuilt.
        mViewModel = ViewModelProviders.of(this).get(ScheduleViewModel.class);

        setupListeners();

        setupChart();

        setupSlider();

        setupNumberPicker();

        // Observers are registered after the thumbs exist, because the day-parts observer
        // dereferences mThumb1 to mThumb4.
        observeViewModel();

        // Loading starts only after every observer is in place, so each value the view model posts
        // has a receiver.
        mViewModel.loadSchedule();

        SharedViewModel.startKeepAlive();

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    @Override
    public void onDestroy() {
        ResourceProvider.forceCloseDialog();
        super.onDestroy();
    }

    private void setupListeners() {
        mBinding.nextDayBtn.setOnClickListener(v -> {
            // With unsaved edits, the day change is passed to showSaveDialog and runs after the
            // user either saves or discards.
            if (mViewModel.isNeedSave()) {
                showSaveDialog(() -> mViewModel.onNextDay());
            } else {
                mViewModel.onNextDay();
            }
        });
        mBinding.prevDayBtn.setOnClickListener(v -> {
            if (mViewModel.isNeedSave()) {
                showSaveDialog(() -> mViewModel.onPrevDay());
            } else {
                mViewModel.onPrevDay();
            }
        });
        // The picker's raw index is converted to degrees by getNumberPickerValue before it reaches
        // the view model.
        mBinding.numPicker.setOnValueChangedListener((picker, oldVal, newVal) -> mViewModel.onTempChange(getNumberPickerValue()));
        mBinding.saveBtn.setOnClickListener(v -> mViewModel.onSave());
        mBinding.applyBtn.setOnClickListener(v -> {
            // Copying needs a known source day, so the button does nothing until a day has been
            // loaded.
            if (mViewModel.getDayOfWeekLiveData().getValue() != null)
                showCopyDialog(mViewModel.getDayOfWeekLiveData().getValue());
        });
        mBinding.helpBtn.setOnClickListener(v -> {
            TeplocomProvider.showCustomTextViewFromHtmlDialog(getContext(), R.string.help_title, R.string.schedule_help, R.string.ok, null);
        });
    }

    private void observeViewModel() {
        mViewModel.getDayOfWeekLiveData().observe(getViewLifecycleOwner(), dayOfWeek -> {
            if (dayOfWeek == null) return;
            setDayOfWeek(dayOfWeek);
        });
        mViewModel.getMorningStartTimeLiveData().observe(getViewLifecycleOwner(), morningStartTime -> {
            if (morningStartTime == null) return;
            String partOfDay = getString(R.string.schedule_morning);
            mBinding.morningTv.setText(String.format(Locale.US, getString(R.string.ptn_schedule_time), partOfDay, morningStartTime));
        });
        mViewModel.getDayStartTimeLiveData().observe(getViewLifecycleOwner(), dayStartTime -> {
            if (dayStartTime == null) return;
            String partOfDay = getString(R.string.schedule_day);
            mBinding.dayTv.setText(String.format(Locale.US, getString(R.string.ptn_schedule_time), partOfDay, dayStartTime));
        });
        mViewModel.getEveningStartTimeLiveData().observe(getViewLifecycleOwner(), eveningStartTime -> {
            if (eveningStartTime == null) return;
            String partOfDay = getString(R.string.schedule_evening);
            mBinding.eveningTv.setText(String.format(Locale.US, getString(R.string.ptn_schedule_time), partOfDay, eveningStartTime));
        });
        mViewModel.getNightStartTimeLiveData().observe(getViewLifecycleOwner(), nightStartTime -> {
            if (nightStartTime == null) return;
            String partOfDay = getString(R.string.schedule_night);
            mBinding.nightTv.setText(String.format(Locale.US, getString(R.string.ptn_schedule_time), partOfDay, nightStartTime));
        });
        mViewModel.getTempValueLiveData().observe(getViewLifecycleOwner(), value -> {
            if (value == null) return;
            setNumberPickerValue(value);
        });
        mViewModel.getTempPickerVisibleLiveData().observe(getViewLifecycleOwner(), active -> {
            if (active == null) return;
            setNumberPickerActive(active);
        });
        mViewModel.getChartEntriesLiveData().observe(getViewLifecycleOwner(), chartEntries -> {
            if (chartEntries == null) return;
            setChartValue(chartEntries);
        });
        mViewModel.getPartOfDayLiveData().observe(getViewLifecycleOwner(), partOfDay -> {
            if (partOfDay == null) return;
            // A part-of-day value of -1 means no part is selected, so the slider loses its focused
            // thumb.
            if (partOfDay == -1) {
                mBinding.multiSlider.resetFocus();
            }
        });
        mViewModel.getCurrDayPartsLiveData().observe(getViewLifecycleOwner(), schedule -> {
            if (schedule == null) return;
            // сначала сдвигаем ползунки в конец, затем выставляем новые значения по порядку
            mThumb4.setValue(23);
            mThumb3.setValue(22);
            mThumb2.setValue(21);
            mThumb1.setValue(20);
            // Values are applied from morning to night, so each thumb is set while the thumbs
            // after it still sit at 21 to 23.
            mThumb1.setValue(schedule.mMorningStartTime);
            mThumb2.setValue(schedule.mDayStartTime);
            mThumb3.setValue(schedule.mEveningStartTime);
            mThumb4.setValue(schedule.mNightStartTime);
        });
        mViewModel.getMessageLiveData().observe(getViewLifecycleOwner(), message -> {
            ResourceProvider.showToast(getContext(), message);
        });
        mViewModel.getLockUiLiveData().observe(getViewLifecycleOwner(), lock -> {
            if (lock == null) return;
            mBinding.multiSlider.resetFocus();
            // A lock disables every input and shows progress. Unlocking does not re-enable the
            // picker here; that is left to the picker-visible LiveData.
            mBinding.multiSlider.setEnabled(!lock);
            mBinding.prevDayBtn.setEnabled(!lock);
            mBinding.nextDayBtn.setEnabled(!lock);
            mBinding.saveBtn.setEnabled(!lock);
            mBinding.applyBtn.setEnabled(!lock);
            mBinding.progress.setVisibility(lock ? View.VISIBLE : View.INVISIBLE);
            if (lock) setNumberPickerActive(false);


        });
        mViewModel.getControlModeLiveData().observe(getViewLifecycleOwner(), mode -> {
            YAxis yAxis = mBinding.lineChart.getAxisLeft();
            // On-air mode shows 3 to 42 on the axis, otherwise 25 to 92, a few degrees of margin
            // around the picker ranges of 5 to 40 and 30 to 90.
            yAxis.setAxisMaximum(mViewModel.isModeOnAir() ? 42 : 92);
            yAxis.setAxisMinimum(mViewModel.isModeOnAir() ? 3 : 25);
            // Picker indices are mapped to degrees. In on-air mode, index 0 to 70 becomes 5.0 to
            // 40.0 in steps of 0.5; otherwise index 0 to 60 becomes 30.0 to 90.0 in steps of 1.
            mBinding.numPicker.setFormatter(value -> String.format(Locale.US, "%.1f", mViewModel.isModeOnAir() ? value / 2f + 5 : value + 30));
            mBinding.numPicker.setMaxValue(mViewModel.isModeOnAir() ? 70 : 60);
            mBinding.numPicker.setMinValue(0);
        });
    }

    private void setupNumberPicker() {
        // Without wrapping, the wheel stops at the range ends instead of jumping from the maximum
        // to the minimum.
        mBinding.numPicker.setWrapSelectorWheel(false);
        ResourceProvider.setNumberPickerFormatting(mBinding.numPicker, true);
    }

    private void setNumberPickerActive(boolean active) {
        // An inactive picker fades to 30% opacity over 300 ms and also stops taking input.
        float alpha = active ? 1f : 0.3f;
        mBinding.numPicker.animate().alpha(alpha).setDuration(300).start();
        mBinding.numPicker.setEnabled(active);
    }

    private void setNumberPickerValue(float value) {
        // The formatter and maximum are set again on every value, because the mode may have
        // changed since the control-mode observer last ran.
        mBinding.numPicker.setFormatter(value1 -> String.format(Locale.US, "%.1f", mViewModel.isModeOnAir() ? value1 / 2f + 5 : value1 + 30));

        mBinding.numPicker.setMaxValue(mViewModel.isModeOnAir() ? 70 : 60);

        int min = mViewModel.isModeOnAir() ? 5 : 30;
        int max = mViewModel.isModeOnAir() ? 40 : 90;
        // A temperature outside the current mode's range puts the picker at index 0, the lowest
        // value.
        if (value < min || value > max) {
            mBinding.numPicker.setValue(0);
            return;
        }

        // Example: in on-air mode, 21.5 gives (21.5 - 5) * 2 = 33. Otherwise 55.7 is truncated to
        // 55, which gives index 25.
        int pickerValue = mViewModel.isModeOnAir() ? (int) ((value - min) * 2) : (int) value - 30;

        // If the picker already shows the value, setValue is skipped.
        if (pickerValue == mBinding.numPicker.getValue()) return;
        mBinding.numPicker.setValue(pickerValue);
    }

    private float getNumberPickerValue() {
        int value = mBinding.numPicker.getValue();
        if (mViewModel.isModeOnAir()) {
            // This is the inverse of setNumberPickerValue. In on-air mode, index 33 gives 5 + 16.5
            // = 21.5.
            return 5 + value / 2f;
        } else {
            return value + 30;
        }
    }

    private void setupChart() {
        // The chart setup needs a context for its strings, so nothing is configured when the
        // fragment is not attached.
        if (getContext() == null) return;

        mBinding.lineChart.setDrawMarkers(false);
        mBinding.lineChart.setDrawBorders(false);
        // An empty custom legend leaves the chart with no legend entries.
        mBinding.lineChart.getLegend().setCustom(new ArrayList<>());
        mBinding.lineChart.setNoDataText(getContext().getString(R.string.loading));
        mBinding.lineChart.setNoDataTextColor(getResources().getColor(R.color.colorPrimary));

        XAxis xAxis = mBinding.lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The x value is shown as a zero-padded hour: 7 is formatted as " 7", the space becomes
        // "0", and the label reads "07 ч.".
        xAxis.setValueFormatter((value, axis) -> (String.format(Locale.US, "%2.0f", value).replace(" ", "0") + " ч."));

        YAxis yRightAxys = mBinding.lineChart.getAxisRight();
        yRightAxys.setDrawLabels(false);
        yRightAxys.setDrawGridLines(false);

        mBinding.lineChart.getDescription().setEnabled(false);
        // Zooming is off on both axes, so the full day and temperature range always stay visible.
        mBinding.lineChart.setScaleXEnabled(false);
        mBinding.lineChart.setScaleYEnabled(false);
    }

    private void setupSlider() {
        // These starting hours of 6, 12, 18 and 22 are shown until the loaded schedule moves the
        // thumbs.
        mThumb1 = addThumb(6, MORNING);
        mThumb1.setRange(getResources().getDrawable(R.drawable.bg_range));
        mThumb2 = addThumb(12, DAY);
        mThumb2.setRange(getResources().getDrawable(R.drawable.bg_range));
        mThumb3 = addThumb(18, EVENING);
        mThumb3.setRange(getResources().getDrawable(R.drawable.bg_range));
        mThumb4 = addThumb(22, NIGHT);
        mThumb4.setRange(getResources().getDrawable(R.drawable.bg_range));
        // A fifth thumb, invisible and disabled, sits at 24 as a fixed end point for the night
        // range. It is not kept in a field.
        addEndThumb();

        mBinding.multiSlider.setOnThumbValueChangeListener((multiSlider, thumb, thumbIndex, value) -> {
            switch (thumb.getTag()) {
                case MORNING:
                    mViewModel.setMorningStartTime(value);
                    break;
                case DAY:
                    mViewModel.setDayStartTime(value);
                    break;
                case EVENING:
                    mViewModel.setEveningStartTime(value);
                    break;
                case NIGHT:
                    mViewModel.setNightStartTime(value);
                    break;
            }

            // The view model receives the index of whichever thumb moved, after its tagged setter
            // has run.
            mViewModel.onPartOfDayChange(thumbIndex);
        });

    }

    private MultiSlider.Thumb addThumb(int position, String tag) {
        // Thumb positions are hours on the slider's scale.
        final MultiSlider.Thumb thumb = mBinding.multiSlider.addThumb(position);
        thumb.setThumb(getResources().getDrawable(R.drawable.ic_thumb));
        thumb.setTag(tag);
        return thumb;
    }

    private MultiSlider.Thumb addEndThumb() {
        final MultiSlider.Thumb thumb = mBinding.multiSlider.addThumb(24);
        thumb.setThumb(new ColorDrawable(Color.TRANSPARENT));
        thumb.setRange(new ColorDrawable(Color.TRANSPARENT));
        thumb.setInvisibleThumb(true);
        thumb.setEnabled(false);
        return thumb;
    }

    private void setDayOfWeek(int dayOfWeek) {
        // Day 0 is the first weekday and day 6 the last, so the matching arrow becomes unclickable
        // and is tinted inactive at each end.
        if (dayOfWeek == 0) {
            mBinding.prevDayBtn.setClickable(false);
            mBinding.prevDayBtn.setColorFilter(ResourceProvider.getColor(R.color.disableGrey), PorterDuff.Mode.SRC_IN);
        } else {
            mBinding.prevDayBtn.setClickable(true);
            mBinding.prevDayBtn.setColorFilter(ResourceProvider.getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        }

        if (dayOfWeek == 6) {
            mBinding.nextDayBtn.setClickable(false);
            mBinding.nextDayBtn.setColorFilter(ResourceProvider.getColor(R.color.colorInactive), PorterDuff.Mode.SRC_IN);
        } else {
            mBinding.nextDayBtn.setClickable(true);
            mBinding.nextDayBtn.setColorFilter(ResourceProvider.getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        }

        // Only a day from 0 to 6 is used to index mDaysName; any other value leaves the label
        // unchanged.
        if (dayOfWeek >= 0 && dayOfWeek <= 6) {
            mBinding.curDayTv.setText(mDaysName[dayOfWeek]);
        }
    }

    private void setChartValue(List<Entry> values) {
        // The chart is cleared first, so an empty entry list leaves it blank and showing its
        // no-data text.
        mBinding.lineChart.clear();
        if (values.size() == 0) return;

        LineDataSet lineDataSet = new LineDataSet(values, "");
        lineDataSet.setDrawHighlightIndicators(false);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setColor(getResources().getColor(R.color.colorPrimary));
        lineDataSet.setLineWidth(2.0f);
        // Horizontal Bezier mode draws a smoothed curve through the entries, without point circles
        // or value labels.
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        LineData lineData = new LineData(lineDataSet);
        lineData.setDrawValues(false);

        // notifyDataSetChanged makes the chart recompute its bounds for the new data.
        mBinding.lineChart.setData(lineData);
        mBinding.lineChart.notifyDataSetChanged();
    }

    private void showSaveDialog(Runnable onCancel) {
        // The save button is disabled while the dialog is open. The runnable is the pending day
        // change and runs after either answer.
        mBinding.saveBtn.setEnabled(false);
        ResourceProvider.showAlertDialog(
                getContext(),
                R.string.dialog_schedule_not_saved_title,
                R.string.dialog_schedule_not_saved_msg,
                R.string.yes,
                R.string.no,
                () -> {
                    // "Yes" saves the current day and then changes day; "No" discards the edits
                    // through resetSchedule and then changes day.
                    mViewModel.onSave();
                    onCancel.run();
                },
                () -> {
                    mViewModel.resetSchedule();
                    onCancel.run();
                }

        );
    }

    private void showCopyDialog(int index) {
        // There is one checkbox per weekday, and the current day is pre-checked. The index must be
        // between 0 and 6, or the array access throws.
        final boolean[] array = new boolean[7];
        array[index] = true;
        ResourceProvider.showCheckBoxDialog(
                getContext(),
                R.string.dialog_schedule_copy,
                R.string.dialog_schedule_copy_hint,
                array,
                ResourceProvider.getStringArray(R.array.schedule_weekdays),
                (checkedItems) -> {
                    // The checked positions become day numbers: for example, checked flags for
                    // days 0 and 2 give [0, 2].
                    List<Integer> dayNumbers = new ArrayList<>();
                    for (int i = 0; i < checkedItems.length; i++) {
                        if (checkedItems[i]) dayNumbers.add(i);
                    }
                    // The source day's parts are copied to the chosen days, and the result is
                    // saved straight away.
                    mViewModel.copySchedule(index, dayNumbers);
                    mViewModel.onSave();
                },
                true
        );
    }
}
