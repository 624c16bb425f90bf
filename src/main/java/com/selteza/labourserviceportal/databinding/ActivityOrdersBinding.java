/*
 * Inflates or wraps the activity_orders layout and exposes a text view, linkOrder, and a list
 * view, lvOrders, as typed fields. inflate builds the tree and passes the root to bind. bind looks
 * up linkOrder first, then lvOrders, throws naming the first absent id, and otherwise builds the
 * binding through the private constructor.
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

public final class ActivityOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView linkOrder;

  @NonNull
  public final ListView lvOrders;

  private ActivityOrdersBinding(@NonNull LinearLayout rootView, @NonNull TextView linkOrder,
      @NonNull ListView lvOrders) {
    this.rootView = rootView;
    this.linkOrder = linkOrder;
    this.lvOrders = lvOrders;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_orders, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrdersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order fixes which id is reported: if both views are absent, the message names
    // linkOrder, since id holds R.id.linkOrder at the first break.
    missingId: {
      id = R.id.linkOrder;
      TextView linkOrder = rootView.findViewById(id);
      if (linkOrder == null) {
        break missingId;
      }

      id = R.id.lvOrders;
      ListView lvOrders = rootView.findViewById(id);
      if (lvOrders == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null. The cast fails with ClassCastException
      // if the layout's root is not a LinearLayout.
      return new ActivityOrdersBinding((LinearLayout) rootView, linkOrder, lvOrders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
