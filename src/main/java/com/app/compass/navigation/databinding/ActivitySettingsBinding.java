/*
 * Finds the twenty-four required child views of the activity_settings layout and holds them as
 * typed final fields: thirteen LinearLayouts, six TextViews, two SwitchCompats, a RelativeLayout
 * toolbar, an ImageView and a plain View, all under a RelativeLayout root. Callers either inflate
 * the layout through one of the two inflate methods or call bind on a view they already have;
 * every route ends in bind. bind performs the lookups one after another in a fixed order and calls
 * the private constructor only when none returns null. Otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package com.app.compass.navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.compass.navigation.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it with the narrower RelativeLayout type, so callers need no
   * cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout compassSetting;

  @NonNull
  public final TextView coordinateSystem;

  /**
   * Typed as a plain View, so any widget class under R.id.divider satisfies the lookup, and only
   * its absence can make it fail.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout helpLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutAboutUs;

  @NonNull
  public final LinearLayout layoutAdsConsent;

  @NonNull
  public final LinearLayout layoutAngleUnit;

  @NonNull
  public final LinearLayout layoutCoordinateSystem;

  @NonNull
  public final LinearLayout layoutFeedback;

  @NonNull
  public final LinearLayout layoutLanguage;

  @NonNull
  public final LinearLayout layoutLocationPrivacy;

  @NonNull
  public final LinearLayout layoutMeasurementUnit;

  @NonNull
  public final LinearLayout layoutPrivacy;

  @NonNull
  public final LinearLayout layoutShareApp;

  @NonNull
  public final LinearLayout layoutTempUnit;

  /**
   * Separate from switchLocationPermission below. Each is looked up under its own id, but both
   * share the SwitchCompat type, so the compiler cannot tell them apart.
   */
  @NonNull
  public final SwitchCompat locationSwitch;

  @NonNull
  public final SwitchCompat switchLocationPermission;

  /**
   * A RelativeLayout here, while the privacy binding types the same id name as an androidx
   * Toolbar.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvAngle;

  @NonNull
  public final TextView tvLang;

  @NonNull
  public final TextView tvMeasurementUnit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValueTempUnit;

  /**
   * Takes the root plus the twenty-four children by position. Thirteen parameters are LinearLayout
   * and six are TextView, so an argument moved within either group still compiles but binds a
   * field to the wrong view.
   */
  private ActivitySettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout compassSetting, @NonNull TextView coordinateSystem,
      @NonNull View divider, @NonNull LinearLayout helpLayout, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutAboutUs, @NonNull LinearLayout layoutAdsConsent,
      @NonNull LinearLayout layoutAngleUnit, @NonNull LinearLayout layoutCoordinateSystem,
      @NonNull LinearLayout layoutFeedback, @NonNull LinearLayout layoutLanguage,
      @NonNull LinearLayout layoutLocationPrivacy, @NonNull LinearLayout layoutMeasurementUnit,
      @NonNull LinearLayout layoutPrivacy, @NonNull LinearLayout layoutShareApp,
      @NonNull LinearLayout layoutTempUnit, @NonNull SwitchCompat locationSwitch,
      @NonNull SwitchCompat switchLocationPermission, @NonNull RelativeLayout toolbar,
      @NonNull TextView tvAngle, @NonNull TextView tvLang, @NonNull TextView tvMeasurementUnit,
      @NonNull TextView tvTitle, @NonNull TextView tvValueTempUnit) {
    this.rootView = rootView;
    this.compassSetting = compassSetting;
    this.coordinateSystem = coordinateSystem;
    this.divider = divider;
    this.helpLayout = helpLayout;
    this.ivBack = ivBack;
    this.layoutAboutUs = layoutAboutUs;
    this.layoutAdsConsent = layoutAdsConsent;
    this.layoutAngleUnit = layoutAngleUnit;
    this.layoutCoordinateSystem = layoutCoordinateSystem;
    this.layoutFeedback = layoutFeedback;
    this.layoutLanguage = layoutLanguage;
    this.layoutLocationPrivacy = layoutLocationPrivacy;
    this.layoutMeasurementUnit = layoutMeasurementUnit;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutShareApp = layoutShareApp;
    this.layoutTempUnit = layoutTempUnit;
    this.locationSwitch = locationSwitch;
    this.switchLocationPermission = switchLocationPermission;
    this.toolbar = toolbar;
    this.tvAngle = tvAngle;
    this.tvLang = tvLang;
    this.tvMeasurementUnit = tvMeasurementUnit;
    this.tvTitle = tvTitle;
    this.tvValueTempUnit = tvValueTempUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached; the caller must add getRoot() to the view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the layout's own root instead of the parent, and a
    // non-null parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow this order, so when several views are missing only the earliest, counting
      // from compassSetting, is reported.
      id = R.id.compassSetting;
      LinearLayout compassSetting = ViewBindings.findChildViewById(rootView, id);
      if (compassSetting == null) {
        break missingId;
      }

      id = R.id.coordinateSystem;
      TextView coordinateSystem = ViewBindings.findChildViewById(rootView, id);
      if (coordinateSystem == null) {
        break missingId;
      }

      id = R.id.divider;
      // The inferred type is View, so no ClassCastException can arise here, unlike the typed
      // lookups around it.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.helpLayout;
      LinearLayout helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutAboutUs;
      LinearLayout layoutAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (layoutAboutUs == null) {
        break missingId;
      }

      id = R.id.layoutAdsConsent;
      LinearLayout layoutAdsConsent = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsConsent == null) {
        break missingId;
      }

      id = R.id.layoutAngleUnit;
      LinearLayout layoutAngleUnit = ViewBindings.findChildViewById(rootView, id);
      if (layoutAngleUnit == null) {
        break missingId;
      }

      id = R.id.layoutCoordinateSystem;
      LinearLayout layoutCoordinateSystem = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoordinateSystem == null) {
        break missingId;
      }

      id = R.id.layoutFeedback;
      LinearLayout layoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.layoutLanguage;
      LinearLayout layoutLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanguage == null) {
        break missingId;
      }

      id = R.id.layoutLocationPrivacy;
      LinearLayout layoutLocationPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationPrivacy == null) {
        break missingId;
      }

      id = R.id.layoutMeasurementUnit;
      LinearLayout layoutMeasurementUnit = ViewBindings.findChildViewById(rootView, id);
      if (layoutMeasurementUnit == null) {
        break missingId;
      }

      id = R.id.layoutPrivacy;
      LinearLayout layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.layoutShareApp;
      LinearLayout layoutShareApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareApp == null) {
        break missingId;
      }

      id = R.id.layoutTempUnit;
      LinearLayout layoutTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (layoutTempUnit == null) {
        break missingId;
      }

      id = R.id.locationSwitch;
      SwitchCompat locationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (locationSwitch == null) {
        break missingId;
      }

      id = R.id.switchLocationPermission;
      // A view with this id that is not a SwitchCompat fails with ClassCastException at this
      // assignment, because findChildViewById casts to the inferred type.
      SwitchCompat switchLocationPermission = ViewBindings.findChildViewById(rootView, id);
      if (switchLocationPermission == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAngle;
      TextView tvAngle = ViewBindings.findChildViewById(rootView, id);
      if (tvAngle == null) {
        break missingId;
      }

      id = R.id.tvLang;
      TextView tvLang = ViewBindings.findChildViewById(rootView, id);
      if (tvLang == null) {
        break missingId;
      }

      id = R.id.tvMeasurementUnit;
      TextView tvMeasurementUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasurementUnit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValueTempUnit;
      TextView tvValueTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvValueTempUnit == null) {
        break missingId;
      }

      // The root cast needs the layout to start with a RelativeLayout. Any other root view makes
      // bind throw ClassCastException here, even after all twenty-four lookups have passed.
      return new ActivitySettingsBinding((RelativeLayout) rootView, compassSetting, coordinateSystem,
          divider, helpLayout, ivBack, layoutAboutUs, layoutAdsConsent, layoutAngleUnit,
          layoutCoordinateSystem, layoutFeedback, layoutLanguage, layoutLocationPrivacy,
          layoutMeasurementUnit, layoutPrivacy, layoutShareApp, layoutTempUnit, locationSwitch,
          switchLocationPermission, toolbar, tvAngle, tvLang, tvMeasurementUnit, tvTitle,
          tvValueTempUnit);
    }
    // id holds the value set just before the failed lookup. For a missing tvValueTempUnit, the
    // last check, the message ends in id/tvValueTempUnit, and it is reached only after all earlier
    // lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
