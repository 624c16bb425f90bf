/*
 * Inflates or wraps the main screen's layout and gives callers typed references to its views, so
 * they need no id lookups of their own. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up each required child by id, stops at the first one that is
 * absent, and otherwise passes all of them to the private constructor. The resulting object holds
 * only final references and keeps no other state. A caller typically inflates once, shows
 * getRoot() as the screen's content, and then reads the public fields.
 */
package com.selteza.labourserviceportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selteza.labourserviceportal.R;

/**
 * Implements the ViewBinding contract, which here requires only getRoot. Instances come only from
 * bind, because the constructor is private.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it receives to LinearLayout, so this is that
   * same object, not a child found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a FooterBinding built from the view with id footer rather than the raw view, so callers
   * go through that binding for the footer's contents.
   */
  @NonNull
  public final FooterBinding footer;

  /**
   * Like every public view field below, this is final and set once by the constructor. bind passes
   * only results it has checked for null, which is what backs the NonNull annotations.
   */
  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout llAppStatus;

  @NonNull
  public final LinearLayout llAppStatusBOC;

  @NonNull
  public final LinearLayout llAppStatusContractor;

  @NonNull
  public final LinearLayout llAppStatusMT;

  @NonNull
  public final LinearLayout llAppStatusPE;

  @NonNull
  public final LinearLayout llCirculars;

  @NonNull
  public final LinearLayout llDownloadFactoryRegiStatus;

  @NonNull
  public final LinearLayout llDownloadRegistration;

  @NonNull
  public final LinearLayout llDownloadRegistrationBOC;

  @NonNull
  public final LinearLayout llDownloadRegistrationContractor;

  @NonNull
  public final LinearLayout llDownloadRegistrationMT;

  @NonNull
  public final LinearLayout llDownloadRegistrationPE;

  @NonNull
  public final LinearLayout llDownloadUnionRegiCer;

  @NonNull
  public final LinearLayout llEvents;

  @NonNull
  public final LinearLayout llFactoryRegiStatus;

  @NonNull
  public final LinearLayout llFormsAndProcess;

  @NonNull
  public final LinearLayout llGrievance;

  @NonNull
  public final LinearLayout llInformation;

  @NonNull
  public final LinearLayout llLetters;

  @NonNull
  public final LinearLayout llLokSewaye;

  @NonNull
  public final LinearLayout llMaps;

  @NonNull
  public final LinearLayout llMinimumPayment;

  @NonNull
  public final LinearLayout llOrders;

  @NonNull
  public final LinearLayout llRegisterUnion;

  @NonNull
  public final LinearLayout llTrackGrievance;

  @NonNull
  public final LinearLayout llUnionRegiStatus;

  @NonNull
  public final LinearLayout llViewFactoryRegiCertificate;

  @NonNull
  public final LinearLayout llViewRegistration;

  @NonNull
  public final LinearLayout llViewRegistrationMT;

  /**
   * Only stores its arguments, because all checking happens beforehand in bind. Argument order
   * must match the call at the end of bind: many parameters share the LinearLayout type, so a swap
   * would still compile and silently bind the wrong views.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FooterBinding footer,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull LinearLayout llAppStatus, @NonNull LinearLayout llAppStatusBOC,
      @NonNull LinearLayout llAppStatusContractor, @NonNull LinearLayout llAppStatusMT,
      @NonNull LinearLayout llAppStatusPE, @NonNull LinearLayout llCirculars,
      @NonNull LinearLayout llDownloadFactoryRegiStatus,
      @NonNull LinearLayout llDownloadRegistration,
      @NonNull LinearLayout llDownloadRegistrationBOC,
      @NonNull LinearLayout llDownloadRegistrationContractor,
      @NonNull LinearLayout llDownloadRegistrationMT,
      @NonNull LinearLayout llDownloadRegistrationPE, @NonNull LinearLayout llDownloadUnionRegiCer,
      @NonNull LinearLayout llEvents, @NonNull LinearLayout llFactoryRegiStatus,
      @NonNull LinearLayout llFormsAndProcess, @NonNull LinearLayout llGrievance,
      @NonNull LinearLayout llInformation, @NonNull LinearLayout llLetters,
      @NonNull LinearLayout llLokSewaye, @NonNull LinearLayout llMaps,
      @NonNull LinearLayout llMinimumPayment, @NonNull LinearLayout llOrders,
      @NonNull LinearLayout llRegisterUnion, @NonNull LinearLayout llTrackGrievance,
      @NonNull LinearLayout llUnionRegiStatus,
      @NonNull LinearLayout llViewFactoryRegiCertificate,
      @NonNull LinearLayout llViewRegistration, @NonNull LinearLayout llViewRegistrationMT) {
    this.rootView = rootView;
    this.footer = footer;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.llAppStatus = llAppStatus;
    this.llAppStatusBOC = llAppStatusBOC;
    this.llAppStatusContractor = llAppStatusContractor;
    this.llAppStatusMT = llAppStatusMT;
    this.llAppStatusPE = llAppStatusPE;
    this.llCirculars = llCirculars;
    this.llDownloadFactoryRegiStatus = llDownloadFactoryRegiStatus;
    this.llDownloadRegistration = llDownloadRegistration;
    this.llDownloadRegistrationBOC = llDownloadRegistrationBOC;
    this.llDownloadRegistrationContractor = llDownloadRegistrationContractor;
    this.llDownloadRegistrationMT = llDownloadRegistrationMT;
    this.llDownloadRegistrationPE = llDownloadRegistrationPE;
    this.llDownloadUnionRegiCer = llDownloadUnionRegiCer;
    this.llEvents = llEvents;
    this.llFactoryRegiStatus = llFactoryRegiStatus;
    this.llFormsAndProcess = llFormsAndProcess;
    this.llGrievance = llGrievance;
    this.llInformation = llInformation;
    this.llLetters = llLetters;
    this.llLokSewaye = llLokSewaye;
    this.llMaps = llMaps;
    this.llMinimumPayment = llMinimumPayment;
    this.llOrders = llOrders;
    this.llRegisterUnion = llRegisterUnion;
    this.llTrackGrievance = llTrackGrievance;
    this.llUnionRegiStatus = llUnionRegiStatus;
    this.llViewFactoryRegiCertificate = llViewFactoryRegiCertificate;
    this.llViewRegistration = llViewRegistration;
    this.llViewRegistrationMT = llViewRegistrationMT;
  }

  /**
   * Returns the LinearLayout that bind received, which is the view a screen shows as its content
   * or that a caller adds to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is attached nowhere, so
   * the caller must place it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater build layout params suited to
    // that container without attaching. Attaching through the inflater would make it return parent
    // instead of the layout's root, so attaching is left to the explicit addView below and bind
    // always receives the real root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree holding the expected ids, not only one produced by inflate. The view
   * passed must itself be a LinearLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block gives every failure a single exit. Each lookup first stores its id in id,
    // so after any break, id names exactly the view that was absent. For example, if footer and
    // imageView2 are found but imageView3 is not, id equals R.id.imageView3 at the break, and the
    // exception names that id.
    missingId: {
      // The footer is fetched as a plain View because only FooterBinding needs its concrete type.
      // It is wrapped immediately, before the remaining lookups run.
      id = R.id.footer;
      View footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }
      FooterBinding binding_footer = FooterBinding.bind(footer);

      // findViewById searches the root and its descendants and returns null instead of throwing
      // when nothing has the id. Each null check below turns that null into a break out of the
      // block.
      id = R.id.imageView2;
      // The result is assigned straight to ImageView through findViewById's generic return type. A
      // view with this id but a different class would throw ClassCastException here rather than
      // break.
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      // The LinearLayout lookups follow the same pattern. Their order decides only which id is
      // reported when several are missing; every one of them is required.
      id = R.id.llAppStatus;
      LinearLayout llAppStatus = rootView.findViewById(id);
      if (llAppStatus == null) {
        break missingId;
      }

      id = R.id.llAppStatusBOC;
      LinearLayout llAppStatusBOC = rootView.findViewById(id);
      if (llAppStatusBOC == null) {
        break missingId;
      }

      id = R.id.llAppStatusContractor;
      LinearLayout llAppStatusContractor = rootView.findViewById(id);
      if (llAppStatusContractor == null) {
        break missingId;
      }

      id = R.id.llAppStatusMT;
      LinearLayout llAppStatusMT = rootView.findViewById(id);
      if (llAppStatusMT == null) {
        break missingId;
      }

      id = R.id.llAppStatusPE;
      LinearLayout llAppStatusPE = rootView.findViewById(id);
      if (llAppStatusPE == null) {
        break missingId;
      }

      id = R.id.llCirculars;
      LinearLayout llCirculars = rootView.findViewById(id);
      if (llCirculars == null) {
        break missingId;
      }

      id = R.id.llDownloadFactoryRegiStatus;
      LinearLayout llDownloadFactoryRegiStatus = rootView.findViewById(id);
      if (llDownloadFactoryRegiStatus == null) {
        break missingId;
      }

      id = R.id.llDownloadRegistration;
      LinearLayout llDownloadRegistration = rootView.findViewById(id);
      if (llDownloadRegistration == null) {
        break missingId;
      }

      id = R.id.llDownloadRegistrationBOC;
      LinearLayout llDownloadRegistrationBOC = rootView.findViewById(id);
      if (llDownloadRegistrationBOC == null) {
        break missingId;
      }

      id = R.id.llDownloadRegistrationContractor;
      LinearLayout llDownloadRegistrationContractor = rootView.findViewById(id);
      if (llDownloadRegistrationContractor == null) {
        break missingId;
      }

      id = R.id.llDownloadRegistrationMT;
      LinearLayout llDownloadRegistrationMT = rootView.findViewById(id);
      if (llDownloadRegistrationMT == null) {
        break missingId;
      }

      id = R.id.llDownloadRegistrationPE;
      LinearLayout llDownloadRegistrationPE = rootView.findViewById(id);
      if (llDownloadRegistrationPE == null) {
        break missingId;
      }

      id = R.id.llDownloadUnionRegiCer;
      LinearLayout llDownloadUnionRegiCer = rootView.findViewById(id);
      if (llDownloadUnionRegiCer == null) {
        break missingId;
      }

      id = R.id.llEvents;
      LinearLayout llEvents = rootView.findViewById(id);
      if (llEvents == null) {
        break missingId;
      }

      id = R.id.llFactoryRegiStatus;
      LinearLayout llFactoryRegiStatus = rootView.findViewById(id);
      if (llFactoryRegiStatus == null) {
        break missingId;
      }

      id = R.id.llFormsAndProcess;
      LinearLayout llFormsAndProcess = rootView.findViewById(id);
      if (llFormsAndProcess == null) {
        break missingId;
      }

      id = R.id.llGrievance;
      LinearLayout llGrievance = rootView.findViewById(id);
      if (llGrievance == null) {
        break missingId;
      }

      id = R.id.llInformation;
      LinearLayout llInformation = rootView.findViewById(id);
      if (llInformation == null) {
        break missingId;
      }

      id = R.id.llLetters;
      LinearLayout llLetters = rootView.findViewById(id);
      if (llLetters == null) {
        break missingId;
      }

      id = R.id.llLokSewaye;
      LinearLayout llLokSewaye = rootView.findViewById(id);
      if (llLokSewaye == null) {
        break missingId;
      }

      id = R.id.llMaps;
      LinearLayout llMaps = rootView.findViewById(id);
      if (llMaps == null) {
        break missingId;
      }

      id = R.id.llMinimumPayment;
      LinearLayout llMinimumPayment = rootView.findViewById(id);
      if (llMinimumPayment == null) {
        break missingId;
      }

      id = R.id.llOrders;
      LinearLayout llOrders = rootView.findViewById(id);
      if (llOrders == null) {
        break missingId;
      }

      id = R.id.llRegisterUnion;
      LinearLayout llRegisterUnion = rootView.findViewById(id);
      if (llRegisterUnion == null) {
        break missingId;
      }

      id = R.id.llTrackGrievance;
      LinearLayout llTrackGrievance = rootView.findViewById(id);
      if (llTrackGrievance == null) {
        break missingId;
      }

      id = R.id.llUnionRegiStatus;
      LinearLayout llUnionRegiStatus = rootView.findViewById(id);
      if (llUnionRegiStatus == null) {
        break missingId;
      }

      id = R.id.llViewFactoryRegiCertificate;
      LinearLayout llViewFactoryRegiCertificate = rootView.findViewById(id);
      if (llViewFactoryRegiCertificate == null) {
        break missingId;
      }

      id = R.id.llViewRegistration;
      LinearLayout llViewRegistration = rootView.findViewById(id);
      if (llViewRegistration == null) {
        break missingId;
      }

      id = R.id.llViewRegistrationMT;
      LinearLayout llViewRegistrationMT = rootView.findViewById(id);
      if (llViewRegistrationMT == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each argument is non-null. The cast on
      // rootView is the one unchecked step left.
      return new ActivityMainBinding((LinearLayout) rootView, binding_footer, imageView2,
          imageView3, llAppStatus, llAppStatusBOC, llAppStatusContractor, llAppStatusMT,
          llAppStatusPE, llCirculars, llDownloadFactoryRegiStatus, llDownloadRegistration,
          llDownloadRegistrationBOC, llDownloadRegistrationContractor, llDownloadRegistrationMT,
          llDownloadRegistrationPE, llDownloadUnionRegiCer, llEvents, llFactoryRegiStatus,
          llFormsAndProcess, llGrievance, llInformation, llLetters, llLokSewaye, llMaps,
          llMinimumPayment, llOrders, llRegisterUnion, llTrackGrievance, llUnionRegiStatus,
          llViewFactoryRegiCertificate, llViewRegistration, llViewRegistrationMT);
    }
    // Runs only after a break. getResourceName turns the int id into its full name in the form
    // package:type/entry, so the message shows a readable name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // One exception type covers any missing required view, and a partly built binding is never
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
