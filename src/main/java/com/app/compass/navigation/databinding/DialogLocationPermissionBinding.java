/*
 * Binds the dialog_location_permission layout to typed fields: the ConstraintLayout root and four
 * MaterialTextViews, tvAllow, tvDesc, tvNotNow and tvTitle. Either inflate overload inflates the
 * layout and delegates to bind. bind looks up the four views in that order and constructs the
 * binding only when all were found. Otherwise it throws a NullPointerException naming the first
 * missing id, and the views it did find are dropped.
 */
package com.app.compass.navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.compass.navigation.R;
import com.google.android.material.textview.MaterialTextView;

public final class DialogLocationPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvAllow;

  @NonNull
  public final MaterialTextView tvDesc;

  @NonNull
  public final MaterialTextView tvNotNow;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Only bind calls this constructor, after every lookup has passed, so none of the four text
   * fields can be null.
   */
  private DialogLocationPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvAllow, @NonNull MaterialTextView tvDesc,
      @NonNull MaterialTextView tvNotNow, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.tvAllow = tvAllow;
    this.tvDesc = tvDesc;
    this.tvNotNow = tvNotNow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attachment happens in the next
    // step, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_location_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationPermissionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order matters for the error: if tvDesc and tvTitle are both missing, the block breaks at
    // tvDesc and the message names tvDesc alone.
    missingId: {
      id = R.id.tvAllow;
      MaterialTextView tvAllow = ViewBindings.findChildViewById(rootView, id);
      if (tvAllow == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      MaterialTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvNotNow;
      MaterialTextView tvNotNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes only after all four checks, so a wrong root type surfaces as
      // ClassCastException, not as a missing-view message.
      return new DialogLocationPermissionBinding((ConstraintLayout) rootView, tvAllow, tvDesc,
          tvNotNow, tvTitle);
    }
    // Converts the int id kept from the failed lookup into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
