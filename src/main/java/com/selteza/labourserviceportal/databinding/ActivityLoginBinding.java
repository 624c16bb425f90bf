/*
 * Wraps the login layout, a LinearLayout holding a login button, a remember checkbox, and password
 * and user-name fields. inflate builds R.layout.activity_login and passes the root to bind. bind
 * looks up these four views in a fixed order and throws on the first one missing. Callers read the
 * fields' text and the checkbox state through the public fields of the returned instance.
 */
package com.selteza.labourserviceportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selteza.labourserviceportal.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbRememberLogin;

  @NonNull
  public final EditText etLoginPassword;

  @NonNull
  public final EditText etLoginUserName;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull CheckBox cbRememberLogin, @NonNull EditText etLoginPassword,
      @NonNull EditText etLoginUserName) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbRememberLogin = cbRememberLogin;
    this.etLoginPassword = etLoginPassword;
    this.etLoginUserName = etLoginUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must put getRoot() into the screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout's root. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run button, checkbox, password, then user name. If several views are missing, only
    // the first in this order is reported.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cbRememberLogin;
      CheckBox cbRememberLogin = rootView.findViewById(id);
      if (cbRememberLogin == null) {
        break missingId;
      }

      id = R.id.etLoginPassword;
      EditText etLoginPassword = rootView.findViewById(id);
      if (etLoginPassword == null) {
        break missingId;
      }

      id = R.id.etLoginUserName;
      EditText etLoginUserName = rootView.findViewById(id);
      if (etLoginUserName == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, cbRememberLogin,
          etLoginPassword, etLoginUserName);
    }
    // getResourceName gives the "package:id/name" form of the ID that failed, and that name goes
    // into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
