/*
 * Wraps the inspection-type layout, a LinearLayout holding four buttons. inflate builds the tree
 * from R.layout.activity_inspection_type and hands it to bind. bind finds each button by ID in a
 * fixed order and throws on the first one missing, so a returned instance has all fields set. The
 * root is stored twice, once privately for getRoot() and once as a public field.
 */
package com.selteza.labourserviceportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selteza.labourserviceportal.R;

public final class ActivityInspectionTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView: bind passes the cast root for both, so this is the root itself
   * and not a separate child.
   */
  @NonNull
  public final LinearLayout activityInspectionType;

  @NonNull
  public final Button btnBuildingAndOther;

  @NonNull
  public final Button btnContractor;

  @NonNull
  public final Button btnDirecter;

  @NonNull
  public final Button btnShopAndEstablishment;

  private ActivityInspectionTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityInspectionType, @NonNull Button btnBuildingAndOther,
      @NonNull Button btnContractor, @NonNull Button btnDirecter,
      @NonNull Button btnShopAndEstablishment) {
    this.rootView = rootView;
    this.activityInspectionType = activityInspectionType;
    this.btnBuildingAndOther = btnBuildingAndOther;
    this.btnContractor = btnContractor;
    this.btnDirecter = btnDirecter;
    this.btnShopAndEstablishment = btnShopAndEstablishment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInspectionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInspectionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach, so the returned view is the layout root. Attaching is
    // done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_inspection_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInspectionTypeBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the throw, and id then still holds the button that could
    // not be found.
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any button is checked.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.btnBuildingAndOther;
      Button btnBuildingAndOther = rootView.findViewById(id);
      if (btnBuildingAndOther == null) {
        break missingId;
      }

      id = R.id.btnContractor;
      Button btnContractor = rootView.findViewById(id);
      if (btnContractor == null) {
        break missingId;
      }

      id = R.id.btnDirecter;
      Button btnDirecter = rootView.findViewById(id);
      if (btnDirecter == null) {
        break missingId;
      }

      id = R.id.btnShopAndEstablishment;
      Button btnShopAndEstablishment = rootView.findViewById(id);
      if (btnShopAndEstablishment == null) {
        break missingId;
      }

      return new ActivityInspectionTypeBinding((LinearLayout) rootView, linearLayout,
          btnBuildingAndOther, btnContractor, btnDirecter, btnShopAndEstablishment);
    }
    // Turns the numeric ID into its "package:id/name" form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
