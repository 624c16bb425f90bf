/*
 * Binds the item_order_list layout, a LinearLayout holding four text views, into typed fields. The
 * inflate overloads let a caller create the view with or without a parent. bind then resolves the
 * four text views by id in declaration order and, if any is absent, fails with the missing id's
 * resource name.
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

import com.selteza.labourserviceportal.R;

public final class ItemOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDisplayDateOrders;

  @NonNull
  public final TextView tvDisplayNameOrders;

  @NonNull
  public final TextView tvIdOrders;

  @NonNull
  public final TextView tvOrderSubjectTillOrders;

  private ItemOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDisplayDateOrders, @NonNull TextView tvDisplayNameOrders,
      @NonNull TextView tvIdOrders, @NonNull TextView tvOrderSubjectTillOrders) {
    this.rootView = rootView;
    this.tvDisplayDateOrders = tvDisplayDateOrders;
    this.tvDisplayNameOrders = tvDisplayNameOrders;
    this.tvIdOrders = tvIdOrders;
    this.tvOrderSubjectTillOrders = tvOrderSubjectTillOrders;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so it has no container layout parameters until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout parameters suited to that
    // parent while leaving it detached, so the attachToParent branch decides whether it is added.
    View root = inflater.inflate(R.layout.item_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tvDisplayDateOrders;
      TextView tvDisplayDateOrders = rootView.findViewById(id);
      if (tvDisplayDateOrders == null) {
        // Breaking out of the labelled block skips the remaining three lookups and the
        // constructor.
        break missingId;
      }

      id = R.id.tvDisplayNameOrders;
      TextView tvDisplayNameOrders = rootView.findViewById(id);
      if (tvDisplayNameOrders == null) {
        break missingId;
      }

      id = R.id.tvIdOrders;
      TextView tvIdOrders = rootView.findViewById(id);
      if (tvIdOrders == null) {
        break missingId;
      }

      id = R.id.tvOrderSubjectTillOrders;
      TextView tvOrderSubjectTillOrders = rootView.findViewById(id);
      if (tvOrderSubjectTillOrders == null) {
        break missingId;
      }

      return new ItemOrderListBinding((LinearLayout) rootView, tvDisplayDateOrders,
          tvDisplayNameOrders, tvIdOrders, tvOrderSubjectTillOrders);
    }
    // id holds the first missing view: for a root lacking only tvIdOrders, the first two lookups
    // succeed and the message names the tvIdOrders resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
