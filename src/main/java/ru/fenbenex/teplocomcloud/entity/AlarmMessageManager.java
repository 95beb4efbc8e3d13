/*
 * Keeps one process-wide first-in, first-out queue of alarms with distinct keys. addAlarm ignores
 * null keys and keys already queued, removal works by key, and getAlarm returns the oldest alarm
 * without taking it off, or null when the queue is empty. Every access locks on the queue object
 * itself.
 */
package ru.fenbenex.teplocomcloud.entity;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class AlarmMessageManager {

    private static final Queue<Alarm> mAlarmQueue = new LinkedBlockingQueue<>();

    public static void addAlarm(Alarm alarm) {
        if (alarm.getKey() == null) {
            return;
        }
        synchronized (mAlarmQueue) {
            // Linear scan; on a duplicate key the alarm already queued stays and the new one is
            // dropped, even if its message differs.
            for (Alarm a : mAlarmQueue) {
                // a.getKey() is never null here, because addAlarm rejects null keys before
                // anything is added.
                if (a.getKey().equals(alarm.getKey())) {
                    return;
                }
            }
            mAlarmQueue.add(alarm);
        }
    }

    public static void removeAlarm(Alarm alarm) {
        removeAlarm(alarm.getKey());
    }

    public static void removeAlarm(String key) {
        if (key == null) {
            return;
        }
        Alarm value = null;
        synchronized (mAlarmQueue) {
            for (Alarm a : mAlarmQueue) {
                if (a.getKey().equals(key)) {
                    value = a;
                    break;
                }
            }
        }
        // The lookup and the removal take the lock separately; if another thread removes the alarm
        // in between, remove simply finds nothing.
        if (value != null) {
            synchronized (mAlarmQueue) {
                mAlarmQueue.remove(value);
            }
        }
    }

    public static void removeAll() {
        synchronized (mAlarmQueue) {
            mAlarmQueue.clear();
        }
    }

    public static Alarm getAlarm() {
        synchronized (mAlarmQueue) {
            return mAlarmQueue.peek();
        }
    }
}
