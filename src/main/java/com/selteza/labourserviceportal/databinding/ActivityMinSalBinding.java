/*
 * Inflates or wraps the activity_min_sal layout and exposes only its root, because bind looks up
 * no child views. inflate builds the tree, attaches it to parent only on request, and passes the
 * root to bind, which checks for null and casts.
 */
package com.selteza.labourserviceportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selteza.labourserviceportal.R;

public final class ActivityMinSalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityMinSalBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMinSalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMinSalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_min_sal, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMinSalBinding bind(@NonNull View rootView) {
    // With no child lookups, the only failures possible are a null root here and a
    // non-LinearLayout root at the cast below. No missing-id message can arise.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityMinSalBinding((LinearLayout) rootView);
  }
}
