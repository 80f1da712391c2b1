/*
 * Binds the exit_dialog layout: a RelativeLayout root and three TextViews, dialaogCancel,
 * dialogExit and txtDialogLabel. inflate inflates the layout and hands the root to bind. bind
 * resolves the three TextViews in order and returns a binding or throws with the first missing id.
 */
package com.app.compass.navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.compass.navigation.R;

public final class ExitDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialaogCancel;

  @NonNull
  public final TextView dialogExit;

  @NonNull
  public final TextView txtDialogLabel;

  /**
   * Private, so bind is the single source of instances and the three TextView fields are never
   * null.
   */
  private ExitDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialaogCancel,
      @NonNull TextView dialogExit, @NonNull TextView txtDialogLabel) {
    this.rootView = rootView;
    this.dialaogCancel = dialaogCancel;
    this.dialogExit = dialogExit;
    this.txtDialogLabel = txtDialogLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows parent for layout params; the explicit
    // add follows, and a true flag with a null parent fails at that add.
    View root = inflater.inflate(R.layout.exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookup order is dialaogCancel, dialogExit, txtDialogLabel; when two are missing, the earlier
    // one is the one reported.
    missingId: {
      id = R.id.dialaog_cancel;
      TextView dialaogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialaogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_exit;
      TextView dialogExit = ViewBindings.findChildViewById(rootView, id);
      if (dialogExit == null) {
        break missingId;
      }

      id = R.id.txt_dialog_label;
      TextView txtDialogLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogLabel == null) {
        break missingId;
      }

      // The root cast is the final check and runs only after all three TextViews were found.
      return new ExitDialogBinding((RelativeLayout) rootView, dialaogCancel, dialogExit,
          txtDialogLabel);
    }
    // Maps the id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
