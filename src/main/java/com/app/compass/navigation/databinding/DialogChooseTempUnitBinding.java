/*
 * Gives typed access to the dialog_choose_temp_unit layout: its root LinearLayout and the
 * TextViews radioCelsius and radioFahrenheit. Both inflate overloads inflate the layout and pass
 * the root to bind. bind resolves the two views and is the only caller of the private constructor,
 * and it can also be used on a view inflated elsewhere.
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

public final class DialogChooseTempUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView radioCelsius;

  @NonNull
  public final TextView radioFahrenheit;

  /**
   * Private, so each instance comes out of bind after both lookups succeeded, which is what keeps
   * every field non-null.
   */
  private DialogChooseTempUnitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView radioCelsius, @NonNull TextView radioFahrenheit) {
    this.rootView = rootView;
    this.radioCelsius = radioCelsius;
    this.radioFahrenheit = radioFahrenheit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseTempUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseTempUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater uses parent only to build layout params; attaching
    // is done separately below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_choose_temp_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseTempUnitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so if both views are absent the message names radioCelsius only.
    missingId: {
      id = R.id.radioCelsius;
      TextView radioCelsius = ViewBindings.findChildViewById(rootView, id);
      if (radioCelsius == null) {
        break missingId;
      }

      id = R.id.radioFahrenheit;
      TextView radioFahrenheit = ViewBindings.findChildViewById(rootView, id);
      if (radioFahrenheit == null) {
        break missingId;
      }

      // The cast runs after both checks pass, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view message.
      return new DialogChooseTempUnitBinding((LinearLayout) rootView, radioCelsius,
          radioFahrenheit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
