/*
 * Stores one event as four plain strings (display name, id, upload time and event name). Each has
 * a getter and a setter with no checks, so any value, null included, is kept as given.
 */
package com.selteza.labourserviceportal.activity.helper;

/**
 * One event, as listed by EventListAdapter.
 */
public class Events {
    private String displayName;
    private String id;
    /**
     * Kept as text; no date format is checked or parsed here.
     */
    private String uploadTime;
    private String eventName;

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

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
