/*
 * Declares the continue check, the save check and the data-fill step that each page fragment
 * provides.
 */
package com.selteza.labourserviceportal.activity.fragment;

public interface IPageFragment {
    boolean isValidToContinue();

    boolean isAllowedToSave();
    void fillData();
}
