/*
 * Resolves all twenty-three id-bearing views of activity_main once, so the screen reads them as
 * fields. Two are the app's own AccelerometerView and MagneticFieldView classes, and the included
 * shimmer layout is wrapped in its own ShimmerBannerBinding. inflate either returns an unattached
 * binding or attaches the root itself; both paths end in bind, which walks the ids in a fixed
 * alphabetical order and throws at the first one absent, naming it.
 */
package com.app.compass.navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.compass.navigation.R;
import com.app.compass.navigation.presentation.view.AccelerometerView;
import com.app.compass.navigation.presentation.view.MagneticFieldView;

/**
 * Holds the id-bearing views of activity_main: the five stacked dials with their backgrounds, the
 * angle, location and weather texts, the sensor views, the dial list and the banner slot.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is typed LinearLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AccelerometerView accelerometerView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView arrow45;

  /**
   * Only the odd-numbered dial backgrounds have ids here, so bgDial1, bgDial3 and bgDial5 are the
   * only backgrounds this binding exposes.
   */
  @NonNull
  public final ImageView bgDial1;

  @NonNull
  public final ImageView bgDial3;

  @NonNull
  public final ImageView bgDial5;

  /**
   * compass1 to compass5 are looked up one after another, so a layout without compass3 fails only
   * after compass1 and compass2 are found, and the message names compass3.
   */
  @NonNull
  public final ImageView compass1;

  @NonNull
  public final ImageView compass2;

  @NonNull
  public final ImageView compass3;

  @NonNull
  public final ImageView compass4;

  @NonNull
  public final ImageView compass5;

  /**
   * Its layout id is magnetic_field_view, written with underscores unlike most ids here; view
   * binding turns that into the camel-case field name.
   */
  @NonNull
  public final MagneticFieldView magneticFieldView;

  @NonNull
  public final ImageView numberDial;

  @NonNull
  public final RecyclerView rcvCompass;

  /**
   * Not a view but the binding of the included shimmer layout; the include's root and children are
   * reached through it.
   */
  @NonNull
  public final ShimmerBannerBinding shimmerLay;

  @NonNull
  public final ImageView tbSetting;

  @NonNull
  public final TextView tvAltitude;

  @NonNull
  public final TextView tvAngle;

  @NonNull
  public final TextView tvAngleUnit;

  @NonNull
  public final TextView tvCoOrdinate;

  @NonNull
  public final TextView tvSunRise;

  @NonNull
  public final TextView tvSunSet;

  @NonNull
  public final TextView tvTemperature;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field of a
   * built binding is ever null.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull AccelerometerView accelerometerView, @NonNull FrameLayout adContainer,
      @NonNull ImageView arrow45, @NonNull ImageView bgDial1, @NonNull ImageView bgDial3,
      @NonNull ImageView bgDial5, @NonNull ImageView compass1, @NonNull ImageView compass2,
      @NonNull ImageView compass3, @NonNull ImageView compass4, @NonNull ImageView compass5,
      @NonNull MagneticFieldView magneticFieldView, @NonNull ImageView numberDial,
      @NonNull RecyclerView rcvCompass, @NonNull ShimmerBannerBinding shimmerLay,
      @NonNull ImageView tbSetting, @NonNull TextView tvAltitude, @NonNull TextView tvAngle,
      @NonNull TextView tvAngleUnit, @NonNull TextView tvCoOrdinate, @NonNull TextView tvSunRise,
      @NonNull TextView tvSunSet, @NonNull TextView tvTemperature) {
    this.rootView = rootView;
    this.accelerometerView = accelerometerView;
    this.adContainer = adContainer;
    this.arrow45 = arrow45;
    this.bgDial1 = bgDial1;
    this.bgDial3 = bgDial3;
    this.bgDial5 = bgDial5;
    this.compass1 = compass1;
    this.compass2 = compass2;
    this.compass3 = compass3;
    this.compass4 = compass4;
    this.compass5 = compass5;
    this.magneticFieldView = magneticFieldView;
    this.numberDial = numberDial;
    this.rcvCompass = rcvCompass;
    this.shimmerLay = shimmerLay;
    this.tbSetting = tbSetting;
    this.tvAltitude = tvAltitude;
    this.tvAngle = tvAngle;
    this.tvAngleUnit = tvAngleUnit;
    this.tvCoOrdinate = tvCoOrdinate;
    this.tvSunRise = tvSunRise;
    this.tvSunSet = tvSunSet;
    this.tvTemperature = tvTemperature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Short form with no parent: the root is not attached, and its own layout parameters are dropped
   * because no parent exists to build them.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false so that it returns the layout's root
    // rather than parent; attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // parent must be non-null on this path; a null parent with attachToParent true fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere, as long as it holds every id below with the expected
   * view classes.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the missing view for the
    // message below.
    int id;
    // The labeled block is the single exit for every failed lookup; only a complete set of views
    // returns from inside it.
    missingId: {
      // Lookups follow the ids' alphabetical order, which decides which view is reported when
      // several are absent; for example, with both arrow45 and tvAngle gone, arrow45 is named.
      id = R.id.accelerometer_view;
      // findChildViewById is generic, so a view of another class under this id fails with
      // ClassCastException on this assignment rather than with the missing-id error.
      AccelerometerView accelerometerView = ViewBindings.findChildViewById(rootView, id);
      if (accelerometerView == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.arrow45;
      ImageView arrow45 = ViewBindings.findChildViewById(rootView, id);
      if (arrow45 == null) {
        break missingId;
      }

      id = R.id.bgDial1;
      ImageView bgDial1 = ViewBindings.findChildViewById(rootView, id);
      if (bgDial1 == null) {
        break missingId;
      }

      id = R.id.bgDial3;
      ImageView bgDial3 = ViewBindings.findChildViewById(rootView, id);
      if (bgDial3 == null) {
        break missingId;
      }

      id = R.id.bgDial5;
      ImageView bgDial5 = ViewBindings.findChildViewById(rootView, id);
      if (bgDial5 == null) {
        break missingId;
      }

      id = R.id.compass1;
      ImageView compass1 = ViewBindings.findChildViewById(rootView, id);
      if (compass1 == null) {
        break missingId;
      }

      id = R.id.compass2;
      ImageView compass2 = ViewBindings.findChildViewById(rootView, id);
      if (compass2 == null) {
        break missingId;
      }

      id = R.id.compass3;
      ImageView compass3 = ViewBindings.findChildViewById(rootView, id);
      if (compass3 == null) {
        break missingId;
      }

      id = R.id.compass4;
      ImageView compass4 = ViewBindings.findChildViewById(rootView, id);
      if (compass4 == null) {
        break missingId;
      }

      id = R.id.compass5;
      ImageView compass5 = ViewBindings.findChildViewById(rootView, id);
      if (compass5 == null) {
        break missingId;
      }

      id = R.id.magnetic_field_view;
      MagneticFieldView magneticFieldView = ViewBindings.findChildViewById(rootView, id);
      if (magneticFieldView == null) {
        break missingId;
      }

      id = R.id.numberDial;
      ImageView numberDial = ViewBindings.findChildViewById(rootView, id);
      if (numberDial == null) {
        break missingId;
      }

      id = R.id.rcvCompass;
      RecyclerView rcvCompass = ViewBindings.findChildViewById(rootView, id);
      if (rcvCompass == null) {
        break missingId;
      }

      id = R.id.shimmerLay;
      // The include is found as a plain View; its own ids are checked by ShimmerBannerBinding.bind
      // on the next line.
      View shimmerLay = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLay == null) {
        break missingId;
      }
      // This runs before tbSetting and the later ids are checked, so any failure inside it
      // surfaces before theirs.
      ShimmerBannerBinding binding_shimmerLay = ShimmerBannerBinding.bind(shimmerLay);

      id = R.id.tbSetting;
      ImageView tbSetting = ViewBindings.findChildViewById(rootView, id);
      if (tbSetting == null) {
        break missingId;
      }

      id = R.id.tvAltitude;
      TextView tvAltitude = ViewBindings.findChildViewById(rootView, id);
      if (tvAltitude == null) {
        break missingId;
      }

      id = R.id.tvAngle;
      TextView tvAngle = ViewBindings.findChildViewById(rootView, id);
      if (tvAngle == null) {
        break missingId;
      }

      id = R.id.tvAngleUnit;
      TextView tvAngleUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAngleUnit == null) {
        break missingId;
      }

      id = R.id.tvCoOrdinate;
      TextView tvCoOrdinate = ViewBindings.findChildViewById(rootView, id);
      if (tvCoOrdinate == null) {
        break missingId;
      }

      id = R.id.tvSunRise;
      TextView tvSunRise = ViewBindings.findChildViewById(rootView, id);
      if (tvSunRise == null) {
        break missingId;
      }

      id = R.id.tvSunSet;
      TextView tvSunSet = ViewBindings.findChildViewById(rootView, id);
      if (tvSunSet == null) {
        break missingId;
      }

      id = R.id.tvTemperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      // The cast takes the layout's root to be a LinearLayout; another root class throws
      // ClassCastException here, not a missing-id error.
      return new ActivityMainBinding((LinearLayout) rootView, accelerometerView, adContainer,
          arrow45, bgDial1, bgDial3, bgDial5, compass1, compass2, compass3, compass4, compass5,
          magneticFieldView, numberDial, rcvCompass, binding_shimmerLay, tbSetting, tvAltitude,
          tvAngle, tvAngleUnit, tvCoOrdinate, tvSunRise, tvSunSet, tvTemperature);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in something
    // like id/tvSunSet.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is an unchecked NullPointerException, so it passes up through inflate to whichever
    // screen called it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
