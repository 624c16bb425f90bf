package com.selteza.labourserviceportal.activity.helper;

/**
 * A district row of the bundled database: its code and name.
 */
public class District {
    private int did;
    private String dName;

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public String getdName() {
        return dName;
    }

    public void setdName(String dName) {
        this.dName = dName;
    }
}
