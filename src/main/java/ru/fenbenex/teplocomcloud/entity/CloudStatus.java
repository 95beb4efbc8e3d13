/*
 * Holds the cloud state as two independent flags, cloud on and connected, plus a status string.
 * Plain accessors read and write each one, and nothing ties the flags to each other or to the
 * text.
 */
package ru.fenbenex.teplocomcloud.entity;

public class CloudStatus {
    private boolean isCloudOn;
    private boolean isConnectedToCloud;
    private String mCloudStatus;

    /**
     * Leaves both flags false and the status null until the setters run.
     */
    public CloudStatus() {
    }

    public CloudStatus(boolean isCloudOn, boolean isConnectedToCloud, String cloudStatus) {
        this.isCloudOn = isCloudOn;
        this.isConnectedToCloud = isConnectedToCloud;
        mCloudStatus = cloudStatus;
    }

    public boolean isCloudOn() {
        return isCloudOn;
    }

    public void setCloudOn(boolean cloudOn) {
        isCloudOn = cloudOn;
    }

    public boolean isConnectedToCloud() {
        return isConnectedToCloud;
    }

    public void setConnectedToCloud(boolean connectedToCloud) {
        isConnectedToCloud = connectedToCloud;
    }

    public String getCloudStatus() {
        return mCloudStatus;
    }

    public void setCloudStatus(String cloudStatus) {
        mCloudStatus = cloudStatus;
    }
}
