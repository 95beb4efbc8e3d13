/*
 * Drives a weekly heating schedule editor: a loaded schedule is kept as a saved copy plus a clone
 * the user edits, and each edit to the clone re-posts the hourly chart entries, start hours and
 * picker temperature through LiveData. Data comes from ScheduleModel, which answers through the
 * observer callbacks for control mode, loaded schedule, save, unlock and error. The control-mode
 * flag decides whether air or boiler temperatures are shown and edited. The UI is locked from
 * construction until a load, unlock or error callback arrives, and is locked again while a save
 * runs.
 */
package ru.fenbenex.teplocomcloud.mvvm.viewmodels.main;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

import ru.fenbenex.teplocomcloud.App;
import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.entity.Schedule;
import ru.fenbenex.teplocomcloud.mvvm.models.ScheduleModel;

public class ScheduleViewModel extends ViewModel implements ScheduleModel.ScheduleModelObserver {

    private ScheduleModel mModel;
    private final MutableLiveData<Integer> mDayOfWeek = new MutableLiveData<>();
    private final MutableLiveData<Float> mTempValue = new MutableLiveData<>();
    private final MutableLiveData<Integer> mPartOfDay = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mTempPickerVisible = new MutableLiveData<>();
    private final MutableLiveData<String> mMessage = new MutableLiveData<>();
    /**
     * Carries no value; posting null only tells observers that mIsModeOnAir may have changed.
     */
    private final MutableLiveData<Void> mControlMode = new MutableLiveData<>();
    private final MutableLiveData<Integer> mMorningStartTime = new MutableLiveData<>();
    private final MutableLiveData<Integer> mDayStartTime = new MutableLiveData<>();
    private final MutableLiveData<Integer> mEveningStartTime = new MutableLiveData<>();
    private final MutableLiveData<Integer> mNightStartTime = new MutableLiveData<>();
    private final MutableLiveData<List<Entry>> mChartEntries = new MutableLiveData<>();
    /**
     * The DaySchedule of the shown day, reposted each time setDayPartsTime refreshes the start
     * hours.
     */
    private final MutableLiveData<Schedule.DaySchedule> mCurrDayParts = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mLockUi = new MutableLiveData<>();

    /**
     * True selects air temperatures and false selects boiler temperatures for both the chart and
     * the picker; air is assumed until onGetControlMode arrives.
     */
    private boolean mIsModeOnAir = true;
    /**
     * Last loaded or saved state, compared against mVisibleSchedule by isNeedSave.
     */
    private Schedule mSchedule;
    /**
     * Clone that all edits go to; it stays null until a schedule loads, which is why every edit
     * handler checks it first.
     */
    private Schedule mVisibleSchedule;

    /**
     * Day index 0, no part of day selected (-1), placeholder start hours 6/12/18/22 and a locked
     * UI are shown until the model reports back.
     */
    public ScheduleViewModel() {
        mDayOfWeek.setValue(0);
        mTempValue.setValue(20.0F);
        mTempPickerVisible.setValue(false);
        mPartOfDay.setValue(-1);
        mMorningStartTime.setValue(6);
        mDayStartTime.setValue(12);
        mEveningStartTime.setValue(18);
        mNightStartTime.setValue(22);
        mLockUi.setValue(true);


        mModel = new ScheduleModel();
        // Registering as observer routes all model callbacks into this ViewModel.
        mModel.setObserver(this);
    }


    @Override
    protected void onCleared() {
        super.onCleared();

        mModel.destroy();
    }


    public void loadSchedule() {
        // Both requests only start loading; results come back through onGetControlMode and
        // onScheduleLoad.
        mModel.loadControlMode();
        mModel.loadSchedule();
    }

    // ============================= OnClick ===============================
    public void onNextDay() {
        // Days run from 0 to 6 and stepping stops at 6 without wrapping to 0.
        Integer currDay = mDayOfWeek.getValue();

        if (currDay != null && currDay < 6) {

            currDay++;
            // postValue is asynchronous, so the new index is passed directly to setDayPartsTime
            // and createChartEntry instead of being read back from mDayOfWeek.
            mDayOfWeek.postValue(currDay);

            if (mVisibleSchedule != null) {
                setDayPartsTime(currDay);
                mChartEntries.postValue(createChartEntry(mVisibleSchedule, currDay));
            }

            // A day change drops the part-of-day selection and hides the temperature picker.
            invalidateFocus();
        }
    }

    public void onPrevDay() {
        Integer currDay = mDayOfWeek.getValue();
        if (currDay != null && currDay > 0) {

            currDay--;
            mDayOfWeek.postValue(currDay);

            if (mVisibleSchedule != null) {
                setDayPartsTime(currDay);
                mChartEntries.postValue(createChartEntry(mVisibleSchedule, currDay));
            }

            invalidateFocus();
        }
    }

    /**
     * Когда пользователь поменял температуру в пикере ("текущей" части суток)
     */
    public void onTempChange(float value) {

        // setValue updates synchronously, so this must run on the main thread.
        mTempValue.setValue(value);

        if (mVisibleSchedule != null && mDayOfWeek.getValue() != null && mPartOfDay.getValue() != null) {
            int dayOfWeek = mDayOfWeek.getValue();
            Schedule.DaySchedule daySchedule = mVisibleSchedule.getDaySchedule(dayOfWeek);
            // Parts 0 to 3 are morning, day, evening and night; only the temperature of the
            // current mode is replaced, and the start time and the other mode's value are kept.
            // For example, in air mode with part 1 and value 22.5, setDayParam gets the old day
            // start, 22.5 and the old boiler value. With no part selected (-1) the default branch
            // returns, so only mTempValue changes and the chart is not rebuilt.
            switch (mPartOfDay.getValue()) {
                case 0:
                    daySchedule.setMorningParam(
                            daySchedule.mMorningStartTime,
                            mIsModeOnAir ? value : daySchedule.mMorningTempAir,
                            mIsModeOnAir ? daySchedule.mMorningTempBoiler : value);
                    break;
                case 1:
                    daySchedule.setDayParam(
                            daySchedule.mDayStartTime,
                            mIsModeOnAir ? value : daySchedule.mDayTempAir,
                            mIsModeOnAir ? daySchedule.mDayTempBoiler : value);
                    break;
                case 2:
                    daySchedule.setEveningParam(
                            daySchedule.mEveningStartTime,
                            mIsModeOnAir ? value : daySchedule.mEveningTempAir,
                            mIsModeOnAir ? daySchedule.mEveningTempBoiler : value);
                    break;
                case 3:
                    daySchedule.setNightParam(
                            daySchedule.mNightStartTime,
                            mIsModeOnAir ? value : daySchedule.mNightTempAir,
                            mIsModeOnAir ? daySchedule.mNightTempBoiler : value);
                    break;
                default:
                    return;
            }

            mChartEntries.postValue(createChartEntry(mVisibleSchedule, dayOfWeek));
        }
    }


    public void onPartOfDayChange(int partOfDay) {
        // Indexes outside 0 to 3 are ignored; a valid choice also opens the picker.
        if (partOfDay >= 0 && partOfDay <= 3) {
            mPartOfDay.postValue(partOfDay);
            mTempPickerVisible.postValue(true);
        }
    }

    public void onSave() {
        // Sends only when the edits differ from the saved copy; the lock is lifted by onUnlockUi
        // or onError, as onScheduleSaved posts no unlock.
        if (isNeedSave()) {
            mModel.saveSchedule(mVisibleSchedule);
            mLockUi.postValue(true);
        }
        else mMessage.postValue(App.getContext().getString(R.string.schedule_saving_does_not_require));
    }

    /// для отмены текущих настроек расписания
    public void resetSchedule() {
        // Discards edits by recloning the saved copy, so a schedule must have loaded first; no
        // chart or start-hour LiveData is reposted here.
        mVisibleSchedule = (Schedule) mSchedule.clone();
    }

    // ===================== УПРАВЛЕНИЕ ВЕРСТКОЙ =======================
    /**
     * Вызывается при переходе на другой день, скрывает пикер выбора температуры и
     * сбрасывает выбранную часть суток
     */
    private void invalidateFocus() {
        mPartOfDay.postValue(-1);
        mTempPickerVisible.postValue(false);
    }

    private void setDayPartsTime(int day) {
        // Pushes the four start hours of the given day to their LiveData and the whole day
        // schedule to mCurrDayParts.
        Schedule.DaySchedule daySchedule = mVisibleSchedule.getDaySchedule(day);
        mMorningStartTime.postValue(daySchedule.mMorningStartTime);
        mDayStartTime.postValue(daySchedule.mDayStartTime);
        mEveningStartTime.postValue(daySchedule.mEveningStartTime);
        mNightStartTime.postValue(daySchedule.mNightStartTime);

        mCurrDayParts.postValue(daySchedule);
    }

    /**
     * Moves the morning start hour while keeping both morning temperatures, then shows the morning
     * temperature of the current mode in the picker and rebuilds the chart.
     */
    public void setMorningStartTime(Integer value) {
        mMorningStartTime.postValue(value);

        if (mVisibleSchedule != null && mDayOfWeek.getValue() != null) {
            int dayOfWeek = mDayOfWeek.getValue();
            Schedule.DaySchedule daySchedule = mVisibleSchedule.getDaySchedule(dayOfWeek);
            daySchedule.setMorningParam(
                    value,
                    daySchedule.mMorningTempAir,
                    daySchedule.mMorningTempBoiler);
            mTempValue.postValue(
                    mIsModeOnAir
                            ? daySchedule.mMorningTempAir
                            : daySchedule.mMorningTempBoiler);

            mChartEntries.postValue(createChartEntry(mVisibleSchedule, dayOfWeek));
        }
    }

    /**
     * Same steps as setMorningStartTime, applied to the day part.
     */
    public void setDayStartTime(Integer value) {
        mDayStartTime.postValue(value);

        if (mVisibleSchedule != null && mDayOfWeek.getValue() != null) {
            int dayOfWeek = mDayOfWeek.getValue();
            Schedule.DaySchedule daySchedule = mVisibleSchedule.getDaySchedule(dayOfWeek);
            daySchedule.setDayParam(
                    value,
                    daySchedule.mDayTempAir,
                    daySchedule.mDayTempBoiler);
            mTempValue.postValue(
                    mIsModeOnAir
                            ? daySchedule.mDayTempAir
                            : daySchedule.mDayTempBoiler);

            mChartEntries.postValue(createChartEntry(mVisibleSchedule, dayOfWeek));
        }
    }

    /**
     * Same steps as setMorningStartTime, applied to the evening part.
     */
    public void setEveningStartTime(Integer value) {
        mEveningStartTime.postValue(value);

        if (mVisibleSchedule != null && mDayOfWeek.getValue() != null) {
            int dayOfWeek = mDayOfWeek.getValue();
            Schedule.DaySchedule daySchedule = mVisibleSchedule.getDaySchedule(dayOfWeek);
            daySchedule.setEveningParam(
                    value,
                    daySchedule.mEveningTempAir,
                    daySchedule.mEveningTempBoiler);
            mTempValue.postValue(
                    mIsModeOnAir
                            ? daySchedule.mEveningTempAir
                            : daySchedule.mEveningTempBoiler);

            mChartEntries.postValue(createChartEntry(mVisibleSchedule, dayOfWeek));
        }
    }

    /**
     * Same steps as setMorningStartTime, applied to the night part; the new night start also sets
     * where the next day's chart begins.
     */
    public void setNightStartTime(Integer value) {
        mNightStartTime.postValue(value);

        if (mVisibleSchedule != null && mDayOfWeek.getValue() != null) {
            int dayOfWeek = mDayOfWeek.getValue();
            Schedule.DaySchedule daySchedule = mVisibleSchedule.getDaySchedule(dayOfWeek);
            daySchedule.setNightParam(
                    value,
                    daySchedule.mNightTempAir,
                    daySchedule.mNightTempBoiler);
            mTempValue.postValue(
                    mIsModeOnAir
                            ? daySchedule.mNightTempAir
                            : daySchedule.mNightTempBoiler);

            mChartEntries.postValue(createChartEntry(mVisibleSchedule, dayOfWeek));
        }
    }
    // ============================ END ================================

    // =================== Создание данных для графика =====================
    /**
     * Создает Entry для MPAndroidChart
     * @param schedule расписание которое преобразуем в Entry
     * @param dayOfWeek день для которого создаем Entry
     * @return Entry соответствующее расписанию, начиная с 0 и заканчивая 23
     */
    private List<Entry> createChartEntry(Schedule schedule, int dayOfWeek) {
        // Hours before the morning start take the previous day's night temperature, because night
        // runs past midnight. With starts 6/12/18/22, hours 0–5 get the previous night, 6–11
        // morning, 12–17 day, 18–21 evening and 22–23 night, which is 24 entries. A part whose
        // start is not below the next start adds no hours.
        List<Entry> chartEntries = new ArrayList<>();
        Schedule.DaySchedule currDay = schedule.getDaySchedule(dayOfWeek);
        // Day 0 takes its overnight value from day 6, so the week wraps around.
        Schedule.DaySchedule prevDay = dayOfWeek == 0
                ? schedule.getDaySchedule(6)
                : schedule.getDaySchedule(dayOfWeek - 1);

        /// от 0:00 до начала утра
        for (int i = 0; i < (currDay.mMorningStartTime); i++) {
            chartEntries.add(new Entry(i, mIsModeOnAir ? prevDay.mNightTempAir : prevDay.mNightTempBoiler));
        }

        /// от начала утра до начала дня
        for (int i = currDay.mMorningStartTime; i < currDay.mDayStartTime; i++) {
            chartEntries.add(new Entry(i, mIsModeOnAir ? currDay.mMorningTempAir : currDay.mMorningTempBoiler));
        }

        /// от начала дня до начала вечера
        for (int i = currDay.mDayStartTime; i < currDay.mEveningStartTime; i++) {
            chartEntries.add(new Entry(i, mIsModeOnAir ? currDay.mDayTempAir : currDay.mDayTempBoiler));
        }

        /// от начала вечера до начала ночи
        for (int i = currDay.mEveningStartTime; i < currDay.mNightStartTime; i++) {
            chartEntries.add(new Entry(i, mIsModeOnAir ? currDay.mEveningTempAir : currDay.mEveningTempBoiler));
        }

        /// от начала ночи до 23:00
        for (int i = currDay.mNightStartTime; i < 24; i++) {
            chartEntries.add(new Entry(i, mIsModeOnAir ? currDay.mNightTempAir : currDay.mNightTempBoiler));
        }

        return chartEntries;
    }
    // ============================= END ===============================


    // ============================ ДЛЯ КОПИРОВАНИЯ ================================
    public void copySchedule(int currDay, List<Integer> checkedDays) {
        // Applies the current day's schedule to each checked day except the current day itself;
        // the chart is not rebuilt here.
        if (mVisibleSchedule == null) return;

        Schedule.DaySchedule daySchedule = mVisibleSchedule.getDaySchedule(currDay);

        for (int i : checkedDays) {
            if (i != currDay) {
                mVisibleSchedule.setSchedule(daySchedule, i);
            }
        }
    }
    // ============================= END ===============================


    public MutableLiveData<Integer> getDayOfWeekLiveData() {
        return mDayOfWeek;
    }

    public MutableLiveData<Float> getTempValueLiveData() {
        return mTempValue;
    }

    public MutableLiveData<Integer> getMorningStartTimeLiveData() {
        return mMorningStartTime;

    }

    public MutableLiveData<Integer> getDayStartTimeLiveData() {
        return mDayStartTime;
    }
    public MutableLiveData<Integer> getEveningStartTimeLiveData() {
        return mEveningStartTime;

    }

    public MutableLiveData<Integer> getNightStartTimeLiveData() {
        return mNightStartTime;
    }
    public MutableLiveData<List<Entry>> getChartEntriesLiveData() {
        return mChartEntries;
    }
    public MutableLiveData<Boolean> getTempPickerVisibleLiveData() { return mTempPickerVisible; }

    public MutableLiveData<Integer> getPartOfDayLiveData() { return mPartOfDay; }

    public MutableLiveData<Schedule.DaySchedule> getCurrDayPartsLiveData() {
        return mCurrDayParts;
    }

    public MutableLiveData<String> getMessageLiveData() { return mMessage; }

    public MutableLiveData<Boolean> getLockUiLiveData() { return mLockUi; }

    public MutableLiveData<Void> getControlModeLiveData() {
        return mControlMode;
    }

    public boolean isModeOnAir() {
        return mIsModeOnAir;
    }

    // ==================== CALLBACK ==========================
    @Override
    public void onGetControlMode(int controlMode) {
        // Only code 100 selects air mode, and every other code selects boiler mode; the chart is
        // not redrawn here.
        mIsModeOnAir = controlMode == 100;
        mControlMode.postValue(null);
    }

    @Override
    public void onScheduleLoad(Schedule schedule) {

        int dayOfWeek = 0;

        if (schedule != null) {
            mSchedule = schedule;
            // The loaded schedule becomes the saved copy, and edits go to its clone.
            mVisibleSchedule = (Schedule) schedule.clone();

            // Empties the list now held in the LiveData in place before the new list is posted.
            if (mChartEntries.getValue() != null)
                mChartEntries.getValue().clear();

            dayOfWeek = mDayOfWeek.getValue() != null ? mDayOfWeek.getValue() : 0;
            mChartEntries.postValue(createChartEntry(schedule, dayOfWeek));
            setDayPartsTime(dayOfWeek);
        }
        else {
            // A null schedule gives an empty chart, leaves the saved and visible schedules as they
            // were, and still unlocks the UI.
            mChartEntries.postValue(new ArrayList<>());
        }

        mLockUi.postValue(false);
    }

    @Override
    public void onScheduleSaved() {

        // Recloning the edits as the new saved copy makes isNeedSave return false until the next
        // edit.
        mSchedule = (Schedule) mVisibleSchedule.clone();
        mMessage.postValue(App.getContext().getString(R.string.schedule_saved));

        int dayOfWeek = mDayOfWeek.getValue() != null ? mDayOfWeek.getValue() : 0;

        mChartEntries.postValue(createChartEntry(mVisibleSchedule, dayOfWeek));
    }

    @Override
    public void onUnlockUi() {
        mLockUi.postValue(false);
    }

    @Override
    public void onError(int messageResId) {
        mLockUi.postValue(false);
        // Errors unlock the UI and show the message from the given string resource.
        mMessage.postValue(App.getContext().getString(messageResId));
    }

    public boolean isNeedSave() {
        // Returns false before any load; the comparison relies on Schedule.equals.
        return mSchedule != null && !mSchedule.equals(mVisibleSchedule);
    }

    // ============================= END ===============================
}
