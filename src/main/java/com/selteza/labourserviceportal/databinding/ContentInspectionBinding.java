/*
 * Binds the content_inspection layout into typed fields under a RelativeLayout root: three
 * buttons, an image view, a nested linear layout, a scroll view, a spinner and two text views.
 * inflate loads the layout and calls bind. bind checks the nine ids in a fixed order and either
 * returns a fully populated instance or throws on the first id it cannot find. The binding keeps
 * direct references to these views, so callers need no further id lookups.
 */
package com.selteza.labourserviceportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selteza.labourserviceportal.R;

public final class ContentInspectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCapturePhoto;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnUploadPhoto;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout llWelcome;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Spinner spinImageType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWelcomeUser;

  private ContentInspectionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCapturePhoto, @NonNull Button btnDone, @NonNull Button btnUploadPhoto,
      @NonNull ImageView imageView, @NonNull LinearLayout llWelcome, @NonNull ScrollView scrollView,
      @NonNull Spinner spinImageType, @NonNull TextView tvTitle, @NonNull TextView tvWelcomeUser) {
    this.rootView = rootView;
    this.btnCapturePhoto = btnCapturePhoto;
    this.btnDone = btnDone;
    this.btnUploadPhoto = btnUploadPhoto;
    this.imageView = imageView;
    this.llWelcome = llWelcome;
    this.scrollView = scrollView;
    this.spinImageType = spinImageType;
    this.tvTitle = tvTitle;
    this.tvWelcomeUser = tvWelcomeUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached even when a parent is given; the parent is used only for
    // layout parameters and, if requested, for the addView that follows.
    View root = inflater.inflate(R.layout.content_inspection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentInspectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCapturePhoto;
      Button btnCapturePhoto = rootView.findViewById(id);
      if (btnCapturePhoto == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnUploadPhoto;
      Button btnUploadPhoto = rootView.findViewById(id);
      if (btnUploadPhoto == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.llWelcome;
      LinearLayout llWelcome = rootView.findViewById(id);
      if (llWelcome == null) {
        break missingId;
      }

      // findViewById searches the full subtree of rootView, so it does not matter whether a bound
      // view sits inside another container.
      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinImageType;
      Spinner spinImageType = rootView.findViewById(id);
      if (spinImageType == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWelcomeUser;
      TextView tvWelcomeUser = rootView.findViewById(id);
      if (tvWelcomeUser == null) {
        break missingId;
      }

      // Every field is non-null at this point, matching the @NonNull annotations; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ContentInspectionBinding((RelativeLayout) rootView, btnCapturePhoto, btnDone,
          btnUploadPhoto, imageView, llWelcome, scrollView, spinImageType, tvTitle, tvWelcomeUser);
    }
    // Only a break reaches this line. For example, with all three buttons present but no image
    // view, id holds the imageView id and its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
