package com.selteza.labourserviceportal.activity.fragment;

import androidx.fragment.app.Fragment;

/**
 * Superclass of the app's fragments.
 */
public class BaseFragment extends Fragment {
}
