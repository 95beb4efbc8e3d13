/*
 * Gson model of one entry in the getDeviceList response. All fields are boxed or object types, so
 * a value missing from the JSON stays null instead of turning into 0 or false. The fields are
 * mapped by their SerializedName keys, and callers read them through plain getters and setters.
 * toString gives a short label built from the serial number and alias.
 */
package ru.fenbenex.teplocomcloud.conn_retrofit.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WebDevice {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("serialNumber")
    @Expose
    private String serialNumber;
    @SerializedName("userDeviceRole")
    @Expose
    private UserDeviceRole userDeviceRole;
    @SerializedName("placementId")
    @Expose
    private Integer placementId;
    @SerializedName("model")
    @Expose
    private Model model;
    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives: a string becomes a
     * String, a number a Double, and JSON null stays null.
     */
    @SerializedName("alias")
    @Expose
    private Object alias;
    @SerializedName("orderNumber")
    @Expose
    private Integer orderNumber;
    @SerializedName("lastPacketTime")
    @Expose
    private String lastPacketTime;
    @SerializedName("isOnline")
    @Expose
    private Boolean isOnline;
    @SerializedName("isFavorite")
    @Expose
    private Boolean isFavorite;
    @SerializedName("isAlarm")
    @Expose
    private Boolean isAlarm;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public Object getAlias() {
        return alias;
    }

    public void setAlias(Object alias) {
        this.alias = alias;
    }

    /**
     * Returns the boxed value, so unboxing it directly fails with a NullPointerException when the
     * field was absent.
     */
    public Boolean getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(Boolean isOnline) {
        this.isOnline = isOnline;
    }

    public String getLastPacketTime() {
        return lastPacketTime;
    }

    public void setLastPacketTime(String lastPacketTime) {
        this.lastPacketTime = lastPacketTime;
    }

    public Model getModel() {
        return model;
    }

    public void setModel(Model model) {
        this.model = model;
    }

    public UserDeviceRole getUserDeviceRole() {
        return userDeviceRole;
    }

    public void setUserDeviceRole(UserDeviceRole userDeviceRole) {
        this.userDeviceRole = userDeviceRole;
    }

    public Integer getPlacementId() {
        return placementId;
    }

    public void setPlacementId(Integer placementId) {
        this.placementId = placementId;
    }

    public Integer getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(Integer orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Boolean getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public Boolean getIsAlarm() {
        return isAlarm;
    }

    public void setIsAlarm(Boolean isAlarm) {
        this.isAlarm = isAlarm;
    }

    /**
     * A device with serial "123" and a null alias prints as "#123 null", since string
     * concatenation writes null literally.
     */
    @Override
    public String toString() {
        return "#" + serialNumber + " " + alias;
    }
}
