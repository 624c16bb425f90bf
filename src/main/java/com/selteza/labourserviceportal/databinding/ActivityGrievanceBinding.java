/*
 * Wraps the grievance screen's layout, a LinearLayout root, and holds typed, non-null references
 * to its sixteen child views, among them buttons, text fields, spinners, a ViewFlipper, a
 * ScrollView and a nested footer. Both inflate overloads build the view tree from
 * R.layout.activity_grievance and pass it to bind. bind looks up every child by ID and fails on
 * the first one missing, so a returned instance always has all fields set. Callers then place
 * getRoot() into their hierarchy and read or change the child views through the public fields.
 */
package com.selteza.labourserviceportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selteza.labourserviceportal.R;

public final class ActivityGrievanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCapturePhoto;

  @NonNull
  public final Button btnNextGrievance;

  @NonNull
  public final Button btnSavePhoto;

  @NonNull
  public final Button btnSaveWPGrievance;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etApplicantName;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etPersonAddress;

  @NonNull
  public final ViewFlipper flipper;

  /**
   * Held as a FooterBinding rather than a plain View, so callers reach the included footer's own
   * children through that binding's fields.
   */
  @NonNull
  public final FooterBinding footer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout llPhoto;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Spinner spinBondageType;

  @NonNull
  public final Spinner spinDistricts;

  @NonNull
  public final TextView tvDetails;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup has returned a view.
   */
  private ActivityGrievanceBinding(@NonNull LinearLayout rootView, @NonNull Button btnCapturePhoto,
      @NonNull Button btnNextGrievance, @NonNull Button btnSavePhoto,
      @NonNull Button btnSaveWPGrievance, @NonNull EditText etAddress,
      @NonNull EditText etApplicantName, @NonNull EditText etMobile,
      @NonNull EditText etPersonAddress, @NonNull ViewFlipper flipper, @NonNull FooterBinding footer,
      @NonNull ImageView imageView, @NonNull LinearLayout llPhoto, @NonNull ScrollView scrollView,
      @NonNull Spinner spinBondageType, @NonNull Spinner spinDistricts, @NonNull TextView tvDetails) {
    this.rootView = rootView;
    this.btnCapturePhoto = btnCapturePhoto;
    this.btnNextGrievance = btnNextGrievance;
    this.btnSavePhoto = btnSavePhoto;
    this.btnSaveWPGrievance = btnSaveWPGrievance;
    this.etAddress = etAddress;
    this.etApplicantName = etApplicantName;
    this.etMobile = etMobile;
    this.etPersonAddress = etPersonAddress;
    this.flipper = flipper;
    this.footer = footer;
    this.imageView = imageView;
    this.llPhoto = llPhoto;
    this.scrollView = scrollView;
    this.spinBondageType = spinBondageType;
    this.spinDistricts = spinDistricts;
    this.tvDetails = tvDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrievanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must add
    // getRoot() to a window or view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrievanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach, even when attachToParent is true, so it returns the
    // layout's own root rather than the parent. Passing parent still lets the root take layout
    // params from it. When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_grievance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrievanceBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break the code below the block knows
    // which view was missing.
    int id;
    // Any break skips the return and falls through to the throw. Reaching the return means all
    // sixteen lookups found a view. For example, if etMobile is absent, the four buttons and two
    // fields before it are found, id is left as R.id.etMobile, and the exception names that
    // resource.
    missingId: {
      id = R.id.btnCapturePhoto;
      Button btnCapturePhoto = rootView.findViewById(id);
      if (btnCapturePhoto == null) {
        break missingId;
      }

      id = R.id.btnNextGrievance;
      Button btnNextGrievance = rootView.findViewById(id);
      if (btnNextGrievance == null) {
        break missingId;
      }

      id = R.id.btnSavePhoto;
      Button btnSavePhoto = rootView.findViewById(id);
      if (btnSavePhoto == null) {
        break missingId;
      }

      id = R.id.btnSaveWPGrievance;
      Button btnSaveWPGrievance = rootView.findViewById(id);
      if (btnSaveWPGrievance == null) {
        break missingId;
      }

      id = R.id.etAddress;
      EditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etApplicantName;
      EditText etApplicantName = rootView.findViewById(id);
      if (etApplicantName == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.etPersonAddress;
      EditText etPersonAddress = rootView.findViewById(id);
      if (etPersonAddress == null) {
        break missingId;
      }

      id = R.id.flipper;
      ViewFlipper flipper = rootView.findViewById(id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }
      // FooterBinding.bind does its own checks on the footer's children, so it can throw even
      // though the footer view itself was found.
      FooterBinding footerBinding = FooterBinding.bind(footer);

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.llPhoto;
      LinearLayout llPhoto = rootView.findViewById(id);
      if (llPhoto == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinBondageType;
      Spinner spinBondageType = rootView.findViewById(id);
      if (spinBondageType == null) {
        break missingId;
      }

      id = R.id.spinDistricts;
      Spinner spinDistricts = rootView.findViewById(id);
      if (spinDistricts == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = rootView.findViewById(id);
      if (tvDetails == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout, and any other root type throws
      // ClassCastException here.
      return new ActivityGrievanceBinding((LinearLayout) rootView, btnCapturePhoto,
          btnNextGrievance, btnSavePhoto, btnSaveWPGrievance, etAddress, etApplicantName, etMobile,
          etPersonAddress, flipper, footerBinding, imageView, llPhoto, scrollView, spinBondageType,
          spinDistricts, tvDetails);
    }
    // getResourceName turns the numeric ID into its "package:id/name" form, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
