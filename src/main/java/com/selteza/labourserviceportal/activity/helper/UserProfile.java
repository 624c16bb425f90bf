/*
 * Stores the identity and office fields of one login reply together with an authenticated flag.
 * Each field is set on its own through plain setters with no checks.
 */
package com.selteza.labourserviceportal.activity.helper;

/**
 * The officer profile returned by the login service.
 */
public class UserProfile {
    private String userName;
    private String role;
    private String message;
    /**
     * Office and district ids are kept as text, unlike District's int did, so matching a profile
     * to a District needs a conversion.
     */
    private String officeId;
    private String districtId;
    /**
     * A primitive, so a profile whose flag was never set reads as not authenticated.
     */
    private boolean authenticated;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOfficeId() {
        return officeId;
    }

    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }
}
