/*
 * Shows one sensor's temperature history for a single local day as a line chart, with the boiler
 * running time as a figure and as a red band. onCreateView inflates the binding and swaps in a
 * zoom-aware viewport handler by reflection. It then styles the chart and routes the sensor and
 * day buttons to TempHistoryViewModel. Finally it subscribes to the view model's LiveData and asks
 * it to load the starting sensor. After that, every visual change arrives through those observers,
 * which are bound to the view lifecycle, while the binding itself lives only from onCreateView to
 * onDestroyView.
 */
package ru.fenbenex.teplocomcloud.mvvm.views.main.home;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.ResourceProvider;
import ru.fenbenex.teplocomcloud.Utils;
import ru.fenbenex.teplocomcloud.databinding.FragmentTempHistoryBinding;
import ru.fenbenex.teplocomcloud.entity.TempHistoryChart;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.SharedViewModel;
import ru.fenbenex.teplocomcloud.mvvm.viewmodels.main.TempHistoryViewModel;
import ru.fenbenex.teplocomcloud.mvvm.views.main.MainActivity;

public class TempHistoryFragment extends Fragment {

    /**
     * Argument key under which newInstance stores the sensor number that onCreateView reads back.
     */
    private static final String KEY_SENSOR_NUM = "FragmentTempHistory.KEY_SENSOR_NUM";

    /**
     * Non-null only between onCreateView and onDestroyView; the observers and the custom viewport
     * handler all reach the views through it.
     */
    private FragmentTempHistoryBinding mBinding;
    private TempHistoryViewModel mViewModel;

    /**
     * Passing the sensor number through the arguments bundle, rather than a field, lets it survive
     * when the framework re-creates the fragment.
     */
    public static TempHistoryFragment newInstance(int sensorNum) {
        TempHistoryFragment fr = new TempHistoryFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_SENSOR_NUM, sensorNum);
        fr.setArguments(args);
        return fr;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_temp_history, container, false);

        Utils.initToolbar((MainActivity) getActivity(), mBinding.toolbar);

        // Falls back to sensor 0 when there is no arguments bundle; getInt also yields 0 if the
        // key is absent.
        int startSensorNum = 0;
        if (getArguments() != null) {
            startSensorNum = getArguments().getInt(KEY_SENSOR_NUM);
        }

        // Scoped to this fragment, so the same view model and its loaded data outlive a
        // configuration change.
        mViewModel = ViewModelProviders.of(this).get(TempHistoryViewModel.class);

        // настраиваем визуальную часть
        initViews();
        // Must follow initViews: setupChart sets the maximum zoom on the chart's current viewport
        // handler, and replacing the handler afterwards would drop that limit.
        setupChart();

        setupListeners();

        // подписываемся на изменение в ViewModel
        observeViewModel();

        // загружаем изначальные данные
        mViewModel.loadData(startSensorNum);

        SharedViewModel.startKeepAlive();

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released so the fragment, which may outlive its view, stops holding the destroyed view
        // hierarchy.
        mBinding = null;
    }

    /**
     * Установка кастомного класса для отслеживания масштаба графика
     */
    private void initViews() {
        // Writes a CustomViewPortHandler into the chart's private handler field, then runs the
        // chart's private init again so that setup uses the replaced handler. Any reflection
        // failure is only printed, and the chart keeps its own handler with the fixed 3-hour label
        // step from setupChart.
        try {
            Field fViewPortHandler = Chart.class.getDeclaredField("mViewPortHandler");
            fViewPortHandler.setAccessible(true);
            ViewPortHandler viewPortHandler = new CustomViewPortHandler();
            fViewPortHandler.set(mBinding.chart, viewPortHandler);
            Method m = Chart.class.getDeclaredMethod("init");
            m.setAccessible(true);
            m.invoke(mBinding.chart);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    private void observeViewModel() {

        // данные графиков
        mViewModel.getChartLineLiveData().observe(getViewLifecycleOwner(), chart -> {
            // Null data is ignored; for an empty chart the boiler figures still update, but
            // setChartValue returns early and the old plot stays.
            if (chart != null) {
                setBoilerTimeValue(chart);
                setChartValue(chart);
            }
        });

        // сообщения
        mViewModel.getChartMessageLiveData().observe(getViewLifecycleOwner(), s -> {
            if (s != null) {
                mBinding.message.setText(s);
            }
        });

        // видимость чарта
        mViewModel.getChartVisibleLiveData().observe(getViewLifecycleOwner(), visible -> {
            // A null value changes nothing, so the chart keeps its current fade state.
            if (visible == null) {
                return;
            }

            if (visible) {
                showChart();
            } else {
                hideChart();
            }
        });

        // названия датчиков
        mViewModel.getSensorNameLiveData().observe(getViewLifecycleOwner(), sensorName -> {
            if (sensorName != null) {
                mBinding.sensorName.setText(sensorName);
            }
        });

        // доступность возможности листания датчиков
        mViewModel.getCanChangeSensorLiveData().observe(getViewLifecycleOwner(), canChangeSensor -> {
            if (canChangeSensor != null) {
                mBinding.nextSensor.setEnabled(canChangeSensor);
                mBinding.prevSensor.setEnabled(canChangeSensor);

                // Both sensor arrows get the primary tint when switching is allowed and the
                // inactive tint otherwise; the two ternaries are written in opposite order but
                // pick the same colour.
                mBinding.nextSensor.setColorFilter(
                        ResourceProvider.getColor(canChangeSensor ? R.color.colorPrimary : R.color.colorInactive),
                        android.graphics.PorterDuff.Mode.SRC_IN);
                mBinding.prevSensor.setColorFilter(
                        ResourceProvider.getColor(!canChangeSensor ? R.color.colorInactive : R.color.colorPrimary),
                        android.graphics.PorterDuff.Mode.SRC_IN);
            }
        });

        // текст выбранного дня и границы графика по x
        mViewModel.getDayPageLiveData().observe(getViewLifecycleOwner(), dayPage -> {
            if (dayPage != null) {
                TimeZone tz = TimeZone.getDefault();
                // локальное время
                int now = (int) (Calendar.getInstance().getTimeInMillis() / 1000) + tz.getOffset(System.currentTimeMillis()) / 1000;

                long minX = 0;
                long maxX = 0;

                // Pages run from 0 (day before yesterday) to 2 (today), and the arrow at the end
                // of the range is tinted inactive. Any other value leaves both bounds at 0.
                switch (dayPage) {
                    case 0:
                        mBinding.prevDayBtn.setColorFilter(ResourceProvider.getColor(R.color.colorInactive), android.graphics.PorterDuff.Mode.SRC_IN);
                        mBinding.nextDayBtn.setColorFilter(ResourceProvider.getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
                        mBinding.day.setText(R.string.temp_history_before_yesterday);

                        // Truncates to local midnight today, so the window becomes [midnight − 2
                        // days, midnight − 1 day]; in the example above, 36000 seconds are
                        // removed.
                        now -= now % 86400;
                        minX = now - (86400 * 2);
                        maxX = now - 86400;
                        break;
                    case 1:
                        mBinding.prevDayBtn.setColorFilter(ResourceProvider.getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
                        mBinding.nextDayBtn.setColorFilter(ResourceProvider.getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
                        mBinding.day.setText(R.string.temp_history_yesterday);

                        now -= now % 86400;
                        minX = now - 86400;
                        maxX = now;
                        break;
                    case 2:
                        mBinding.prevDayBtn.setColorFilter(ResourceProvider.getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
                        mBinding.nextDayBtn.setColorFilter(ResourceProvider.getColor(R.color.colorInactive), android.graphics.PorterDuff.Mode.SRC_IN);
                        mBinding.day.setText(R.string.temp_history_today);

                        now -= now % 86400;
                        minX = now;
                        maxX = now + 86400;
                        break;
                }

                XAxis xAxis = mBinding.chart.getXAxis();
                xAxis.setAxisMinimum(minX);
                xAxis.setAxisMaximum(maxX);
                // Resets any zoom or pan so the newly chosen day is shown whole.
                mBinding.chart.fitScreen();
            }
        });

        // доступность кнопок выбора дня
        mViewModel.getPickerVisibleLiveData().observe(getViewLifecycleOwner(), visible -> {
            // When the day picker is unavailable, the boiler figures are replaced with the
            // not-available text as well as the buttons being disabled.
            if (visible != null) {
                if (visible) {
                    mBinding.nextDayBtn.setEnabled(true);
                    mBinding.prevDayBtn.setEnabled(true);
                } else {
                    mBinding.boilerInfoTime.setText(R.string.not_available);
                    mBinding.boilerInfoTimePercent.setText(R.string.not_available);
                    mBinding.nextDayBtn.setEnabled(false);
                    mBinding.prevDayBtn.setEnabled(false);
                }
            }
        });
    }

    /**
     * Each click only forwards to the view model; the resulting sensor, day and data changes come
     * back through the observers.
     */
    private void setupListeners() {
        // листание датчиков
        mBinding.prevSensor.setOnClickListener(v -> mViewModel.loadPrev());
        mBinding.nextSensor.setOnClickListener(v -> mViewModel.loadNext());

        // кнопки выбора дня
        mBinding.prevDayBtn.setOnClickListener(v -> {
            mViewModel.prevDay();
        });

        mBinding.nextDayBtn.setOnClickListener(v -> {
            mViewModel.nextDay();
        });
    }

    /**
     * Настройка графика
     */
    private void setupChart() {
        mBinding.chart.setDrawMarkers(false);
        mBinding.chart.setDrawBorders(false);
        mBinding.chart.getLegend().setCustom(new ArrayList<LegendEntry>());
        mBinding.chart.setNoDataText("");
        // A 14× cap means the tightest zoom shows about 1.7 hours of a day; the handler's
        // thresholds of 5 and 12 sit below it.
        mBinding.chart.getViewPortHandler().setMaximumScaleX(14f);

        // настройка нижней оси (время)
        XAxis xAxis = mBinding.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        TimeZone tz = TimeZone.getDefault();
        // локальное время
        Calendar pickDate = Calendar.getInstance();
        int now = (int) (pickDate.getTimeInMillis() / 1000) + tz.getOffset(System.currentTimeMillis()) / 1000;
        // Shows today's local window, the same one as day page 2, until the first dayPage value
        // arrives.
        now -= now % 86400;
        xAxis.setAxisMinimum(now);
        xAxis.setAxisMaximum(now + 86400);
        xAxis.setGranularityEnabled(true);
        // 10800 seconds gives a label every 3 hours at normal zoom; CustomViewPortHandler lowers
        // it when zoomed in.
        xAxis.setGranularity(10800);
        xAxis.setGridColor(getResources().getColor(R.color.disableGrey));
        // X values are local-shifted seconds. The label rounds to the nearest half hour and prints
        // the hour and minute of the day. Example: 37000 has remainder 1000 ≥ 900, so it becomes
        // 37800, shown as 10:30. The spaces produced by %2d padding are turned into zeros, so 9:0
        // becomes 09:00.
        xAxis.setValueFormatter((value, axis) -> {
            int time = (int) value;

            // нормализуем время до интервалов в полчаса
            int temp = time % 1800;
            if (temp != 0) {
                if (temp >= 900) {
                    time += 1800 - temp;
                } else {
                    time -= temp;
                }
            }

            int hours = (time % 86400) / 3600;
            int minutes = (time % 3600) / 60;
            return String.format(Locale.US, "%2d:%2d", hours, minutes).replace(" ", "0");
        });


        // настройка правой оси (скрыта)
        YAxis yAxisRight = mBinding.chart.getAxisRight();
        yAxisRight.setDrawLabels(false);
        yAxisRight.setDrawGridLines(false);

        // настройка левой оси (температура)
        YAxis yAxisLeft = mBinding.chart.getAxisLeft();
        String degree = getResources().getString(R.string.degree);
        // Temperatures get one decimal place followed by the degree string from resources, e.g.
        // 21.5 plus that suffix.
        yAxisLeft.setValueFormatter((value, axis) -> String.format(Locale.US, "%.1f" + degree, value));
        yAxisLeft.setGridColor(getResources().getColor(R.color.disableGrey));

        // настройка прочего графика
        mBinding.chart.getDescription().setEnabled(false);
        mBinding.chart.setScaleXEnabled(true);
        mBinding.chart.setScaleYEnabled(false);
        // The chart starts fully transparent and becomes visible only when showChart fades it in.
        mBinding.chart.setAlpha(0f);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mBinding.chart.setHardwareAccelerationEnabled(false);
        }
    }

    private void setBoilerTimeValue(TempHistoryChart data) {
        // The boiler time is in seconds and is split into whole hours and remaining minutes; e.g.
        // 5400 gives 1 and 30 with the short unit strings.
        String text =
                (data.getBoilerTime() / 3600)
                        + " " + getString(R.string.hours_short)
                        + " " + (data.getBoilerTime() % 3600 / 60)
                        + " " + getString(R.string.mins_short);
        mBinding.boilerInfoTime.setText(text);

        // Dividing by 864 gives the share of a 86400-second day in whole percent, truncated; 5400
        // gives 6.
        mBinding.boilerInfoTimePercent.setText(String.format(Locale.US, "%d%s", data.getBoilerTime() / 864, getString(R.string.percent)));
    }

    /**
     * Установка отображаемых значений на графике
     *
     * @param chart объект с данными
     */
    private void setChartValue(TempHistoryChart chart) {
        if (chart.isEmpty()) {
            return;
        }

        // определение предельной минимальной и максимальной температуры
        float[] minmax = changeChartScale(chart.getEntries());

        // изменение значений для отображения графика кипения рядом с минимальным значением
        if (chart.getBoilerEntries().size() > 0) {
            // Every boiler point is moved to 1/80 of the axis span above its lower bound, drawing
            // the boiler periods as a band along the bottom. These entries belong to the chart
            // object and are changed in place. Example: axis 16..28 puts them at 16.15.
            float boilerTemp = minmax[0] + (minmax[1] - minmax[0]) / 80; // прямая почти у нижней границы

            for (List<Entry> entries : chart.getBoilerEntries()) {
                for (Entry entry : entries) {
                    entry.setY(boilerTemp);
                }
            }
        }

        // добавление данных о температуре
        mBinding.chart.clear();
        LineData data = new LineData();
        data.setDrawValues(false);

        // настройка цветов
        final int primary = getResources().getColor(R.color.colorPrimary);
        final int red = getResources().getColor(R.color.textRed);

        for (List<Entry> entries : chart.getEntries()) {
            LineDataSet set = new LineDataSet(new ArrayList<>(), "");
            set.setDrawHighlightIndicators(false);
            set.setDrawCircles(false);
            set.setColor(primary);
            set.setLineWidth(2f);
            set.setDrawValues(false);
            set.setMode(LineDataSet.Mode.LINEAR);
            set.setDrawFilled(true);
            set.setFillColor(primary);
            set.setFillAlpha(50);
            // Filling down to −1000, far below any computed axis minimum, shades the whole area
            // under the line to the chart bottom.
            set.setFillFormatter((dataSet, dataProvider) -> -1000);
            for (Entry e : entries) {
                set.addEntry(e);
            }
            // Segments without points are not added as data sets.
            if (set.getEntryCount() > 0) {
                data.addDataSet(set);
            }
        }

        for (List<Entry> entries : chart.getBoilerEntries()) {
            LineDataSet set = new LineDataSet(new ArrayList<>(), "");
            set.setDrawHighlightIndicators(false);
            set.setDrawCircles(false);
            set.setColor(red);
            // The 24-pixel line width turns the flat boiler line into a thick band.
            set.setLineWidth(24f);
            set.setDrawValues(false);
            set.setDrawFilled(true);
            set.setFillColor(red);
            set.setFillFormatter((dataSet, dataProvider) -> -1000);
            for (Entry e : entries) {
                set.addEntry(e);
            }
            if (set.getEntryCount() > 0) {
                data.addDataSet(set);
            }
        }

        mBinding.chart.setData(data);
    }

    /**
     * Определить максимальную и минимальную температуру
     * По этим данным также находится крайние значения
     *
     * @param charts все массивы с данными
     * @return минимальное и максимальное значение температуры
     */
    private float[] changeChartScale(List<List<Entry>> charts) {
        // Scans every temperature segment (boiler segments are not included). The sentinels are
        // detected afterwards and replaced with −30..30 when there are no points at all.
        float min = 10000;
        float max = -10000;
        // Iterates a copy of the outer list.
        for (List<Entry> entity : new ArrayList<>(charts)) {
            for (Entry e : entity) {
                float y = e.getY();
                if (y < min) min = y;
                if (y > max) max = y;
            }
        }

        if (min == 10000) min = -30;
        else min -= 1;
        if (max == -10000) max = 30;
        else max += 1;

        // побольше места под графиком
        max += (max - min) / 4;
        min -= (max - min) / 4;

        // нужны целые числа
        max = max - max % 1 + 1;
        min = min - min % 1;

        YAxis yAxis = mBinding.chart.getAxisLeft();
        yAxis.setAxisMinimum(min);
        yAxis.setAxisMaximum(max);
        // Asks for two labels per degree, e.g. 24 for the span 16..28.
        yAxis.setLabelCount(((int) (max - min)) * 2);

        return new float[]{min, max};
    }

    /**
     * Скрыть график
     */
    private void hideChart() {
        // The message is shown at once while the chart fades out over 300 ms.
        mBinding.message.setAlpha(1f);
        mBinding.chart.animate().alpha(0f).setDuration(300).start();
    }

    /**
     * Показать график
     */
    private void showChart() {
        // The message is hidden at once while the chart fades in over 300 ms from the transparency
        // set in setupChart.
        mBinding.message.setAlpha(0f);
        mBinding.chart.animate().alpha(1f).setDuration(300).start();
    }

    /**
     * Кастомный класс для отслеживания масштаба графика.
     * Меняет шаг меток шкалы времени в зависимости от масштаба.
     */
    private class CustomViewPortHandler extends ViewPortHandler {
        /**
         * Runs whenever the library limits a pan or zoom. After the base clamping, it picks the
         * time label step from the current horizontal zoom: above 12× every half hour, above 5×
         * every hour, otherwise every 3 hours.
         */
        @Override
        public void limitTransAndScale(Matrix matrix, RectF content) {
            super.limitTransAndScale(matrix, content);
            if (getScaleX() > 12f) {
                mBinding.chart.getXAxis().setGranularity(1800);
            } else if (getScaleX() > 5f) {
                mBinding.chart.getXAxis().setGranularity(3600);
            } else {
                mBinding.chart.getXAxis().setGranularity(10800);
            }
        }
    }
}
