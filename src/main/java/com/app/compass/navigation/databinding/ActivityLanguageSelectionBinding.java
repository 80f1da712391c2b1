/*
 * Inflates or wraps activity_language_selection and resolves its five id-bearing views in one
 * pass, with the included shimmer layout held as its own nested binding. inflate adds the root
 * itself when asked and then calls bind, which checks the ids in alphabetical order and throws at
 * the first one absent, naming it.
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

/**
 * Holds the id-bearing views of activity_language_selection. The native-ad placeholder sits
 * inside adContainer, so filling adContainer replaces it.
 */
public final class ActivityLanguageSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LayoutBigNativeShimmerBinding bigNativeShimmerLayout;

  @NonNull
  public final TextView imgRight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView listLanguages;

  private ActivityLanguageSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer,
      @NonNull LayoutBigNativeShimmerBinding bigNativeShimmerLayout, @NonNull TextView imgRight,
      @NonNull ImageView ivBack, @NonNull RecyclerView listLanguages) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bigNativeShimmerLayout = bigNativeShimmerLayout;
    this.imgRight = imgRight;
    this.ivBack = ivBack;
    this.listLanguages = listLanguages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; with attachToParent true, a null parent fails
    // at the addView below.
    View root = inflater.inflate(R.layout.activity_language_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSelectionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit: break leaves it with id still naming
    // the missing view, and only a complete set of views returns from inside it.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bigNativeShimmerLayout;
      // The include's root is looked up as a plain View and wrapped by
      // LayoutBigNativeShimmerBinding.bind; this method checks only that the include is present.
      View bigNativeShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bigNativeShimmerLayout == null) {
        break missingId;
      }
      LayoutBigNativeShimmerBinding binding_bigNativeShimmerLayout =
          LayoutBigNativeShimmerBinding.bind(bigNativeShimmerLayout);

      id = R.id.imgRight;
      TextView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.listLanguages;
      RecyclerView listLanguages = ViewBindings.findChildViewById(rootView, id);
      if (listLanguages == null) {
        break missingId;
      }

      // The cast takes the root to be a LinearLayout, the type getRoot returns; any other root
      // class throws ClassCastException here.
      return new ActivityLanguageSelectionBinding((LinearLayout) rootView, adContainer,
          binding_bigNativeShimmerLayout, imgRight, ivBack, listLanguages);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in something
    // like id/ivBack; the error is an unchecked NullPointerException that passes up through
    // inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
