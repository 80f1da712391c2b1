/*
 * Wraps the dialog_rate_us layout: a RelativeLayout root with TextViews btnClose and btnRate,
 * LinearLayouts dialaogOk and dialogCancel, and a ScaleRatingBar named simpleRatingBar. Both
 * inflate overloads feed the inflated root into bind. bind checks the five views in field order
 * and builds the binding through the private constructor. If any view is absent it throws a
 * NullPointerException carrying the resource name of the first one not found.
 */
package com.app.compass.navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.compass.navigation.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class DialogRateUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnRate;

  @NonNull
  public final LinearLayout dialaogOk;

  @NonNull
  public final LinearLayout dialogCancel;

  @NonNull
  public final ScaleRatingBar simpleRatingBar;

  /**
   * Called only from bind once all five views were resolved, so the public fields never hold null.
   */
  private DialogRateUsBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnClose,
      @NonNull TextView btnRate, @NonNull LinearLayout dialaogOk,
      @NonNull LinearLayout dialogCancel, @NonNull ScaleRatingBar simpleRatingBar) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRate = btnRate;
    this.dialaogOk = dialaogOk;
    this.dialogCancel = dialogCancel;
    this.simpleRatingBar = simpleRatingBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params because attachToRoot is false;
    // attachToParent true requires that parent to be non-null for the add below.
    View root = inflater.inflate(R.layout.dialog_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateUsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Five lookups in a row: if dialaogOk is missing, dialogCancel and simpleRatingBar are never
    // searched and the message names dialaogOk.
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_rate;
      TextView btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      id = R.id.dialaog_ok;
      LinearLayout dialaogOk = ViewBindings.findChildViewById(rootView, id);
      if (dialaogOk == null) {
        break missingId;
      }

      id = R.id.dialog_cancel;
      LinearLayout dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.simpleRatingBar;
      // The rating bar type is fixed by this local, so a view with this id of another class throws
      // ClassCastException instead of being reported missing.
      ScaleRatingBar simpleRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (simpleRatingBar == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after every child was found, so a root of another
      // type shows up as ClassCastException.
      return new DialogRateUsBinding((RelativeLayout) rootView, btnClose, btnRate, dialaogOk,
          dialogCancel, simpleRatingBar);
    }
    // Turns the id left from the failed lookup into its resource name so the exception says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
