/*
 * Finds the six required child views of the activity_new_permission layout, whose root is a
 * RelativeLayout, and holds them as typed fields. The single-argument inflate delegates with no
 * parent, the three-argument inflate inflates and optionally attaches, and both finish in bind.
 * bind returns an instance only when every lookup succeeds. The first absent id ends the search
 * and becomes a NullPointerException naming that id.
 */
package com.app.compass.navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.compass.navigation.R;

public final class ActivityNewPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivimage;

  @NonNull
  public final LinearLayoutCompat layoutLocation;

  @NonNull
  public final LinearLayoutCompat layoutOverLay;

  @NonNull
  public final TextView permissionTitle;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvAllowPermissionLocation;

  private ActivityNewPermissionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivimage,
      @NonNull LinearLayoutCompat layoutLocation, @NonNull LinearLayoutCompat layoutOverLay,
      @NonNull TextView permissionTitle, @NonNull RelativeLayout rlBottom,
      @NonNull TextView tvAllowPermissionLocation) {
    this.rootView = rootView;
    this.ivimage = ivimage;
    this.layoutLocation = layoutLocation;
    this.layoutOverLay = layoutOverLay;
    this.permissionTitle = permissionTitle;
    this.rlBottom = rlBottom;
    this.tvAllowPermissionLocation = tvAllowPermissionLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from one and is attached nowhere, so
    // the caller must place getRoot() in the view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first of them, from
      // ivimage onward, is reported.
      id = R.id.ivimage;
      ImageView ivimage = ViewBindings.findChildViewById(rootView, id);
      if (ivimage == null) {
        break missingId;
      }

      id = R.id.layoutLocation;
      LinearLayoutCompat layoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.layoutOverLay;
      LinearLayoutCompat layoutOverLay = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverLay == null) {
        break missingId;
      }

      id = R.id.permissionTitle;
      TextView permissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitle == null) {
        break missingId;
      }

      // The layout id rl_bottom maps to the field rlBottom. Renaming the id in the layout removes
      // R.id.rl_bottom, and this line then stops compiling.
      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tvAllowPermissionLocation;
      TextView tvAllowPermissionLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowPermissionLocation == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout. bind called on any other view
      // throws ClassCastException here, even after every child was found.
      return new ActivityNewPermissionBinding((RelativeLayout) rootView, ivimage, layoutLocation,
          layoutOverLay, permissionTitle, rlBottom, tvAllowPermissionLocation);
    }
    // id still holds the failed lookup's value here, because each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
