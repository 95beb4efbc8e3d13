/*
 * Relays free temperature-slot results from a MasterModel to a single UI observer. The constructor
 * registers this view model as the model's free-slot observer, scanFreeSlots asks the model for
 * slot presence, and each onTempSlotFree callback is re-posted through a Handler; onCleared
 * destroys the model.
 */
package ru.fenbenex.teplocomcloud.mvvm.viewmodels.main;

import android.os.Handler;

import androidx.lifecycle.ViewModel;

import ru.fenbenex.teplocomcloud.mvvm.models.MasterModel;

public class MasterViewModel extends ViewModel implements MasterModel.FreeSlotModelObserver {

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this view model,
     * so scan results are delivered on that thread.
     */
    private Handler mHandler = new Handler();
    private FreeSlotObserver mFreeSlotObserver;

    private MasterModel mModel;

    public MasterViewModel() {
        mModel = new MasterModel();
        mModel.setFreeSlotObserver(this);
    }

    @Override
    protected void onCleared() {
        mModel.destroy();
    }

    public void scanFreeSlots() {
        mModel.getTempSlotsPresence();
    }

    public void observeFreeSlot(FreeSlotObserver freeSlotObserver) {
        mFreeSlotObserver = freeSlotObserver;
    }

    public void removeFreeSlotObserver() {
        mFreeSlotObserver = null;
    }

    @Override
    public void onTempSlotFree(int slotNumber) {
        if (mFreeSlotObserver != null) {
            mHandler.post(() -> {
                // Re-read when the runnable runs: if removeFreeSlotObserver was called after
                // posting, the result is dropped instead of reaching a detached observer.
                FreeSlotObserver observer = mFreeSlotObserver;
                if (observer != null) {
                    observer.onScanResult(slotNumber);
                }
            });
        }
    }

    public interface FreeSlotObserver {
        void onScanResult(int freeSlotNum);
    }
}
