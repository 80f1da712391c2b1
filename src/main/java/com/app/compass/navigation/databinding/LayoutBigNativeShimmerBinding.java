/*
 * Binds layout_big_native_shimmer, whose root is a ShimmerFrameLayout holding a NativeAdView and
 * children under the same ids as the large AdMob layout. The inflate methods create the tree, and
 * bind resolves each required view before the private constructor stores them. getRoot() and
 * bigNativeShimmerLayout are the same root object. adView, by contrast, is a separate descendant
 * found by R.id.ad_view. The call-to-action is a plain Button and mediaView a FrameLayout, not the
 * ad SDK's MaterialButton and MediaView types. Any absent id makes bind throw with that id's
 * resource name.
 */
package com.app.compass.navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.compass.navigation.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class LayoutBigNativeShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final AppCompatTextView adAdvertiser;

  @NonNull
  public final AppCompatTextView adAttribute;

  @NonNull
  public final AppCompatTextView adDescription;

  @NonNull
  public final AppCompatImageView adIcon;

  @NonNull
  public final AppCompatTextView adTitle;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final ShimmerFrameLayout bigNativeShimmerLayout;

  @NonNull
  public final Button callToAction;

  @NonNull
  public final LinearLayout li1;

  @NonNull
  public final FrameLayout mediaView;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private LayoutBigNativeShimmerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull AppCompatTextView adAdvertiser, @NonNull AppCompatTextView adAttribute,
      @NonNull AppCompatTextView adDescription, @NonNull AppCompatImageView adIcon,
      @NonNull AppCompatTextView adTitle, @NonNull NativeAdView adView,
      @NonNull ShimmerFrameLayout bigNativeShimmerLayout, @NonNull Button callToAction,
      @NonNull LinearLayout li1, @NonNull FrameLayout mediaView) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAttribute = adAttribute;
    this.adDescription = adDescription;
    this.adIcon = adIcon;
    this.adTitle = adTitle;
    this.adView = adView;
    this.bigNativeShimmerLayout = bigNativeShimmerLayout;
    this.callToAction = callToAction;
    this.li1 = li1;
    this.mediaView = mediaView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBigNativeShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBigNativeShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent separately, so bind receives the ShimmerFrameLayout itself
    // rather than the parent that an attaching inflate would return. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_big_native_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBigNativeShimmerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // Each null lookup breaks here with id set to the view that failed. For example, a missing
    // callToAction leaves id as R.id.callToAction after the six earlier lookups succeeded.
    missingId: {
      id = R.id.adAdvertiser;
      AppCompatTextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.adAttribute;
      AppCompatTextView adAttribute = ViewBindings.findChildViewById(rootView, id);
      if (adAttribute == null) {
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

      // Unlike the AdMob bindings, adView is looked up as a child here. A layout without
      // R.id.ad_view therefore fails with the missing-view error.
      id = R.id.ad_view;
      NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // The root serves as bigNativeShimmerLayout. The cast throws ClassCastException if the
      // layout root is not a ShimmerFrameLayout, and the constructor call repeats the same cast
      // for rootView.
      ShimmerFrameLayout bigNativeShimmerLayout = (ShimmerFrameLayout) rootView;

      id = R.id.callToAction;
      Button callToAction = ViewBindings.findChildViewById(rootView, id);
      if (callToAction == null) {
        break missingId;
      }

      id = R.id.li_1;
      LinearLayout li1 = ViewBindings.findChildViewById(rootView, id);
      if (li1 == null) {
        break missingId;
      }

      id = R.id.mediaView;
      // Typed as a FrameLayout, so a caller cannot treat it as an ad MediaView.
      FrameLayout mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      return new LayoutBigNativeShimmerBinding((ShimmerFrameLayout) rootView, adAdvertiser,
          adAttribute, adDescription, adIcon, adTitle, adView, bigNativeShimmerLayout, callToAction,
          li1, mediaView);
    }
    // Builds a readable message from the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
