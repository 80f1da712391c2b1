/*
 * Binds the measurement unit dialog layout to its two option TextViews, radioFeet and radioMeter,
 * under a LinearLayout root. Both inflate overloads read R.layout.dialog_choose_measurement_unit
 * and pass the root to bind, which fails with a NullPointerException naming the first missing
 * option.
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

public final class DialogChooseMeasurementUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView radioFeet;

  @NonNull
  public final TextView radioMeter;

  private DialogChooseMeasurementUnitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView radioFeet, @NonNull TextView radioMeter) {
    this.rootView = rootView;
    this.radioFeet = radioFeet;
    this.radioMeter = radioMeter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseMeasurementUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseMeasurementUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching is done separately below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_choose_measurement_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseMeasurementUnitBinding bind(@NonNull View rootView) {
    int id;
    // radioFeet is checked before radioMeter, so if both are missing, only radioFeet is named in
    // the error.
    missingId: {
      id = R.id.radioFeet;
      TextView radioFeet = ViewBindings.findChildViewById(rootView, id);
      if (radioFeet == null) {
        break missingId;
      }

      id = R.id.radioMeter;
      TextView radioMeter = ViewBindings.findChildViewById(rootView, id);
      if (radioMeter == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogChooseMeasurementUnitBinding((LinearLayout) rootView, radioFeet, radioMeter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
