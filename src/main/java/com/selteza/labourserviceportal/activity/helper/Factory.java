/*
 * Carries the text fields of one factory application and its factory, plus a success flag. The
 * field names match keys of the track reply text in WebService (ApplicationNo, FactoryName,
 * Action). Each field has its own setter with no validation, so the caller that parses a reply
 * decides which fields get filled. Strings that are never set stay null.
 */
package com.selteza.labourserviceportal.activity.helper;

/**
 * A factory application's status as read from the factory service. isSuccess stays false until a
 * reply has been parsed.
 */
public class Factory {
    private String applicationNo;
    private String factoryName;
    private String factoryAddress;
    private String factoryDistrict;
    private String factoryOwnerName;
    private String hazardusType;
    private String licenceStatus;
    /**
     * Mirrors the Action key, which the track reply text lists last.
     */
    private String action;
    private String message;
    /**
     * A primitive, so a new object reads false rather than null and callers can test it without a
     * null check.
     */
    private boolean isSuccess;

    public String getApplicationNo() {
        return applicationNo;
    }

    public void setApplicationNo(String applicationNo) {
        this.applicationNo = applicationNo;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getFactoryAddress() {
        return factoryAddress;
    }

    public void setFactoryAddress(String factoryAddress) {
        this.factoryAddress = factoryAddress;
    }

    public String getFactoryDistrict() {
        return factoryDistrict;
    }

    public void setFactoryDistrict(String factoryDistrict) {
        this.factoryDistrict = factoryDistrict;
    }

    public String getFactoryOwnerName() {
        return factoryOwnerName;
    }

    public void setFactoryOwnerName(String factoryOwnerName) {
        this.factoryOwnerName = factoryOwnerName;
    }

    public String getHazardusType() {
        return hazardusType;
    }

    public void setHazardusType(String hazardusType) {
        this.hazardusType = hazardusType;
    }

    public String getLicenceStatus() {
        return licenceStatus;
    }

    public void setLicenceStatus(String licenceStatus) {
        this.licenceStatus = licenceStatus;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
