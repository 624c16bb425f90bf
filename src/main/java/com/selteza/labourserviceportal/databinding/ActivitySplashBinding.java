/*
 * Inflates or wraps the activity_splash layout and exposes its button btnGo, along with
 * mainLayout, which is the root itself. inflate builds the tree and passes the root to bind. Only
 * btnGo is looked up and can be reported missing.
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

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final LinearLayout mainLayout;

  private ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull Button btnGo,
      @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // btnGo is the only lookup that can break out of this block, so it is the only id the
    // exception below can name.
    missingId: {
      id = R.id.btnGo;
      Button btnGo = rootView.findViewById(id);
      if (btnGo == null) {
        break missingId;
      }

      // mainLayout is not looked up by id: it is the root itself, so mainLayout and getRoot()
      // return the same object and it can never be missing.
      LinearLayout mainLayout = (LinearLayout) rootView;

      // A root that is not a LinearLayout fails with ClassCastException at the cast above, before
      // this line is reached.
      return new ActivitySplashBinding((LinearLayout) rootView, btnGo, mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
