/*
 * Binds the menu dialog layout, rooted at a RelativeLayout, to its three LinearLayout entries:
 * layoutMap, layoutSetting and layoutTarget. Both inflate overloads read
 * R.layout.dialog_choose_menu and pass the root to bind. bind builds the instance only when all
 * three entries are found, and otherwise throws a NullPointerException naming the first entry
 * missing.
 */
package com.app.compass.navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.compass.navigation.R;

public final class DialogChooseMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutMap;

  @NonNull
  public final LinearLayout layoutSetting;

  @NonNull
  public final LinearLayout layoutTarget;

  private DialogChooseMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutMap, @NonNull LinearLayout layoutSetting,
      @NonNull LinearLayout layoutTarget) {
    this.rootView = rootView;
    this.layoutMap = layoutMap;
    this.layoutSetting = layoutSetting;
    this.layoutTarget = layoutTarget;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_menu, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseMenuBinding bind(@NonNull View rootView) {
    int id;
    // The entries are looked up in the order map, setting, target, and each miss exits this block
    // with id still set to the entry that failed.
    missingId: {
      id = R.id.layoutMap;
      LinearLayout layoutMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutMap == null) {
        break missingId;
      }

      id = R.id.layoutSetting;
      LinearLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.layoutTarget;
      LinearLayout layoutTarget = ViewBindings.findChildViewById(rootView, id);
      if (layoutTarget == null) {
        break missingId;
      }

      // Unlike the dialogs with a LinearLayout root, this root is cast to RelativeLayout; any
      // other root type throws ClassCastException.
      return new DialogChooseMenuBinding((RelativeLayout) rootView, layoutMap, layoutSetting,
          layoutTarget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
