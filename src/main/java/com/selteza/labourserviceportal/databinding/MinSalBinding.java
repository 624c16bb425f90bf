/*
 * Binds the min_sal layout into typed fields under a LinearLayout root: a text view, two floating
 * action buttons, a nested linear layout and a ViewPager2. inflate loads the layout and passes its
 * root to bind. bind finds the five children by id in a fixed order and builds the instance only
 * when all of them are present. Otherwise it throws with the first missing id's resource name.
 */
package com.selteza.labourserviceportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selteza.labourserviceportal.R;

public final class MinSalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadingMsgView;

  @NonNull
  public final FloatingActionButton next;

  @NonNull
  public final LinearLayout pagerLayout;

  @NonNull
  public final FloatingActionButton previous;

  @NonNull
  public final ViewPager2 viewPager;

  private MinSalBinding(@NonNull LinearLayout rootView, @NonNull TextView loadingMsgView,
      @NonNull FloatingActionButton next, @NonNull LinearLayout pagerLayout,
      @NonNull FloatingActionButton previous, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.loadingMsgView = loadingMsgView;
    this.next = next;
    this.pagerLayout = pagerLayout;
    this.previous = previous;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinSalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinSalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, supplies layout parameters only; attaching happens in the branch below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.min_sal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinSalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.loadingMsgView;
      TextView loadingMsgView = rootView.findViewById(id);
      if (loadingMsgView == null) {
        break missingId;
      }

      id = R.id.next;
      // The floating action buttons and ViewPager2 come from libraries outside the platform widget
      // set, but they are found by id exactly like the platform views.
      FloatingActionButton next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.pagerLayout;
      LinearLayout pagerLayout = rootView.findViewById(id);
      if (pagerLayout == null) {
        break missingId;
      }

      id = R.id.previous;
      FloatingActionButton previous = rootView.findViewById(id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new MinSalBinding((LinearLayout) rootView, loadingMsgView, next, pagerLayout, previous,
          viewPager);
    }
    // id is set before each lookup, so it names the failing view: with next present but
    // pagerLayout absent, the third check breaks and pagerLayout is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
