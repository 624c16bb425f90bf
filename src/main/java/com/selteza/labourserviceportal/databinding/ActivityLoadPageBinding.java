/*
 * Wraps a LinearLayout layout that holds a back button and a WebView. inflate builds
 * R.layout.activity_load_page and passes the root to bind. bind checks the button first and then
 * the WebView, so an instance exists only when both are present.
 */
package com.selteza.labourserviceportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selteza.labourserviceportal.R;

public final class ActivityLoadPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBackLoadPage;

  @NonNull
  public final WebView webViewLoadPage;

  private ActivityLoadPageBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBackLoadPage, @NonNull WebView webViewLoadPage) {
    this.rootView = rootView;
    this.btnBackLoadPage = btnBackLoadPage;
    this.webViewLoadPage = webViewLoadPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, which keeps the returned view the layout's root. A true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_load_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadPageBinding bind(@NonNull View rootView) {
    int id;
    // If the button is missing, the break leaves id at R.id.btnBackLoadPage and the WebView is
    // never looked up. The message names the button.
    missingId: {
      id = R.id.btnBackLoadPage;
      Button btnBackLoadPage = rootView.findViewById(id);
      if (btnBackLoadPage == null) {
        break missingId;
      }

      id = R.id.webViewLoadPage;
      WebView webViewLoadPage = rootView.findViewById(id);
      if (webViewLoadPage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // have already succeeded.
      return new ActivityLoadPageBinding((LinearLayout) rootView, btnBackLoadPage,
          webViewLoadPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
