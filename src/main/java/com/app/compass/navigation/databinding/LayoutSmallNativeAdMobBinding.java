/*
 * Binds the compact AdMob native ad layout, layout_small_native_ad_mob. The inflate methods create
 * the tree, and bind looks up each required child and passes them to the private constructor for
 * callers to fill with ad content. As in the large AdMob binding, the root must itself be a
 * NativeAdView; it is both getRoot() and adView. This binding has no adAttribute and no li1, and
 * instead has llMain and textView3. Any absent id makes bind throw, with the message naming that
 * view.
 */
package com.app.compass.navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.compass.navigation.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

public final class LayoutSmallNativeAdMobBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final AppCompatTextView adAdvertiser;

  @NonNull
  public final AppCompatTextView adDescription;

  @NonNull
  public final AppCompatImageView adIcon;

  @NonNull
  public final AppCompatTextView adTitle;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final MaterialButton callToAction;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final AppCompatTextView textView3;

  /**
   * Private, so instances come only from bind after every looked-up child has been found.
   */
  private LayoutSmallNativeAdMobBinding(@NonNull NativeAdView rootView,
      @NonNull AppCompatTextView adAdvertiser, @NonNull AppCompatTextView adDescription,
      @NonNull AppCompatImageView adIcon, @NonNull AppCompatTextView adTitle,
      @NonNull NativeAdView adView, @NonNull MaterialButton callToAction,
      @NonNull LinearLayout llMain, @NonNull MediaView mediaView,
      @NonNull AppCompatTextView textView3) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adDescription = adDescription;
    this.adIcon = adIcon;
    this.adTitle = adTitle;
    this.adView = adView;
    this.callToAction = callToAction;
    this.llMain = llMain;
    this.mediaView = mediaView;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmallNativeAdMobBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmallNativeAdMobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so root is the NativeAdView rather than the parent; it is
    // added afterwards only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_small_native_ad_mob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmallNativeAdMobBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // Eight lookups share this block, and a null result breaks out with id set to that view's id.
    // For example, a missing llMain leaves id as R.id.llMain.
    missingId: {
      id = R.id.adAdvertiser;
      AppCompatTextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.adDescription;
      AppCompatTextView adDescription = ViewBindings.findChildViewById(rootView, id);
      if (adDescription == null) {
        break missingId;
      }

      id = R.id.adIcon;
      AppCompatImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.adTitle;
      AppCompatTextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      // Taken from the root by cast, not looked up. A root that is not a NativeAdView throws
      // ClassCastException rather than the missing-view error.
      NativeAdView adView = (NativeAdView) rootView;

      id = R.id.callToAction;
      MaterialButton callToAction = ViewBindings.findChildViewById(rootView, id);
      if (callToAction == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.mediaView;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      // Checked last, so it is reported only when every earlier view was found.
      id = R.id.textView3;
      AppCompatTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      return new LayoutSmallNativeAdMobBinding((NativeAdView) rootView, adAdvertiser, adDescription,
          adIcon, adTitle, adView, callToAction, llMain, mediaView, textView3);
    }
    // Maps the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
