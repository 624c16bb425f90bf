/*
 * Carries one circular as plain text fields with getters and setters and no logic of its own.
 * Every field is a String, including the date, upload time, id and hits. Nothing is parsed or
 * checked here, and any value, null included, is stored as given.
 */
package com.selteza.labourserviceportal.activity.helper;

public class Circulars {
    private String displayName;
    private String circularSubject;
    private String circularDate;
    private String uploadTime;
    private String id;
    private String circularSubjectDetail;
    /**
     * hits is held as text, so a caller that counts or sorts by it has to convert it first.
     */
    private String hits;
    private String subPortalId;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getCircularSubject() {
        return circularSubject;
    }

    public void setCircularSubject(String circularSubject) {
        this.circularSubject = circularSubject;
    }

    public String getCircularDate() {
        return circularDate;
    }

    public void setCircularDate(String circularDate) {
        this.circularDate = circularDate;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCircularSubjectDetail() {
        return circularSubjectDetail;
    }

    public void setCircularSubjectDetail(String circularSubjectDetail) {
        this.circularSubjectDetail = circularSubjectDetail;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getSubPortalId() {
        return subPortalId;
    }

    public void setSubPortalId(String subPortalId) {
        this.subPortalId = subPortalId;
    }
}
