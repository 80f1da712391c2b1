/*
 * Finds the eight required child views of the activity_permission layout, under a RelativeLayout
 * root, and holds them as typed fields. It looks up the same ids as ActivityNewPermissionBinding
 * plus two SwitchCompat views, locationSwitch and screenOverlaySwitch. Callers inflate through
 * either inflate method or call bind on an existing view. Every route goes through bind, which
 * builds an instance only after all eight lookups return non-null.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.compass.navigation.R;

public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivimage;

  @NonNull
  public final LinearLayoutCompat layoutLocation;

  @NonNull
  public final LinearLayoutCompat layoutOverLay;

  /**
   * Typed as SwitchCompat, so the view under R.id.locationSwitch in this layout must be that class
   * or a subclass of it.
   */
  @NonNull
  public final SwitchCompat locationSwitch;

  @NonNull
  public final TextView permissionTitle;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final SwitchCompat screenOverlaySwitch;

  @NonNull
  public final TextView tvAllowPermissionLocation;

  private ActivityPermissionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivimage,
      @NonNull LinearLayoutCompat layoutLocation, @NonNull LinearLayoutCompat layoutOverLay,
      @NonNull SwitchCompat locationSwitch, @NonNull TextView permissionTitle,
      @NonNull RelativeLayout rlBottom, @NonNull SwitchCompat screenOverlaySwitch,
      @NonNull TextView tvAllowPermissionLocation) {
    this.rootView = rootView;
    this.ivimage = ivimage;
    this.layoutLocation = layoutLocation;
    this.layoutOverLay = layoutOverLay;
    this.locationSwitch = locationSwitch;
    this.permissionTitle = permissionTitle;
    this.rlBottom = rlBottom;
    this.screenOverlaySwitch = screenOverlaySwitch;
    this.tvAllowPermissionLocation = tvAllowPermissionLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while the false
    // flag still returns the root itself. Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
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

      id = R.id.locationSwitch;
      // findChildViewById is generic, so the cast to SwitchCompat happens at this assignment. A
      // view of another type with this id throws ClassCastException instead of taking the
      // missing-id path.
      SwitchCompat locationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (locationSwitch == null) {
        break missingId;
      }

      id = R.id.permissionTitle;
      TextView permissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionTitle == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.screenOverlaySwitch;
      SwitchCompat screenOverlaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (screenOverlaySwitch == null) {
        break missingId;
      }

      id = R.id.tvAllowPermissionLocation;
      TextView tvAllowPermissionLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowPermissionLocation == null) {
        break missingId;
      }

      // Arguments are positional and several share a type, such as the two SwitchCompat and the
      // two LinearLayoutCompat views, so their order must match the constructor's parameters
      // exactly.
      return new ActivityPermissionBinding((RelativeLayout) rootView, ivimage, layoutLocation,
          layoutOverLay, locationSwitch, permissionTitle, rlBottom, screenOverlaySwitch,
          tvAllowPermissionLocation);
    }
    // Lookup order decides the message. If both switches are missing, only locationSwitch is
    // named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
