/*
 * Plain bean for the signed-in driver. UserManager fills it from stored JSON, and a field stays
 * null when its key is missing. WorkStatus lists the driver's work states; nothing in this class
 * reads or sets one.
 */
package com.bralevex.library.baselibrary.entity;

/**
 * The signed-in driver.
 */
public class UserEntity {
    private String uid;
    private String account;
    private String carNo;
    private String rideTypeCode;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getRideTypeCode() {
        return rideTypeCode;
    }

    public void setRideTypeCode(String rideTypeCode) {
        this.rideTypeCode = rideTypeCode;
    }

    public enum WorkStatus {
        ONLINE,
        OFFLINE,
        ON_SERVICE,
        UNKNOWN_PASSIVE,
        UNKNOWN_INITIATIVE
    }
}
