/*
 * Binds the forms layout. inflate creates it, and bind finds a TextView linkForm and a ListView
 * lvForms under a LinearLayout root, returning the binding only when both exist and otherwise
 * throwing with the missing id's name.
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

public final class ActivityFormsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView linkForm;

  @NonNull
  public final ListView lvForms;

  /**
   * Private; instances come only from bind, after every view it receives has been found non-null.
   */
  private ActivityFormsBinding(@NonNull LinearLayout rootView, @NonNull TextView linkForm,
      @NonNull ListView lvForms) {
    this.rootView = rootView;
    this.linkForm = linkForm;
    this.lvForms = lvForms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout root is what gets bound; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_forms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // linkForm is looked up first, so when both views are absent only linkForm is named in the
    // error.
    missingId: {
      id = R.id.linkForm;
      TextView linkForm = rootView.findViewById(id);
      if (linkForm == null) {
        break missingId;
      }

      id = R.id.lvForms;
      ListView lvForms = rootView.findViewById(id);
      if (lvForms == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout and throws ClassCastException for any other root
      // type.
      return new ActivityFormsBinding((LinearLayout) rootView, linkForm, lvForms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
