/*
 * Immutable holder of a device's name, IP string and CPU number, all fixed by the constructor; the
 * constructor's cpuId argument is what getCpuNum returns.
 */
package ru.fenbenex.teplocomcloud.entity;

public class Device {
    private String mName;
    private String mIp;
    private String mCpuNum;

    public Device(String name, String ip, String cpuId) {
        this.mName = name;
        this.mIp = ip;
        this.mCpuNum = cpuId;
    }

    public String getName() {
        return mName;
    }

    public String getIp() {
        return mIp;
    }

    public String getCpuNum() {
        return mCpuNum;
    }

}
