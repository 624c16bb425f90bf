/*
 * Holds direct references to the TextViews of one minimum-wage list item, so callers can set each
 * amount without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated view to bind. Both paths end in bind, which looks
 * up each required child by id in a fixed order. It then either builds the binding or throws,
 * naming the first id it could not find. All fields are final and set once by the private
 * constructor, so a binding always points at the views under the root it was built from.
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

/**
 * Binding for min_sal_list_item: one minimum-wage page, the period and 24 amounts (basic,
 * allowance and total, per month and per day, for each skill level), under a LinearLayout root.
 */
public final class MinSalListItemBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It is typed as LinearLayout so callers get the
   * concrete root without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view fields are public and final: callers write text into them but cannot swap a view.
   * Each one is non-null once bind returns, because bind throws before construction if any view is
   * missing.
   */
  @NonNull
  public final TextView tvAllowDailyHalfSkilled;

  @NonNull
  public final TextView tvAllowDailyHighSkilled;

  @NonNull
  public final TextView tvAllowDailySkilled;

  @NonNull
  public final TextView tvAllowDailyUnSkilled;

  @NonNull
  public final TextView tvAllowMonthHalfSkilled;

  @NonNull
  public final TextView tvAllowMonthHighSkilled;

  @NonNull
  public final TextView tvAllowMonthSkilled;

  @NonNull
  public final TextView tvAllowMonthUnSkilled;

  /**
   * Not an amount, but still required: a layout without this view fails the whole bind.
   */
  @NonNull
  public final TextView tvAvailability;

  @NonNull
  public final TextView tvDailyHalfSkilled;

  @NonNull
  public final TextView tvDailyHighSkilled;

  @NonNull
  public final TextView tvDailySkilled;

  @NonNull
  public final TextView tvDailyUnSkilled;

  @NonNull
  public final TextView tvMonthHalfSkilled;

  @NonNull
  public final TextView tvMonthHighSkilled;

  @NonNull
  public final TextView tvMonthSkilled;

  @NonNull
  public final TextView tvMonthUnSkilled;

  @NonNull
  public final TextView tvTotDailyHalfSkilled;

  @NonNull
  public final TextView tvTotDailyHighSkilled;

  @NonNull
  public final TextView tvTotDailySkilled;

  @NonNull
  public final TextView tvTotDailyUnSkilled;

  @NonNull
  public final TextView tvTotMonthHalfSkilled;

  @NonNull
  public final TextView tvTotMonthHighSkilled;

  @NonNull
  public final TextView tvTotMonthSkilled;

  @NonNull
  public final TextView tvTotMonthUnSkilled;

  /**
   * Private, so every instance comes from bind, which has already found each view. Every argument
   * after the root is a TextView, so a swapped argument in the call from bind would still compile
   * but would write amounts into the wrong cells. Keep both lists in the same order.
   */
  private MinSalListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAllowDailyHalfSkilled,
      @NonNull TextView tvAllowDailyHighSkilled,
      @NonNull TextView tvAllowDailySkilled,
      @NonNull TextView tvAllowDailyUnSkilled,
      @NonNull TextView tvAllowMonthHalfSkilled,
      @NonNull TextView tvAllowMonthHighSkilled,
      @NonNull TextView tvAllowMonthSkilled,
      @NonNull TextView tvAllowMonthUnSkilled,
      @NonNull TextView tvAvailability,
      @NonNull TextView tvDailyHalfSkilled,
      @NonNull TextView tvDailyHighSkilled,
      @NonNull TextView tvDailySkilled,
      @NonNull TextView tvDailyUnSkilled,
      @NonNull TextView tvMonthHalfSkilled,
      @NonNull TextView tvMonthHighSkilled,
      @NonNull TextView tvMonthSkilled,
      @NonNull TextView tvMonthUnSkilled,
      @NonNull TextView tvTotDailyHalfSkilled,
      @NonNull TextView tvTotDailyHighSkilled,
      @NonNull TextView tvTotDailySkilled,
      @NonNull TextView tvTotDailyUnSkilled,
      @NonNull TextView tvTotMonthHalfSkilled,
      @NonNull TextView tvTotMonthHighSkilled,
      @NonNull TextView tvTotMonthSkilled,
      @NonNull TextView tvTotMonthUnSkilled) {
    this.rootView = rootView;
    this.tvAllowDailyHalfSkilled = tvAllowDailyHalfSkilled;
    this.tvAllowDailyHighSkilled = tvAllowDailyHighSkilled;
    this.tvAllowDailySkilled = tvAllowDailySkilled;
    this.tvAllowDailyUnSkilled = tvAllowDailyUnSkilled;
    this.tvAllowMonthHalfSkilled = tvAllowMonthHalfSkilled;
    this.tvAllowMonthHighSkilled = tvAllowMonthHighSkilled;
    this.tvAllowMonthSkilled = tvAllowMonthSkilled;
    this.tvAllowMonthUnSkilled = tvAllowMonthUnSkilled;
    this.tvAvailability = tvAvailability;
    this.tvDailyHalfSkilled = tvDailyHalfSkilled;
    this.tvDailyHighSkilled = tvDailyHighSkilled;
    this.tvDailySkilled = tvDailySkilled;
    this.tvDailyUnSkilled = tvDailyUnSkilled;
    this.tvMonthHalfSkilled = tvMonthHalfSkilled;
    this.tvMonthHighSkilled = tvMonthHighSkilled;
    this.tvMonthSkilled = tvMonthSkilled;
    this.tvMonthUnSkilled = tvMonthUnSkilled;
    this.tvTotDailyHalfSkilled = tvTotDailyHalfSkilled;
    this.tvTotDailyHighSkilled = tvTotDailyHighSkilled;
    this.tvTotDailySkilled = tvTotDailySkilled;
    this.tvTotDailyUnSkilled = tvTotDailyUnSkilled;
    this.tvTotMonthHalfSkilled = tvTotMonthHalfSkilled;
    this.tvTotMonthHighSkilled = tvTotMonthHighSkilled;
    this.tvTotMonthSkilled = tvTotMonthSkilled;
    this.tvTotMonthUnSkilled = tvTotMonthUnSkilled;
  }

  /**
   * The covariant return type narrows the View declared by ViewBinding to the concrete
   * LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent. LayoutInflater then builds no layout params for the root, so the
   * root's XML width and height are not applied, and nothing is attached.
   */
  @NonNull
  public static MinSalListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinSalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false. Layout params are still resolved against parent, and the
    // returned view is the item root rather than the parent.
    View root = inflater.inflate(R.layout.min_sal_list_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so if a child is missing the root is already in parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view, not only one from inflate, such as a recycled item root. Each child is found
   * by findViewById, which searches the whole subtree below rootView.
   */
  @NonNull
  public static MinSalListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block lets each failed lookup break out to the shared error path below, with id
    // still holding the id that failed. Reaching the return inside the block means every lookup
    // succeeded.
    missingId: {
      // Lookups run in alphabetical order of the field names, and only the first missing id is
      // reported. For example, if both tvAvailability and tvMonthSkilled are absent, the message
      // names tvAvailability.
      id = R.id.tvAllowDailyHalfSkilled;
      TextView tvAllowDailyHalfSkilled = rootView.findViewById(id);
      if (tvAllowDailyHalfSkilled == null) {
        break missingId;
      }

      id = R.id.tvAllowDailyHighSkilled;
      TextView tvAllowDailyHighSkilled = rootView.findViewById(id);
      if (tvAllowDailyHighSkilled == null) {
        break missingId;
      }

      id = R.id.tvAllowDailySkilled;
      TextView tvAllowDailySkilled = rootView.findViewById(id);
      if (tvAllowDailySkilled == null) {
        break missingId;
      }

      id = R.id.tvAllowDailyUnSkilled;
      TextView tvAllowDailyUnSkilled = rootView.findViewById(id);
      if (tvAllowDailyUnSkilled == null) {
        break missingId;
      }

      id = R.id.tvAllowMonthHalfSkilled;
      TextView tvAllowMonthHalfSkilled = rootView.findViewById(id);
      if (tvAllowMonthHalfSkilled == null) {
        break missingId;
      }

      id = R.id.tvAllowMonthHighSkilled;
      TextView tvAllowMonthHighSkilled = rootView.findViewById(id);
      if (tvAllowMonthHighSkilled == null) {
        break missingId;
      }

      id = R.id.tvAllowMonthSkilled;
      TextView tvAllowMonthSkilled = rootView.findViewById(id);
      if (tvAllowMonthSkilled == null) {
        break missingId;
      }

      id = R.id.tvAllowMonthUnSkilled;
      TextView tvAllowMonthUnSkilled = rootView.findViewById(id);
      if (tvAllowMonthUnSkilled == null) {
        break missingId;
      }

      id = R.id.tvAvailability;
      TextView tvAvailability = rootView.findViewById(id);
      if (tvAvailability == null) {
        break missingId;
      }

      id = R.id.tvDailyHalfSkilled;
      TextView tvDailyHalfSkilled = rootView.findViewById(id);
      if (tvDailyHalfSkilled == null) {
        break missingId;
      }

      id = R.id.tvDailyHighSkilled;
      TextView tvDailyHighSkilled = rootView.findViewById(id);
      if (tvDailyHighSkilled == null) {
        break missingId;
      }

      id = R.id.tvDailySkilled;
      TextView tvDailySkilled = rootView.findViewById(id);
      if (tvDailySkilled == null) {
        break missingId;
      }

      id = R.id.tvDailyUnSkilled;
      TextView tvDailyUnSkilled = rootView.findViewById(id);
      if (tvDailyUnSkilled == null) {
        break missingId;
      }

      id = R.id.tvMonthHalfSkilled;
      TextView tvMonthHalfSkilled = rootView.findViewById(id);
      if (tvMonthHalfSkilled == null) {
        break missingId;
      }

      id = R.id.tvMonthHighSkilled;
      TextView tvMonthHighSkilled = rootView.findViewById(id);
      if (tvMonthHighSkilled == null) {
        break missingId;
      }

      id = R.id.tvMonthSkilled;
      TextView tvMonthSkilled = rootView.findViewById(id);
      if (tvMonthSkilled == null) {
        break missingId;
      }

      id = R.id.tvMonthUnSkilled;
      TextView tvMonthUnSkilled = rootView.findViewById(id);
      if (tvMonthUnSkilled == null) {
        break missingId;
      }

      id = R.id.tvTotDailyHalfSkilled;
      TextView tvTotDailyHalfSkilled = rootView.findViewById(id);
      if (tvTotDailyHalfSkilled == null) {
        break missingId;
      }

      id = R.id.tvTotDailyHighSkilled;
      TextView tvTotDailyHighSkilled = rootView.findViewById(id);
      if (tvTotDailyHighSkilled == null) {
        break missingId;
      }

      id = R.id.tvTotDailySkilled;
      TextView tvTotDailySkilled = rootView.findViewById(id);
      if (tvTotDailySkilled == null) {
        break missingId;
      }

      id = R.id.tvTotDailyUnSkilled;
      TextView tvTotDailyUnSkilled = rootView.findViewById(id);
      if (tvTotDailyUnSkilled == null) {
        break missingId;
      }

      id = R.id.tvTotMonthHalfSkilled;
      TextView tvTotMonthHalfSkilled = rootView.findViewById(id);
      if (tvTotMonthHalfSkilled == null) {
        break missingId;
      }

      id = R.id.tvTotMonthHighSkilled;
      TextView tvTotMonthHighSkilled = rootView.findViewById(id);
      if (tvTotMonthHighSkilled == null) {
        break missingId;
      }

      id = R.id.tvTotMonthSkilled;
      TextView tvTotMonthSkilled = rootView.findViewById(id);
      if (tvTotMonthSkilled == null) {
        break missingId;
      }

      // The last check; passing it means all 25 TextViews were found.
      id = R.id.tvTotMonthUnSkilled;
      TextView tvTotMonthUnSkilled = rootView.findViewById(id);
      if (tvTotMonthUnSkilled == null) {
        break missingId;
      }

      // The root of min_sal_list_item must be a LinearLayout.
      return new MinSalListItemBinding((LinearLayout) rootView, tvAllowDailyHalfSkilled,
          tvAllowDailyHighSkilled, tvAllowDailySkilled, tvAllowDailyUnSkilled,
          tvAllowMonthHalfSkilled, tvAllowMonthHighSkilled, tvAllowMonthSkilled,
          tvAllowMonthUnSkilled, tvAvailability, tvDailyHalfSkilled, tvDailyHighSkilled,
          tvDailySkilled, tvDailyUnSkilled, tvMonthHalfSkilled, tvMonthHighSkilled, tvMonthSkilled,
          tvMonthUnSkilled, tvTotDailyHalfSkilled, tvTotDailyHighSkilled, tvTotDailySkilled,
          tvTotDailyUnSkilled, tvTotMonthHalfSkilled, tvTotMonthHighSkilled, tvTotMonthSkilled,
          tvTotMonthUnSkilled);
    }
    // getResourceName gives the package:type/entry form of the id, such as a name ending in
    // id/tvDailySkilled. That points the message at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so inflate and bind need no throws clause. A wrong layout fails at
    // bind time rather than later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
