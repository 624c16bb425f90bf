/*
 * Stores one form as four plain strings: display name, id, date and form name. Getters and setters
 * do no checks, so nulls and empty strings are kept as given.
 */
package com.selteza.labourserviceportal.activity.helper;

/**
 * One downloadable form, as listed by FormListAdapter.
 */
public class Form {
    private String displayName;
    private String id;
    /**
     * Kept as text; no date format is checked or parsed here.
     */
    private String formDate;
    private String formName;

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

    public String getFormDate() {
        return formDate;
    }

    public void setFormDate(String formDate) {
        this.formDate = formDate;
    }

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }
}
