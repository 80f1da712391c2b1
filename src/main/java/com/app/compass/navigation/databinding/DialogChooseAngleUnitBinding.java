/*
 * Binds the angle unit dialog layout to its four option TextViews: degree, gradians, milliradians
 * and radians. Inflation reads R.layout.dialog_choose_angle_unit without attaching, optionally
 * adds the root to a parent, and then bind looks up each option in turn. An instance exists only
 * when all four options are found under a LinearLayout root.
 */
package com.app.compass.navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.compass.navigation.R;

public final class DialogChooseAngleUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView radioDegree;

  @NonNull
  public final TextView radioGradians;

  @NonNull
  public final TextView radioMilliradians;

  @NonNull
  public final TextView radioRadians;

  private DialogChooseAngleUnitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView radioDegree, @NonNull TextView radioGradians,
      @NonNull TextView radioMilliradians, @NonNull TextView radioRadians) {
    this.rootView = rootView;
    this.radioDegree = radioDegree;
    this.radioGradians = radioGradians;
    this.radioMilliradians = radioMilliradians;
    this.radioRadians = radioRadians;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseAngleUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseAngleUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_angle_unit, parent, false);
    // Needs a non-null parent when true; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseAngleUnitBinding bind(@NonNull View rootView) {
    // Holds the id being sought, so after a failed lookup it names the first missing option. For
    // example, if radioGradians is absent, the search stops there, and radioMilliradians and
    // radioRadians are never looked up.
    int id;
    missingId: {
      id = R.id.radioDegree;
      TextView radioDegree = ViewBindings.findChildViewById(rootView, id);
      if (radioDegree == null) {
        break missingId;
      }

      id = R.id.radioGradians;
      TextView radioGradians = ViewBindings.findChildViewById(rootView, id);
      if (radioGradians == null) {
        break missingId;
      }

      id = R.id.radioMilliradians;
      TextView radioMilliradians = ViewBindings.findChildViewById(rootView, id);
      if (radioMilliradians == null) {
        break missingId;
      }

      id = R.id.radioRadians;
      TextView radioRadians = ViewBindings.findChildViewById(rootView, id);
      if (radioRadians == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogChooseAngleUnitBinding((LinearLayout) rootView, radioDegree, radioGradians,
          radioMilliradians, radioRadians);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the first missing option.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
