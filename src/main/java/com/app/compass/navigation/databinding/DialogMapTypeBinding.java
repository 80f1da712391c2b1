/*
 * Exposes the dialog_map_type layout through typed fields: a LinearLayout root holding four
 * LinearLayouts, layoutHybrid, layoutNormal, layoutSatelite and layoutTerrain. The inflate
 * overloads inflate the layout and call bind, which finds the four children in that order. bind
 * returns a binding only when all four exist and otherwise throws a NullPointerException naming
 * the first absent id.
 */
package com.app.compass.navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.compass.navigation.R;

public final class DialogMapTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutHybrid;

  @NonNull
  public final LinearLayout layoutNormal;

  @NonNull
  public final LinearLayout layoutSatelite;

  @NonNull
  public final LinearLayout layoutTerrain;

  /**
   * Private and reached only from bind, so the four layout fields are always set to views that
   * were actually found.
   */
  private DialogMapTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutHybrid, @NonNull LinearLayout layoutNormal,
      @NonNull LinearLayout layoutSatelite, @NonNull LinearLayout layoutTerrain) {
    this.rootView = rootView;
    this.layoutHybrid = layoutHybrid;
    this.layoutNormal = layoutNormal;
    this.layoutSatelite = layoutSatelite;
    this.layoutTerrain = layoutTerrain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMapTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view;
    // the explicit add below does the attaching.
    View root = inflater.inflate(R.layout.dialog_map_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With four sequential checks, a missing layoutNormal stops the block before layoutSatelite
    // and layoutTerrain are ever looked up.
    missingId: {
      id = R.id.layoutHybrid;
      // Assigning the generic result to a LinearLayout local casts it, so a view with this id of
      // another type throws ClassCastException rather than counting as missing.
      LinearLayout layoutHybrid = ViewBindings.findChildViewById(rootView, id);
      if (layoutHybrid == null) {
        break missingId;
      }

      id = R.id.layoutNormal;
      LinearLayout layoutNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutNormal == null) {
        break missingId;
      }

      id = R.id.layoutSatelite;
      LinearLayout layoutSatelite = ViewBindings.findChildViewById(rootView, id);
      if (layoutSatelite == null) {
        break missingId;
      }

      id = R.id.layoutTerrain;
      LinearLayout layoutTerrain = ViewBindings.findChildViewById(rootView, id);
      if (layoutTerrain == null) {
        break missingId;
      }

      // Casting the root is the last step, done only once all four children were found.
      return new DialogMapTypeBinding((LinearLayout) rootView, layoutHybrid, layoutNormal,
          layoutSatelite, layoutTerrain);
    }
    // id was last set by the lookup that broke out, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
