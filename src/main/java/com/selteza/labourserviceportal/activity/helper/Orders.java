/*
 * Carries one order as six String fields with plain getters and setters: the News fields without
 * updatedBy. Nothing is parsed or checked, so values such as orderIssueDate and hits stay exactly
 * as they were set.
 */
package com.selteza.labourserviceportal.activity.helper;

public class Orders {
    private String displayName;
    private String orderIssueDate;
    private String updateTime;
    private String id;
    private String orderSubjectHi;
    private String hits;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderIssueDate() {
        return orderIssueDate;
    }

    public void setOrderIssueDate(String orderIssueDate) {
        this.orderIssueDate = orderIssueDate;
    }

    public String getOrderSubjectHi() {
        return orderSubjectHi;
    }

    public void setOrderSubjectHi(String orderSubjectHi) {
        this.orderSubjectHi = orderSubjectHi;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }
}
