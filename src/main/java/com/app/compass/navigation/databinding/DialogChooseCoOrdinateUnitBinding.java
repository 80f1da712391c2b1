/*
 * Binds the coordinate unit dialog layout to its three option TextViews, radioDD, radioDMM and
 * radioDMS, under a LinearLayout root. Both inflate overloads read
 * R.layout.dialog_choose_co_ordinate_unit and pass the root to bind. bind stops at the first
 * missing option with a NullPointerException that names it.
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

public final class DialogChooseCoOrdinateUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView radioDD;

  @NonNull
  public final TextView radioDMM;

  @NonNull
  public final TextView radioDMS;

  private DialogChooseCoOrdinateUnitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView radioDD, @NonNull TextView radioDMM, @NonNull TextView radioDMS) {
    this.rootView = rootView;
    this.radioDD = radioDD;
    this.radioDMM = radioDMM;
    this.radioDMS = radioDMS;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseCoOrdinateUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseCoOrdinateUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params, so the addView below is the one place the
    // root is attached, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_choose_co_ordinate_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseCoOrdinateUnitBinding bind(@NonNull View rootView) {
    int id;
    // The options are checked in the order DD, DMM, DMS; only the first one missing is reported,
    // even if later ones are also absent.
    missingId: {
      id = R.id.radioDD;
      TextView radioDD = ViewBindings.findChildViewById(rootView, id);
      if (radioDD == null) {
        break missingId;
      }

      id = R.id.radioDMM;
      TextView radioDMM = ViewBindings.findChildViewById(rootView, id);
      if (radioDMM == null) {
        break missingId;
      }

      id = R.id.radioDMS;
      TextView radioDMS = ViewBindings.findChildViewById(rootView, id);
      if (radioDMS == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogChooseCoOrdinateUnitBinding((LinearLayout) rootView, radioDD, radioDMM,
          radioDMS);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
