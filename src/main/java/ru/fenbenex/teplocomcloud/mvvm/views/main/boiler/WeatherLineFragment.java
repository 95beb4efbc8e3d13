/*
 * Edits two coefficients on NumberPickers that hold ten times the value, so steps are 0.1. Picker
 * changes go straight to WeatherLineViewModel, which supplies the chart points and a lock flag,
 * and the accept button asks it to save. In onCreateView the listeners, observers, picker ranges
 * and chart are set up, and only then are both coefficients loaded and SharedViewModel's
 * keep-alive started. mBinding exists only between onCreateView and onDestroyView.
 */
package ru.fenbenex.teplocomcloud.mvvm.views.main.boiler;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.TeplocomProvider;
import ru.fenbenex.teplocomcloud.Utils;
import ru.fenbenex.teplocomcloud.databinding.FragmentWeatherLineBinding;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.SharedViewModel;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.WeatherLineViewModel;
import ru.fenbenex.teplocomcloud.mvvm.views.main.MainActivity;

public class WeatherLineFragment extends Fragment {

    private WeatherLineViewModel mViewModel;
    private FragmentWeatherLineBinding mBinding;

    public static WeatherLineFragment newInstance() {
        return new WeatherLineFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_weather_line, container, false);
        Utils.initToolbar((MainActivity) getActivity(), mBinding.toolbar);
        // Observers use the view lifecycle as owner and get values only once it is started. So
        // setupPickers and setupChart run before the loaded coefficients arrive.
        mViewModel = ViewModelProviders.of(this).get(WeatherLineViewModel.class);
        setupListeners();
        observeViewModel();
        // NumberPicker.setValue clamps to the current min and max, so the ranges must be set
        // before the first loaded value reaches setValue. Otherwise, with the default range, any
        // value would clamp to 0.
        setupPickers();
        setupChart();
        mViewModel.loadOtcCoef();
        mViewModel.loadRoomCoef();

        SharedViewModel.startKeepAlive();

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The old view hierarchy is released, because the fragment can outlive its view.
        mBinding = null;
    }

    @Override
    public void onDestroy() {
        // Closes any dialog left open before the fragment goes away.
        ResourceProvider.forceCloseDialog();
        super.onDestroy();
    }

    private void setupListeners() {
        // The picker integer is divided by 10, so position 15 sends 1.5. NumberPicker.setValue
        // from the observers does not fire this listener, so loaded values are not sent back.
        mBinding.regCoeffPicker.setOnValueChangedListener((picker, oldVal, newVal) -> mViewModel.setOtcCoef((float)newVal/10f));
        mBinding.coeffCorr.setOnValueChangedListener((picker, oldVal, newVal) -> mViewModel.setCorrCoef((float)newVal/10f));
        mBinding.acceptBtn.setOnClickListener(v -> mViewModel.saveValue());
        mBinding.helpBtn.setOnClickListener(v -> TeplocomProvider.showCustomTextViewFromHtmlDialog(
                getContext(),
                R.string.help_title,
                R.string.weather_line_help,
                R.string.close, null)
        );
    }

    private void observeViewModel() {
        mViewModel.getOtcCoefLiveData().observe(getViewLifecycleOwner(), otc -> {
            if(otc != null)
                setOtcValue(otc);
        });

        mViewModel.getCorrCoefLiveData().observe(getViewLifecycleOwner(), corr -> {
            if(corr != null)
                setCorrCoefValue(corr);
        });

        mViewModel.getChartLineLiveData().observe(getViewLifecycleOwner(), values -> {
            if(values != null) {
                setChartValue(values);
            }
        });

        mViewModel.getMessageLiveData().observe(getViewLifecycleOwner(), message -> ResourceProvider.showToast(getContext(), message));

        mViewModel.isLockUiLiveData().observe(getViewLifecycleOwner(), locked -> {
            if(locked != null) {
                // While locked, both pickers are dimmed and disabled, accept is disabled, and the
                // progress indicator is shown.
                showPicker(!locked);
                mBinding.acceptBtn.setEnabled(!locked);
                mBinding.progress.setVisibility(locked ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    private void setupPickers() {
        // 0..40 tenths gives 0.0..4.0. Wrapping is off, so scrolling past 4.0 does not jump back
        // to 0.0.
        mBinding.regCoeffPicker.setMaxValue(40);
        mBinding.regCoeffPicker.setMinValue(0);
        mBinding.regCoeffPicker.setFormatter(value -> String.format(Locale.US, "%.1f", (float)value / 10));
        mBinding.regCoeffPicker.setWrapSelectorWheel(false);
        ResourceProvider.setNumberPickerFormatting(mBinding.regCoeffPicker, true);

        // 0..50 tenths gives 0.0..5.0 for the correction coefficient.
        mBinding.coeffCorr.setMaxValue(50);
        mBinding.coeffCorr.setMinValue(0);
        mBinding.coeffCorr.setFormatter(value -> String.format(Locale.US, "%.1f", (float)value / 10));
        mBinding.coeffCorr.setWrapSelectorWheel(false);
        ResourceProvider.setNumberPickerFormatting(mBinding.coeffCorr, true);
    }

    private void setOtcValue(float otc) {
        // Values outside the picker range are ignored, and the picker keeps its previous position.
        if((otc < 0f || otc > 4f)) return;
        // The cast truncates, so 2.57 selects position 25, shown as 2.5.
        int newVal = (int) (otc * 10);
        mBinding.regCoeffPicker.setValue(newVal);
    }

    private void setCorrCoefValue(float corr) {
        if((corr < 0f || corr > 5f)) return;
        int newVal = (int) (corr * 10);
        mBinding.coeffCorr.setValue(newVal);
    }

    private void setupChart() {
        mBinding.chart.setDrawMarkers(false);
        mBinding.chart.setDrawBorders(false);
        // An empty custom legend leaves the chart with no legend entries.
        mBinding.chart.getLegend().setCustom(new ArrayList<>());
        mBinding.chart.setNoDataText(ResourceProvider.getString(R.string.loading));
        mBinding.chart.setNoDataTextColor(getResources().getColor(R.color.colorPrimary));
        XAxis xAxis = mBinding.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(-20f);
        xAxis.setAxisMaximum(20f);
        // Значения подписей высчитываются так:
        // Для положительных значениме: -1 * значение
        // Для отрицательных: Math.abs(значение)
        xAxis.setValueFormatter((value, axis) -> {
            // For example, an axis value of -15 is labelled "15" and 10 is labelled "-10", while 0
            // stays "0".
            if(value < 0f)
                value = Math.abs(value);
            else if(value > 0f)
                value = -value;
            return String.format(Locale.US, "%.0f", value);
        });
        YAxis yRightAxis = mBinding.chart.getAxisRight();
        yRightAxis.setDrawLabels(false);
        yRightAxis.setDrawGridLines(false);
        YAxis yLeftAxis = mBinding.chart.getAxisLeft();
        // The vertical range is fixed to 20..80, and scaling is disabled below, so every curve is
        // drawn on the same scale.
        yLeftAxis.setAxisMaximum(80f);
        yLeftAxis.setAxisMinimum(20f);
        mBinding.chart.getDescription().setEnabled(false);
        mBinding.chart.setScaleXEnabled(false);
        mBinding.chart.setScaleYEnabled(false);
    }

    private void setChartValue(List<Entry> values) {
        // The old data is cleared, and a new data set is built on each update with no label,
        // circles or value texts.
        mBinding.chart.clear();
        LineDataSet dataSet = new LineDataSet(values, "");
        dataSet.setDrawHighlightIndicators(false);
        dataSet.setDrawCircles(false);
        dataSet.setColor(getResources().getColor(R.color.colorPrimary));
        dataSet.setLineWidth(2f);
        LineData lineData = new LineData(dataSet);
        lineData.setDrawValues(false);
        mBinding.chart.setData(lineData);
        mBinding.chart.notifyDataSetChanged();
    }

    private void showPicker(boolean show) {
        mBinding.regCoeffPicker.setEnabled(show);
        mBinding.coeffCorr.setEnabled(show);
        // Disabled pickers fade to 30% opacity over 200 ms, and enabled ones fade back to full
        // opacity.
        float alpha = show ? 1f : .3f;
        mBinding.coeffCorr.animate()
                .setDuration(200)
                .alpha(alpha)
                .start();
        mBinding.regCoeffPicker.animate()
                .setDuration(200)
                .alpha(alpha)
                .start();
    }
}
