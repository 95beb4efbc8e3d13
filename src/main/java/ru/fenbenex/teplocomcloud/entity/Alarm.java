/*
 * Mutable holder for one alarm notice: the key, message and icon id come from the constructor,
 * while the "more" flag, its description and the short name start as false or null until their
 * setters are called.
 */
package ru.fenbenex.teplocomcloud.entity;

public class Alarm {

    //заголовок
    private String mKey;
    //сообщение
    private String mMessage;
    //есть текст в "ещё"
    private boolean mHasMore;
    //описание того, что "ещё"
    private String mMoreDescription;
    //логическое имя
    private String mShortName;
    //идентфикатор иконки
    private int mIconId;

    /**
     * The key is what AlarmMessageManager compares to tell alarms apart, and an alarm with a null
     * key is never queued there.
     */
    public Alarm(String key, String message, int iconId) {
        mKey = key;
        mMessage = message;
        mIconId = iconId;
    }

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public int getIconId() {
        return mIconId;
    }

    public void setIconId(int iconId) {
        mIconId = iconId;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    public String getMoreDescription() {
        return mMoreDescription;
    }

    public void setMoreDescription(String moreDescription) {
        mMoreDescription = moreDescription;
    }

    public String getShortName() {
        return mShortName;
    }

    public void setShortName(String shortName) {
        mShortName = shortName;
    }
}
