/*
 * Inflates or wraps the activity_track_grievance layout and exposes its views as typed fields: a
 * button, a grievance id field, a ViewFlipper, the included footer and a WebView. inflate builds
 * the tree and hands its root to bind. bind checks each id in a fixed order, wraps the footer in a
 * FooterBinding, and either returns a binding with every field non-null or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.selteza.labourserviceportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selteza.labourserviceportal.R;

public final class ActivityTrackGrievanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetStatusGrievance;

  @NonNull
  public final EditText etGrievanceID;

  @NonNull
  public final ViewFlipper flipper;

  /**
   * Holds a FooterBinding rather than the footer's raw view, so the footer's contents are reached
   * through that binding.
   */
  @NonNull
  public final FooterBinding footer;

  @NonNull
  public final WebView wvGrievanceDetails;

  private ActivityTrackGrievanceBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGetStatusGrievance, @NonNull EditText etGrievanceID,
      @NonNull ViewFlipper flipper, @NonNull FooterBinding footer,
      @NonNull WebView wvGrievanceDetails) {
    this.rootView = rootView;
    this.btnGetStatusGrievance = btnGetStatusGrievance;
    this.etGrievanceID = etGrievanceID;
    this.flipper = flipper;
    this.footer = footer;
    this.wvGrievanceDetails = wvGrievanceDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackGrievanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackGrievanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_track_grievance, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackGrievanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order button, id field, flipper, footer, web view. For example, if the
    // flipper and the web view are both missing, id holds R.id.flipper at the break and only the
    // flipper is named.
    missingId: {
      id = R.id.btnGetStatusGrievance;
      Button btnGetStatusGrievance = rootView.findViewById(id);
      if (btnGetStatusGrievance == null) {
        break missingId;
      }

      id = R.id.etGrievanceID;
      EditText etGrievanceID = rootView.findViewById(id);
      if (etGrievanceID == null) {
        break missingId;
      }

      id = R.id.flipper;
      ViewFlipper flipper = rootView.findViewById(id);
      if (flipper == null) {
        break missingId;
      }

      // The footer is fetched as a plain View, and is wrapped only after its null check passes, so
      // FooterBinding.bind never receives null from here.
      id = R.id.footer;
      View footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }
      FooterBinding binding_footer = FooterBinding.bind(footer);

      // The web view is checked last, so it is reported only when every earlier view was found.
      id = R.id.wvGrievanceDetails;
      WebView wvGrievanceDetails = rootView.findViewById(id);
      if (wvGrievanceDetails == null) {
        break missingId;
      }

      // Every argument has passed its null check by this point. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ActivityTrackGrievanceBinding((LinearLayout) rootView, btnGetStatusGrievance,
          etGrievanceID, flipper, binding_footer, wvGrievanceDetails);
    }
    // getResourceName turns the stored int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
