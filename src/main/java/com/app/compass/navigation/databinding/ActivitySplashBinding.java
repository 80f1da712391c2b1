/*
 * Holds typed references to the views of the splash screen layout, so callers look each view up by
 * id only once. Both inflate overloads build the view tree from R.layout.activity_splash and pass
 * its root to bind. bind checks eight required child ids in a fixed order and builds an instance
 * only when all of them are present. The first absent id ends the search with a
 * NullPointerException that names that resource, and the root must be a RelativeLayout because
 * bind casts it to that type.
 */
package com.app.compass.navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.compass.navigation.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final CheckBox checkbox1;

  @NonNull
  public final CheckBox checkbox2;

  @NonNull
  public final RelativeLayout imgLayout;

  @NonNull
  public final LinearLayout liBtn;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView txtOverlayDesc;

  @NonNull
  public final TextView txtPrivacy;

  /**
   * Private, so every instance comes from bind, which has already found each argument before
   * calling this.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnNext,
      @NonNull CheckBox checkbox1, @NonNull CheckBox checkbox2, @NonNull RelativeLayout imgLayout,
      @NonNull LinearLayout liBtn, @NonNull RelativeLayout rlBottom,
      @NonNull TextView txtOverlayDesc, @NonNull TextView txtPrivacy) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.imgLayout = imgLayout;
    this.liBtn = liBtn;
    this.rlBottom = rlBottom;
    this.txtOverlayDesc = txtOverlayDesc;
    this.txtPrivacy = txtPrivacy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone form: with no parent, the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive the root's layout params
    // from parent without adding it, so bind receives the same tree whether or not it is attached
    // below.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on failure, it still holds the id of the first view that was
    // not found.
    int id;
    // Each missing view breaks out of this block to the error path below, so reaching the return
    // means all eight views were found.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.checkbox1;
      CheckBox checkbox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox1 == null) {
        break missingId;
      }

      id = R.id.checkbox2;
      CheckBox checkbox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox2 == null) {
        break missingId;
      }

      id = R.id.imgLayout;
      RelativeLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.li_btn;
      LinearLayout liBtn = ViewBindings.findChildViewById(rootView, id);
      if (liBtn == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.txt_overlay_desc;
      TextView txtOverlayDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtOverlayDesc == null) {
        break missingId;
      }

      id = R.id.txt_privacy;
      TextView txtPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacy == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with a different root type throws
      // ClassCastException here.
      return new ActivitySplashBinding((RelativeLayout) rootView, btnNext, checkbox1, checkbox2,
          imgLayout, liBtn, rlBottom, txtOverlayDesc, txtPrivacy);
    }
    // Turns the failing numeric id into its resource name, so the exception message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
