/*
 * Wraps the views of the application status layout so callers get typed, non-null fields instead
 * of repeated findViewById calls. Either inflate overload builds the layout and hands its root to
 * bind. bind looks up fourteen child views by id and creates the object only when all of them are
 * present, otherwise it throws. The binding keeps final references to those views and the
 * LinearLayout root, so it stays tied to the one view tree it was built from.
 */
package com.selteza.labourserviceportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selteza.labourserviceportal.R;

public final class ActivityApplicationStatusBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot(), which narrows the ViewBinding return
   * type to LinearLayout so it can be passed to setContentView or a parent without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are final and set once by the private constructor, so each keeps pointing at
   * the view found when bind ran.
   */
  @NonNull
  public final Button btnGetStatus;

  @NonNull
  public final Button btnStartInspection;

  @NonNull
  public final EditText etRegiNo;

  @NonNull
  public final LinearLayout llGo;

  @NonNull
  public final LinearLayout llMemberProfile;

  @NonNull
  public final TableLayout tlMemberProfile;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAppliedFor;

  @NonNull
  public final TextView tvBusinessType;

  @NonNull
  public final TextView tvCurrentStatus;

  @NonNull
  public final TextView tvDistrict;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOwnerName;

  @NonNull
  public final TextView tvTitle;

  private ActivityApplicationStatusBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGetStatus, @NonNull Button btnStartInspection, @NonNull EditText etRegiNo,
      @NonNull LinearLayout llGo, @NonNull LinearLayout llMemberProfile,
      @NonNull TableLayout tlMemberProfile, @NonNull TextView tvAddress,
      @NonNull TextView tvAppliedFor, @NonNull TextView tvBusinessType,
      @NonNull TextView tvCurrentStatus, @NonNull TextView tvDistrict, @NonNull TextView tvName,
      @NonNull TextView tvOwnerName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGetStatus = btnGetStatus;
    this.btnStartInspection = btnStartInspection;
    this.etRegiNo = etRegiNo;
    this.llGo = llGo;
    this.llMemberProfile = llMemberProfile;
    this.tlMemberProfile = tlMemberProfile;
    this.tvAddress = tvAddress;
    this.tvAppliedFor = tvAppliedFor;
    this.tvBusinessType = tvBusinessType;
    this.tvCurrentStatus = tvCurrentStatus;
    this.tvDistrict = tvDistrict;
    this.tvName = tvName;
    this.tvOwnerName = tvOwnerName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplicationStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplicationStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so inflate returns the
    // layout's own root rather than the parent; a non-null parent still supplies the layout
    // parameters for that root.
    View root = inflater.inflate(R.layout.activity_application_status, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true the parent must be
    // non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplicationStatusBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the constructor and landing on
    // the error path below with id still holding the missing view's id.
    missingId: {
      // Lookups run in this order and stop at the first miss, so if btnGetStatus and tvTitle were
      // both absent, only btnGetStatus would be reported.
      id = R.id.btnGetStatus;
      Button btnGetStatus = rootView.findViewById(id);
      if (btnGetStatus == null) {
        break missingId;
      }

      id = R.id.btnStartInspection;
      Button btnStartInspection = rootView.findViewById(id);
      if (btnStartInspection == null) {
        break missingId;
      }

      id = R.id.etRegiNo;
      EditText etRegiNo = rootView.findViewById(id);
      if (etRegiNo == null) {
        break missingId;
      }

      id = R.id.llGo;
      LinearLayout llGo = rootView.findViewById(id);
      if (llGo == null) {
        break missingId;
      }

      id = R.id.llMemberProfile;
      LinearLayout llMemberProfile = rootView.findViewById(id);
      if (llMemberProfile == null) {
        break missingId;
      }

      id = R.id.tlMemberProfile;
      TableLayout tlMemberProfile = rootView.findViewById(id);
      if (tlMemberProfile == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAppliedFor;
      TextView tvAppliedFor = rootView.findViewById(id);
      if (tvAppliedFor == null) {
        break missingId;
      }

      id = R.id.tvBusinessType;
      TextView tvBusinessType = rootView.findViewById(id);
      if (tvBusinessType == null) {
        break missingId;
      }

      id = R.id.tvCurrentStatus;
      TextView tvCurrentStatus = rootView.findViewById(id);
      if (tvCurrentStatus == null) {
        break missingId;
      }

      id = R.id.tvDistrict;
      TextView tvDistrict = rootView.findViewById(id);
      if (tvDistrict == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOwnerName;
      TextView tvOwnerName = rootView.findViewById(id);
      if (tvOwnerName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here, even after all fourteen lookups succeeded.
      return new ActivityApplicationStatusBinding((LinearLayout) rootView, btnGetStatus,
          btnStartInspection, etRegiNo, llGo, llMemberProfile, tlMemberProfile, tvAddress,
          tvAppliedFor, tvBusinessType, tvCurrentStatus, tvDistrict, tvName, tvOwnerName, tvTitle);
    }
    // getResourceName gives the full package:type/entry form, so a missing tvName is reported with
    // a name ending in id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, which keeps the @NonNull contract on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
