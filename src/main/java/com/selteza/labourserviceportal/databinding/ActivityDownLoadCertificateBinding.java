/*
 * Binds the certificate download layout. inflate creates the view tree, and bind pulls one Button,
 * btnDownload, and two EditText fields, etPassword and etRegistrationNumber, out of a LinearLayout
 * root. The object is built only when all three lookups succeed; the first one missing ends bind
 * with a NullPointerException that names its id.
 */
package com.selteza.labourserviceportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selteza.labourserviceportal.R;

public final class ActivityDownLoadCertificateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etRegistrationNumber;

  /**
   * Private, so instances come only from bind, which has already made sure each argument is
   * non-null.
   */
  private ActivityDownLoadCertificateBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDownload, @NonNull EditText etPassword,
      @NonNull EditText etRegistrationNumber) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.etPassword = etPassword;
    this.etRegistrationNumber = etRegistrationNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownLoadCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownLoadCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root, not the parent, is returned and bound;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_down_load_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownLoadCertificateBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run btnDownload, etPassword, etRegistrationNumber; if both EditText views were
    // missing, etPassword is the id reported.
    missingId: {
      id = R.id.btnDownload;
      Button btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etRegistrationNumber;
      EditText etRegistrationNumber = rootView.findViewById(id);
      if (etRegistrationNumber == null) {
        break missingId;
      }

      return new ActivityDownLoadCertificateBinding((LinearLayout) rootView, btnDownload,
          etPassword, etRegistrationNumber);
    }
    // id still holds the first failing lookup here, and getResourceName turns it into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
