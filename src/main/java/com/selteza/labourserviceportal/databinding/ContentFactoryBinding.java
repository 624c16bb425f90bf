/*
 * Binds the content_factory layout into twelve typed child fields under a LinearLayout root: two
 * buttons, an edit text, a table layout and eight text views. The inflate overloads load the
 * layout and defer to bind, which resolves every child by id in declaration order. bind returns an
 * instance only when each child is present. The first missing id stops the search and is reported
 * by resource name in a NullPointerException, so the layout and this class must agree on ids and
 * view types.
 */
package com.selteza.labourserviceportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selteza.labourserviceportal.R;

public final class ContentFactoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDownloadApplication;

  @NonNull
  public final Button btnGetStatusFactory;

  @NonNull
  public final EditText etAppNo;

  @NonNull
  public final TableLayout tlAppStatus;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvAppNo;

  @NonNull
  public final TextView tvFactoryAddress;

  @NonNull
  public final TextView tvFactoryDistrict;

  @NonNull
  public final TextView tvFactoryName;

  @NonNull
  public final TextView tvFactoryOwnerName;

  @NonNull
  public final TextView tvLicenceStatus;

  @NonNull
  public final TextView tvhazardusType;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private ContentFactoryBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDownloadApplication, @NonNull Button btnGetStatusFactory,
      @NonNull EditText etAppNo, @NonNull TableLayout tlAppStatus, @NonNull TextView tvAction,
      @NonNull TextView tvAppNo, @NonNull TextView tvFactoryAddress,
      @NonNull TextView tvFactoryDistrict, @NonNull TextView tvFactoryName,
      @NonNull TextView tvFactoryOwnerName, @NonNull TextView tvLicenceStatus,
      @NonNull TextView tvhazardusType) {
    this.rootView = rootView;
    this.btnDownloadApplication = btnDownloadApplication;
    this.btnGetStatusFactory = btnGetStatusFactory;
    this.etAppNo = etAppNo;
    this.tlAppStatus = tlAppStatus;
    this.tvAction = tvAction;
    this.tvAppNo = tvAppNo;
    this.tvFactoryAddress = tvFactoryAddress;
    this.tvFactoryDistrict = tvFactoryDistrict;
    this.tvFactoryName = tvFactoryName;
    this.tvFactoryOwnerName = tvFactoryOwnerName;
    this.tvLicenceStatus = tvLicenceStatus;
    this.tvhazardusType = tvhazardusType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFactoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFactoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the parent shape the root's
    // layout parameters, while attaching is left to the explicit addView call.
    View root = inflater.inflate(R.layout.content_factory, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFactoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnDownloadApplication;
      // findViewById searches the whole subtree under rootView, so the views need not be direct
      // children of the root.
      Button btnDownloadApplication = rootView.findViewById(id);
      if (btnDownloadApplication == null) {
        break missingId;
      }

      id = R.id.btnGetStatusFactory;
      Button btnGetStatusFactory = rootView.findViewById(id);
      if (btnGetStatusFactory == null) {
        break missingId;
      }

      id = R.id.etAppNo;
      EditText etAppNo = rootView.findViewById(id);
      if (etAppNo == null) {
        break missingId;
      }

      // A missing table, like any other missing child, skips the remaining eight lookups and jumps
      // straight to the error path.
      id = R.id.tlAppStatus;
      TableLayout tlAppStatus = rootView.findViewById(id);
      if (tlAppStatus == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvAppNo;
      TextView tvAppNo = rootView.findViewById(id);
      if (tvAppNo == null) {
        break missingId;
      }

      id = R.id.tvFactoryAddress;
      TextView tvFactoryAddress = rootView.findViewById(id);
      if (tvFactoryAddress == null) {
        break missingId;
      }

      id = R.id.tvFactoryDistrict;
      TextView tvFactoryDistrict = rootView.findViewById(id);
      if (tvFactoryDistrict == null) {
        break missingId;
      }

      id = R.id.tvFactoryName;
      TextView tvFactoryName = rootView.findViewById(id);
      if (tvFactoryName == null) {
        break missingId;
      }

      id = R.id.tvFactoryOwnerName;
      TextView tvFactoryOwnerName = rootView.findViewById(id);
      if (tvFactoryOwnerName == null) {
        break missingId;
      }

      id = R.id.tvLicenceStatus;
      TextView tvLicenceStatus = rootView.findViewById(id);
      if (tvLicenceStatus == null) {
        break missingId;
      }

      id = R.id.tvhazardusType;
      TextView tvhazardusType = rootView.findViewById(id);
      if (tvhazardusType == null) {
        break missingId;
      }

      // All twelve lookups succeeded here; the cast requires the root to be a LinearLayout.
      return new ContentFactoryBinding((LinearLayout) rootView, btnDownloadApplication,
          btnGetStatusFactory, etAppNo, tlAppStatus, tvAction, tvAppNo, tvFactoryAddress,
          tvFactoryDistrict, tvFactoryName, tvFactoryOwnerName, tvLicenceStatus, tvhazardusType);
    }
    // Because id is reassigned before each lookup, it holds the failing one: if only
    // tvFactoryOwnerName is absent, the first nine checks pass and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
