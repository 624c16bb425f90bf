/*
 * Wraps the activity_union_registration_status layout, holding its button, edit text and web view
 * as typed fields. Both inflate overloads load the layout and pass the root to bind, which finds
 * each child by id and builds the instance only if all three exist. bind can also be used on a
 * view inflated elsewhere.
 */
package com.selteza.labourserviceportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selteza.labourserviceportal.R;

public final class ActivityUnionRegistrationStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStatusUnion;

  @NonNull
  public final EditText etRegNumUnion;

  @NonNull
  public final WebView wvStatusUnion;

  private ActivityUnionRegistrationStatusBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnStatusUnion, @NonNull EditText etRegNumUnion,
      @NonNull WebView wvStatusUnion) {
    this.rootView = rootView;
    this.btnStatusUnion = btnStatusUnion;
    this.etRegNumUnion = etRegNumUnion;
    this.wvStatusUnion = wvStatusUnion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnionRegistrationStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnionRegistrationStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach set to false, so it only supplies layout parameters;
    // attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_union_registration_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnionRegistrationStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnStatusUnion;
      Button btnStatusUnion = rootView.findViewById(id);
      if (btnStatusUnion == null) {
        break missingId;
      }

      id = R.id.etRegNumUnion;
      EditText etRegNumUnion = rootView.findViewById(id);
      if (etRegNumUnion == null) {
        break missingId;
      }

      id = R.id.wvStatusUnion;
      WebView wvStatusUnion = rootView.findViewById(id);
      if (wvStatusUnion == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityUnionRegistrationStatusBinding((LinearLayout) rootView, btnStatusUnion,
          etRegNumUnion, wvStatusUnion);
    }
    // Control reaches here only through a break, so id is the first one not found: with the button
    // present but no edit text, the message names the etRegNumUnion resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
