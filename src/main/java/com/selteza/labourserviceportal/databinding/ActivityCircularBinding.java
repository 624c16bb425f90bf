/*
 * Gives typed access to the circular screen's layout. inflate builds the layout and passes its
 * root to bind, which requires a TextView linkCircular and a ListView lvCirculars under a
 * LinearLayout root and throws if either is missing.
 */
package com.selteza.labourserviceportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selteza.labourserviceportal.R;

public final class ActivityCircularBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView linkCircular;

  @NonNull
  public final ListView lvCirculars;

  private ActivityCircularBinding(@NonNull LinearLayout rootView, @NonNull TextView linkCircular,
      @NonNull ListView lvCirculars) {
    this.rootView = rootView;
    this.linkCircular = linkCircular;
    this.lvCirculars = lvCirculars;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the layout root itself is returned; a given parent only
    // supplies layout parameters, and attachToParent true then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_circular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircularBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // linkCircular is checked before lvCirculars, so when both are missing the error names
    // linkCircular.
    missingId: {
      id = R.id.linkCircular;
      TextView linkCircular = rootView.findViewById(id);
      if (linkCircular == null) {
        break missingId;
      }

      id = R.id.lvCirculars;
      ListView lvCirculars = rootView.findViewById(id);
      if (lvCirculars == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityCircularBinding((LinearLayout) rootView, linkCircular, lvCirculars);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
