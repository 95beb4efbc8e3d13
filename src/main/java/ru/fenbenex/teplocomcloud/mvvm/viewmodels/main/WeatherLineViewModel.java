/*
 * Edits a weather compensation coefficient and a room correction coefficient and draws the
 * compensation line for the chosen coefficient. Both values come in through WeatherLineModel
 * callbacks. Slider changes are held locally and sent to the model only on saveValue, and the
 * screen stays locked until the room value has loaded.
 */
package ru.fenbenex.teplocomcloud.mvvm.viewmodels.main;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

import ru.fenbenex.teplocomcloud.App;
import ru.fenbenex.teplocomcloud.R;
import ru.fenbenex.teplocomcloud.mvvm.models.WeatherLineModel;

public class WeatherLineViewModel extends ViewModel implements WeatherLineModel.WeatherLineObserver {

    private final MutableLiveData<Float> mOtcCoef=new MutableLiveData<>();
    private final MutableLiveData<Float> mCorrCoef=new MutableLiveData<>();
    private final MutableLiveData<List<Entry>> mChartLine=new MutableLiveData<>();
    private final MutableLiveData<String> mMessage=new MutableLiveData<>();
    private final MutableLiveData<Boolean> mIsLockUi=new MutableLiveData<>();
    /**
     * Holds the coefficient being edited; mOtcCoef changes only on load or save.
     */
    private float mOtcCoefValue;
    private Handler mHandler;
    private WeatherLineModel mModel;

    public WeatherLineViewModel() {
        mIsLockUi.postValue(true);
        // A Handler built with no arguments posts to the looper of the constructing thread.
        mHandler = new Handler();
        mModel = new WeatherLineModel();
        mModel.setObserver(this);
    }

    @Override
    protected void onCleared() {
        mModel.destroy();
    }

    public void loadOtcCoef(){
        mModel.loadOtcCoef();
    }

    public void loadRoomCoef(){
        mModel.loadRoomCoef();
    }

    /**
     * Saving needs the room value to have loaded, because both coefficients are sent together.
     */
    public void saveValue() {
        if (mCorrCoef.getValue() == null)
            return;
        mOtcCoef.postValue(mOtcCoefValue);
        mModel.setOtcCoef(mOtcCoefValue);
        mModel.setRoomCoef(mCorrCoef.getValue());
        mIsLockUi.postValue(true);
    }

    public void setOtcCoef(float coef){
        mOtcCoefValue=coef;
        buildChartLine();
    }

    public void setCorrCoef(float coef){
        mCorrCoef.postValue(coef);
    }

    private void buildChartLine() {
        if(mCorrCoef.getValue()==null)
            return;
        List<Entry> entries = new ArrayList<>();
        entries.add(new Entry(-20, calculateY(20)));
        // The x coordinates are the negated temperatures passed to calculateY. Example: with a
        // coefficient of 1.5 the points are (-20, 20) and (20, 80).
        entries.add(new Entry(20, calculateY(-20)));
        mChartLine.postValue(entries);
    }

    /**
     * Вычисляет значение y по уличной температуре и текущему коэффициенту
     */
    private float calculateY(float outdoorTemperature) {
        return 20+(20-outdoorTemperature)*mOtcCoefValue;
    }

    public MutableLiveData<Float> getOtcCoefLiveData() {
        return mOtcCoef;
    }

    public MutableLiveData<Float> getCorrCoefLiveData() {
        return mCorrCoef;
    }

    public MutableLiveData<List<Entry>> getChartLineLiveData() {
        return mChartLine;
    }

    public MutableLiveData<String> getMessageLiveData() {
        return mMessage;
    }

    public MutableLiveData<Boolean> isLockUiLiveData() {
        return mIsLockUi;
    }

    @Override
    public void onGetOtcCoef(float coef) {
        mOtcCoef.postValue(coef);
        mOtcCoefValue=coef;
    }

    @Override
    public void onSetOtcCoef() {

    }

    @Override
    public void onGetRoomComp(float coef) {
        // setValue on the handler's thread updates the value at once, so buildChartLine reads the
        // new room value instead of a pending one.
        mHandler.post(() -> {
            mCorrCoef.setValue(coef);
            buildChartLine();
        });
        mIsLockUi.postValue(false);
    }

    @Override
    public void onSetRoomComp() {
        mMessage.postValue(App.getContext().getString(R.string.weather_value_saved));
    }

    @Override
    public void onUnlockUi() {
        mIsLockUi.postValue(false);
    }

    @Override
    public void onError(int resId) {
        mMessage.postValue(App.getContext().getString(resId));
    }
}
