/*
 * Gives typed access to the floating_screen layout: a LinearLayout root and nine child views. The
 * children are the LinearLayouts collapsedView, expandedView and outsideLayout, the ImageViews
 * insideViewCompass and mainImageDial, and the TextViews locationAddressText, tvAngle, tvLat and
 * tvLng. Both inflate overloads inflate the layout and call bind. bind looks up the nine children
 * in that order and only constructs the binding when every one exists. Otherwise it throws a
 * NullPointerException that names the first id it could not find.
 */
package com.app.compass.navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.compass.navigation.R;

public final class FloatingScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout collapsedView;

  @NonNull
  public final LinearLayout expandedView;

  @NonNull
  public final ImageView insideViewCompass;

  @NonNull
  public final TextView locationAddressText;

  @NonNull
  public final ImageView mainImageDial;

  @NonNull
  public final LinearLayout outsideLayout;

  @NonNull
  public final TextView tvAngle;

  @NonNull
  public final TextView tvLat;

  @NonNull
  public final TextView tvLng;

  /**
   * Only bind calls this, after all nine lookups returned a view, so every public field is
   * non-null for the life of the binding.
   */
  private FloatingScreenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout collapsedView, @NonNull LinearLayout expandedView,
      @NonNull ImageView insideViewCompass, @NonNull TextView locationAddressText,
      @NonNull ImageView mainImageDial, @NonNull LinearLayout outsideLayout,
      @NonNull TextView tvAngle, @NonNull TextView tvLat, @NonNull TextView tvLng) {
    this.rootView = rootView;
    this.collapsedView = collapsedView;
    this.expandedView = expandedView;
    this.insideViewCompass = insideViewCompass;
    this.locationAddressText = locationAddressText;
    this.mainImageDial = mainImageDial;
    this.outsideLayout = outsideLayout;
    this.tvAngle = tvAngle;
    this.tvLat = tvLat;
    this.tvLng = tvLng;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attachToRoot is false and any attaching is done
    // by the add below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.floating_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Nine lookups run in field order and stop at the first gap: if tvLat and tvLng are both
    // absent, the block breaks at tvLat, tvLng is never searched, and the message names tvLat.
    missingId: {
      id = R.id.collapsedView;
      LinearLayout collapsedView = ViewBindings.findChildViewById(rootView, id);
      if (collapsedView == null) {
        break missingId;
      }

      id = R.id.expandedView;
      LinearLayout expandedView = ViewBindings.findChildViewById(rootView, id);
      if (expandedView == null) {
        break missingId;
      }

      id = R.id.insideViewCompass;
      // The ImageView local casts the generic result, so a view with this id of another type
      // throws ClassCastException rather than being treated as missing.
      ImageView insideViewCompass = ViewBindings.findChildViewById(rootView, id);
      if (insideViewCompass == null) {
        break missingId;
      }

      id = R.id.locationAddressText;
      TextView locationAddressText = ViewBindings.findChildViewById(rootView, id);
      if (locationAddressText == null) {
        break missingId;
      }

      // Field and id spellings differ here: the id is main_image_dial while the field is
      // mainImageDial, so renaming the id in the layout means changing this constant.
      id = R.id.main_image_dial;
      ImageView mainImageDial = ViewBindings.findChildViewById(rootView, id);
      if (mainImageDial == null) {
        break missingId;
      }

      id = R.id.outsideLayout;
      LinearLayout outsideLayout = ViewBindings.findChildViewById(rootView, id);
      if (outsideLayout == null) {
        break missingId;
      }

      id = R.id.tvAngle;
      TextView tvAngle = ViewBindings.findChildViewById(rootView, id);
      if (tvAngle == null) {
        break missingId;
      }

      id = R.id.tvLat;
      TextView tvLat = ViewBindings.findChildViewById(rootView, id);
      if (tvLat == null) {
        break missingId;
      }

      id = R.id.tvLng;
      TextView tvLng = ViewBindings.findChildViewById(rootView, id);
      if (tvLng == null) {
        break missingId;
      }

      // Casting the root to LinearLayout is the last step; it is reached only when all nine
      // children were found.
      return new FloatingScreenBinding((LinearLayout) rootView, collapsedView, expandedView,
          insideViewCompass, locationAddressText, mainImageDial, outsideLayout, tvAngle, tvLat,
          tvLng);
    }
    // id holds the lookup that broke out, so its resource name pinpoints the one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
