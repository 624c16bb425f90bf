/*
 * Binds the events layout, whose single required child is the ListView lvEvents inside a
 * LinearLayout root. inflate feeds the new root to bind, which throws when lvEvents is absent.
 */
package com.selteza.labourserviceportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selteza.labourserviceportal.R;

public final class ActivityEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvEvents;

  private ActivityEventsBinding(@NonNull LinearLayout rootView, @NonNull ListView lvEvents) {
    this.rootView = rootView;
    this.lvEvents = lvEvents;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; with attachToParent true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lvEvents;
      ListView lvEvents = rootView.findViewById(id);
      if (lvEvents == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants, so lvEvents may sit at any depth;
      // the cast still requires the root itself to be a LinearLayout.
      return new ActivityEventsBinding((LinearLayout) rootView, lvEvents);
    }
    // There is only one lookup, so reaching this line always means lvEvents was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
