/*
 * Wraps the item_language_select layout: a LinearLayout root, a RadioButton radioSelected and a
 * TextView txtLanguageName. inflate inflates the layout and calls bind. bind takes llView straight
 * from the root and looks up the other two views in order. It either builds the binding or throws
 * with the name of the first missing id.
 */
package com.app.compass.navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.compass.navigation.R;

public final class ItemLanguageSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final RadioButton radioSelected;

  @NonNull
  public final TextView txtLanguageName;

  /**
   * Only bind calls this, so radioSelected and txtLanguageName are always found views and llView
   * is always the root.
   */
  private ItemLanguageSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llView, @NonNull RadioButton radioSelected,
      @NonNull TextView txtLanguageName) {
    this.rootView = rootView;
    this.llView = llView;
    this.radioSelected = radioSelected;
    this.txtLanguageName = txtLanguageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_language_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to LinearLayout happens before any lookup, so a root of another type throws
   * ClassCastException before the id checks run.
   */
  @NonNull
  public static ItemLanguageSelectBinding bind(@NonNull View rootView) {
    // The root view itself is also bound as llView.
    LinearLayout llView = (LinearLayout) rootView;

    // Breaks out with the id of the first required view that is missing.
    int id;
    // Only two ids are checked; if radioSelected is missing, txtLanguageName is never searched and
    // the message names radioSelected.
    missingId: {
      id = R.id.radioSelected;
      RadioButton radioSelected = ViewBindings.findChildViewById(rootView, id);
      if (radioSelected == null) {
        break missingId;
      }

      id = R.id.txtLanguageName;
      TextView txtLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (txtLanguageName == null) {
        break missingId;
      }

      // rootView and llView are the same object, so getRoot and llView return one view.
      return new ItemLanguageSelectBinding((LinearLayout) rootView, llView, radioSelected,
          txtLanguageName);
    }
    // id still holds the lookup that failed, and its resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
