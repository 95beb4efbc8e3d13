/*
 * Shows one sensor's temperature history and boiler run time as charts for today, yesterday and
 * the day before, in the device's local time. The three-day window is fixed when the view model is
 * built. loadData asks the sensor repository for the sensor list, finds the sensor by slot, and
 * asks TempHistoryModel for one day of readings, which come back through onGetTempHistory.
 * buildChart cuts the readings into five-minute buckets and adds line segments to one cached chart
 * per day, so paging back requests an older day only on its first visit or after a failed request.
 * Results reach the screen only through the LiveData fields.
 */
package ru.fenbenex.teplocomcloud.mvvm.viewmodels.main;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import ru.fenbenex.teplocomcloud.App;
import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.entity.TempHistory;
import ru.fenbenex.teplocomcloud.entity.TempHistoryChart;
import ru.fenbenex.teplocomcloud.entity.TemperatureSensor;
import ru.fenbenex.teplocomcloud.mvvm.models.TempHistoryModel;
import ru.fenbenex.teplocomcloud.repositories.TempSensorRepository;

public class TempHistoryViewModel extends ViewModel implements TempHistoryModel.TempHistoryObserver {

    private final MutableLiveData<TempHistoryChart> mChartLine=new MutableLiveData<>();
    private final MutableLiveData<String> mMessage=new MutableLiveData<>();
    private final MutableLiveData<Boolean> mChartVisible=new MutableLiveData<>();
    private final MutableLiveData<String> mSensorName=new MutableLiveData<>();
    private final MutableLiveData<Boolean> mCanChangeSensor=new MutableLiveData<>();
    private final MutableLiveData<Integer> mDayPage=new MutableLiveData<>();
    private final MutableLiveData<Boolean> mPickerVisible=new MutableLiveData<>();
    private TempHistoryModel mModel;
    private List<TemperatureSensor> mTemperatureSensors;
    /**
     * Position of the current sensor in mTemperatureSensors; loadNext and loadPrev step it with
     * wrap-around.
     */
    private int mSensorIndex;
    /**
     * Set when a load starts and cleared by buildChart or a failed or empty lookup; only loadNext
     * and loadPrev check it.
     */
    private boolean mIsLoadingNow;
    private int mStartTime;//Начальное время
    private int mEndTime;//Конечное время
    private int mCurrentDayIndex;//Номер текущей страницы: 2 - сегодня, 1 - вчера, 0 - позавчера
    private TempHistoryChart mTodayTh;//Данные температуры за сегодняшний день
    private TempHistoryChart mYesterdayTh;//Данные температуры за вчерашний день
    private TempHistoryChart mBeforeYesterdayTh;//Данные температуры за позавчерашний день
    /**
     * These flags are set when a day's request is sent, not when its data arrives, so paging back
     * and forth quickly does not send the same request twice.
     */
    private boolean mIsYesterdayLoaded;
    private boolean mIsBeforeYesterdayLoaded;
    private TempSensorRepository mTempSensorRepository;

    public TempHistoryViewModel(){
        mDayPage.setValue(2);
        mTemperatureSensors=new ArrayList<>();
        mTempSensorRepository=TempSensorRepository.getInstance();
        // getOffset is taken at the current instant, so daylight saving in force now is included
        // and the day boundaries stay fixed for the life of the view model.
        TimeZone tz= TimeZone.getDefault();
        //Рассчитываем начальное и конечное время сегодняшнего дня учитывая настройки часового пояса
        int now= (int)(Calendar.getInstance().getTimeInMillis()/1000)+tz.getOffset(System.currentTimeMillis())/1000;
        // Truncating to a multiple of 86400 gives the start of the local day. Example: UTC 1000000
        // with a +3 h offset is 1010800, which truncates to 950400. That makes mStartTime 777600
        // and mEndTime 1036800, a three-day window.
        now=now-now%86400;
        mStartTime=now-86400*2;
        mEndTime=now+86400;
        mCurrentDayIndex=2;
        mDayPage.postValue(2);
        mModel=new TempHistoryModel();
        mModel.setObserver(this);
    }

    @Override
    protected void onCleared() {
        mModel.destroy();
    }

    /**
     * Loads only today, the last 86400 seconds of the window; the older days load on demand in
     * prevDay.
     */
    public void loadData(int slotNum){
        loadData(slotNum,mEndTime-86400,mEndTime);
    }

    /**
     * Every load fetches the sensor list again before requesting history, so the list and
     * mSensorIndex match the latest repository answer.
     */
    private void loadData(int slotNum,int startTime,int endTime) {
        mIsLoadingNow=true;
        mPickerVisible.postValue(false);
        mTempSensorRepository.getSensors(false).observe((isSuccess, temperatureSensors) -> {
            if(isSuccess&&temperatureSensors!=null){
                mTemperatureSensors.clear();
                mTemperatureSensors.addAll(temperatureSensors);
                TemperatureSensor sensor=null;
                // Counts up to the matching sensor; if no sensor has this slot, the index ends
                // equal to the list size.
                mSensorIndex=0;
                for(TemperatureSensor candidate:mTemperatureSensors){
                    if(candidate.getSlotNum()==slotNum) {
                        sensor = candidate;
                        break;
                    }
                    mSensorIndex++;
                }
                if(sensor!=null) {
                    mSensorName.postValue(sensor.getDescription());
                    mMessage.postValue(App.getContext().getString(R.string.loading));
                    mChartVisible.postValue(false);
                    // The readings return through onGetTempHistory, and buildChart then clears
                    // mIsLoadingNow.
                    mModel.loadTempHistory(slotNum,startTime,endTime);
                }else{
                    mMessage.postValue(App.getContext().getString(R.string.schedule_no_data));
                    mChartVisible.postValue(false);
                    mCanChangeSensor.postValue(mTemperatureSensors.size()>0);
                    mIsLoadingNow=false;
                }
            }else{
                mMessage.postValue(App.getContext().getString(R.string.response_error));
                mCanChangeSensor.postValue(mTemperatureSensors.size()>0);
                // Clears the flag of the day whose request failed, so the next prevDay onto that
                // day asks again. Example: a start time of mStartTime is the day before yesterday;
                // mStartTime+86400 is yesterday.
                if(startTime==mStartTime)
                    mIsBeforeYesterdayLoaded=false;
                else if(startTime==mStartTime+86400)
                    mIsYesterdayLoaded=false;
                mIsLoadingNow=false;
            }
        });
        // Sensor switching is turned back on by buildChart, or above when no history is requested.
        mCanChangeSensor.postValue(false);
    }

    /**
     * Switches to the next sensor and drops every cached day, since the day charts belong to one
     * slot. The view returns to today.
     */
    public void loadNext(){
        if(mIsLoadingNow)
            return;
        mIsYesterdayLoaded=false;
        mIsBeforeYesterdayLoaded=false;
        mTodayTh=null;
        mYesterdayTh=null;
        mBeforeYesterdayTh=null;
        mSensorIndex++;
        // Wraps to the first sensor. mTemperatureSensors must not be empty, or the get below
        // throws.
        if(mSensorIndex>mTemperatureSensors.size()-1)
            mSensorIndex=0;
        loadData(mTemperatureSensors.get(mSensorIndex).getSlotNum(),mEndTime-86400,mEndTime);
        mCanChangeSensor.postValue(false);
        mPickerVisible.postValue(false);
        mCurrentDayIndex=2;
        mDayPage.postValue(2);
    }

    /**
     * Mirror of loadNext, stepping to the previous sensor and wrapping to the last.
     */
    public void loadPrev(){
        if(mIsLoadingNow)
            return;
        mIsYesterdayLoaded=false;
        mIsBeforeYesterdayLoaded=false;
        mTodayTh=null;
        mYesterdayTh=null;
        mBeforeYesterdayTh=null;
        mSensorIndex--;
        if(mSensorIndex<0)
            mSensorIndex=mTemperatureSensors.size()-1;
        loadData(mTemperatureSensors.get(mSensorIndex).getSlotNum(),mEndTime-86400,mEndTime);
        mCanChangeSensor.postValue(false);
        mPickerVisible.postValue(false);
        mCurrentDayIndex=2;
        mDayPage.postValue(2);
    }

    /**
     * Moves one day back. A cached day is shown at once; otherwise its history is requested for
     * that day's 86400-second span.
     */
    public void prevDay(){
        if(mCurrentDayIndex>0){
            mCurrentDayIndex--;
            mDayPage.postValue(mCurrentDayIndex);
            if(mCurrentDayIndex==0) {
                if (mIsBeforeYesterdayLoaded)
                    showGraphic(mBeforeYesterdayTh);
                else {
                    mIsBeforeYesterdayLoaded = true;
                    loadData(mTemperatureSensors.get(mSensorIndex).getSlotNum(), mStartTime, mStartTime + 86400);
                }
            }else if(mCurrentDayIndex==1) {
                if (mIsYesterdayLoaded)
                    showGraphic(mYesterdayTh);
                else {
                    mIsYesterdayLoaded = true;
                    loadData(mTemperatureSensors.get(mSensorIndex).getSlotNum(), mStartTime + 86400, mEndTime - 86400);
                }
            }
        }
    }

    /**
     * Only redisplays cached charts and never loads, because today is loaded first and yesterday
     * is loaded on the way back to the oldest day.
     */
    public void nextDay(){
        if(mCurrentDayIndex<2) {
            mCurrentDayIndex++;
            mDayPage.postValue(mCurrentDayIndex);
            showGraphic(mCurrentDayIndex==2?mTodayTh:mYesterdayTh);
        }
    }

    @Override
    public void onGetTempHistory(TempHistory tempHistory) {
        buildChart(tempHistory);
    }

    /**
     * Charts only the buckets where the history has readings, though it walks the whole window. A
     * day chart is created anew only when it is missing or belongs to another slot, so each day's
     * load for the same sensor adds into the charts built so far.
     */
    private void  buildChart(TempHistory tempHistory){
        List<Entry> entries=new ArrayList<>();
        int index=0;
        if(mTodayTh==null||mTodayTh.getSlotNum()!=tempHistory.getSlotnum())
            mTodayTh=new TempHistoryChart(tempHistory.getSlotnum());
        if(mYesterdayTh==null||mYesterdayTh.getSlotNum()!=tempHistory.getSlotnum())
            mYesterdayTh=new TempHistoryChart(tempHistory.getSlotnum());
        if(mBeforeYesterdayTh==null||mBeforeYesterdayTh.getSlotNum()!=tempHistory.getSlotnum())
            mBeforeYesterdayTh=new TempHistoryChart(tempHistory.getSlotnum());
        //Заполняем данные в каждую 5 минуту с начала периода
        float temp=0;
        // The loop includes mEndTime, so it visits (1036800-777600)/300+1 = 865 buckets for the
        // window in the constructor example.
        for(long timeStamp=mStartTime;timeStamp<=mEndTime;timeStamp+=300){
            boolean isTimeStampFound=false;
            // Uses the first reading inside the bucket and skips any others there. The scan
            // resumes from index and stops at the first reading past the bucket, which assumes
            // readings come in ascending time.
            for(int i=index;i<tempHistory.getTempList().size();i++){
                TempHistory.TempDot dot=tempHistory.getTempList().get(i);
                if(dot.getTimeStamp()>=timeStamp&&dot.getTimeStamp()<timeStamp+300){
                    isTimeStampFound=true;
                    temp=dot.getTemperature();
                    entries.add(new Entry((float)timeStamp, temp));
                    int boilerTime=dot.getBoilerTime();//Время работы котла в этой 5 минутке
                    // Added to the day chart of the bucket, with a band over the time it ran
                    TempHistoryChart dayTh=timeStamp<mStartTime+86400?mBeforeYesterdayTh:timeStamp<mEndTime-86400?mYesterdayTh:mTodayTh;
                    dayTh.setBoilerTime(dayTh.getBoilerTime()+boilerTime);
                    if(boilerTime>0){
                        List<Entry> boilerEntries=new ArrayList<>();
                        boilerEntries.add(new Entry((float)timeStamp,0));
                        // Draws a band at y 0 from the bucket start for as long as the boiler ran.
                        // Example: a run time of 120 in the bucket at 1000200 gives a band from
                        // 1000200 to 1000320.
                        boilerEntries.add(new Entry((float)timeStamp+boilerTime,0));
                        dayTh.addBoilerEntries(boilerEntries);
                    }
                    index++;
                    break;
                }else if(dot.getTimeStamp()>timeStamp+300)
                    break;
            }
            // An empty bucket after a run of points ends that segment in the chart of the day the
            // bucket lies in, so a gap in the data shows as a break in the line rather than a
            // straight join.
            if(!isTimeStampFound&&entries.size()>0){//Если в 5 минутке нулевая точка и уже есть точки в массиве entries
                if(timeStamp<=mStartTime+86400-300) {//Если график находится за позавчера
                    //Разрываем график
                    mBeforeYesterdayTh.addEntries(entries);
                    entries=new ArrayList<>();
                }
                else if(timeStamp>=mStartTime+86400 && timeStamp<=mEndTime-86400-300) {//Если график находится за вчера
                    //Разрываем график
                    mYesterdayTh.addEntries(entries);
                    entries=new ArrayList<>();
                }
                else{//Иначе график находится за сегодня
                    mTodayTh.addEntries(entries);
                    entries=new ArrayList<>();
                }
            }
            // With mStartTime 777600, bucket 863700 is the last one before midnight at 864000. The
            // run is closed with a point at 864000 and the next run starts from the same point and
            // value, so the line stays joined across the two charts.
            if((timeStamp==mStartTime+86400-300)){//Если это последняя 5 минутка позавчера
                if(entries.size()>0){
                    entries.add(new Entry((float)(mStartTime+86400), temp));
                    mBeforeYesterdayTh.addEntries(entries);
                    entries=new ArrayList<>();
                    //Начинаем заполнять значениями вчерашний день
                    entries.add(new Entry((float)(mStartTime+86400), temp));
                }
            }else if(timeStamp==mEndTime-86400-300){//Если это последняя 5 минутка вчера
                if(entries.size()>0){
                    entries.add(new Entry((float)(mEndTime-86400), temp));
                    mYesterdayTh.addEntries(entries);
                    entries=new ArrayList<>();
                    //Начинаем заполнять значениями сегодняшний день
                    entries.add(new Entry((float)(mEndTime-86400), temp));
                }
            }else if(timeStamp==mEndTime&&entries.size()>0){//Если это последняя 5 минутка сегодня
                entries.add(new Entry((float)mEndTime, temp));
                mTodayTh.addEntries(entries);
            }
        }
        //Определяем какое окно показывать на экран
        switch(mCurrentDayIndex){
            case 0:
                showGraphic(mBeforeYesterdayTh);
                break;
            case 1:
                showGraphic(mYesterdayTh);
                break;
            case 2:
                showGraphic(mTodayTh);
                break;
        }
        // Sensor switching is offered only when there is more than one sensor to switch to.
        mCanChangeSensor.postValue(mTemperatureSensors.size()>1);
        mPickerVisible.postValue(true);
        mIsLoadingNow=false;
    }

    /**
     * Posts the chart even when it is empty, so observers replace a stale chart; the message is
     * set only for the empty case. th must not be null.
     */
    private void showGraphic(TempHistoryChart th){
        if(th.getEntries().size()!=0){
            mChartVisible.postValue(true);
            mChartLine.postValue(th);
        }else{
            mMessage.postValue(App.getContext().getString(R.string.schedule_no_data));
            mChartVisible.postValue(false);
            mChartLine.postValue(th);
        }
    }

    public MutableLiveData<TempHistoryChart> getChartLineLiveData() {
        return mChartLine;
    }

    public MutableLiveData<String> getChartMessageLiveData() {
        return mMessage;
    }

    public MutableLiveData<Boolean> getChartVisibleLiveData() {
        return mChartVisible;
    }

    public MutableLiveData<String> getSensorNameLiveData() {
        return mSensorName;
    }

    public MutableLiveData<Boolean> getCanChangeSensorLiveData() {
        return mCanChangeSensor;
    }

    public MutableLiveData<Integer> getDayPageLiveData() {
        return mDayPage;
    }

    public MutableLiveData<Boolean> getPickerVisibleLiveData() {
        return mPickerVisible;
    }

}
