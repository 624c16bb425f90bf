/*
 * Inflates or wraps the activity_maps layout and exposes its button and its radius text field as
 * typed fields. inflate builds the tree and hands the root to bind. bind checks btnGetPoints, then
 * etRadius, and throws naming the first id it cannot find; if both are found, the private
 * constructor stores the references.
 */
package com.selteza.labourserviceportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selteza.labourserviceportal.R;

public final class ActivityMapsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetPoints;

  @NonNull
  public final EditText etRadius;

  private ActivityMapsBinding(@NonNull LinearLayout rootView, @NonNull Button btnGetPoints,
      @NonNull EditText etRadius) {
    this.rootView = rootView;
    this.btnGetPoints = btnGetPoints;
    this.etRadius = etRadius;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. The
   * inflater is always told not to attach, so bind gets the layout's own root.
   */
  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If both views are missing, btnGetPoints is the one reported, because id holds its value at
    // the first break.
    missingId: {
      id = R.id.btnGetPoints;
      Button btnGetPoints = rootView.findViewById(id);
      if (btnGetPoints == null) {
        break missingId;
      }

      id = R.id.etRadius;
      EditText etRadius = rootView.findViewById(id);
      if (etRadius == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityMapsBinding((LinearLayout) rootView, btnGetPoints, etRadius);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
