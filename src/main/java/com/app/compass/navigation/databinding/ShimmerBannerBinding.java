/*
 * Wraps a shimmer banner layout whose root is its only bound view, a ShimmerFrameLayout. inflate
 * inflates detached, optionally adds the result to the parent, and calls bind. bind checks for
 * null and casts the root, so the root and shimmerContainerBanner refer to the same object.
 */
package com.app.compass.navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.compass.navigation.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBannerBinding implements ViewBinding {
    @NonNull
    private final ShimmerFrameLayout rootView;

    @NonNull
    public final ShimmerFrameLayout shimmerContainerBanner;

    private ShimmerBannerBinding(@NonNull ShimmerFrameLayout rootView,
                                 @NonNull ShimmerFrameLayout shimmerContainerBanner) {
        this.rootView = rootView;
        this.shimmerContainerBanner = shimmerContainerBanner;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShimmerBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        View root = inflater.inflate(R.layout.shimmer_banner, parent, false);
        // A true attachToParent with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShimmerBannerBinding bind(@NonNull View rootView) {
        // No child lookup dereferences rootView, so this explicit check makes a null input fail
        // with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is itself the shimmer container, so the cast throws ClassCastException if the
        // layout's root is a different type.
        ShimmerFrameLayout shimmerContainerBanner = (ShimmerFrameLayout) rootView;

        return new ShimmerBannerBinding((ShimmerFrameLayout) rootView, shimmerContainerBanner);
    }
}
