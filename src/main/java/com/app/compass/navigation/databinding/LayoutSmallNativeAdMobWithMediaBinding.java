/*
 * Binds the views of a small native ad layout to typed fields so callers can fill them without
 * repeated lookups. Each inflate overload inflates the layout detached, optionally adds it to a
 * parent, and passes the root to bind. bind finds each required child by ID, casts it to its
 * expected type and builds the holder. The root itself is cast to NativeAdView and serves as both
 * the root and adView. If any required child is absent, bind throws a NullPointerException that
 * names the missing resource.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.compass.navigation.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

public final class LayoutSmallNativeAdMobWithMediaBinding implements ViewBinding {
    @NonNull
    private final NativeAdView rootView;

    @NonNull
    public final AppCompatTextView adAdvertiser;

    @NonNull
    public final AppCompatTextView adAttribute;

    @NonNull
    public final AppCompatTextView adDescription;

    @NonNull
    public final TextView adTitle;

    /**
     * Holds the same object as rootView, because bind casts the root view for both fields.
     */
    @NonNull
    public final NativeAdView adView;

    @NonNull
    public final MaterialButton callToAction;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final MediaView mediaView;

    /**
     * This ImageView is separate from the MediaView above, and both must be present in the layout.
     */
    @NonNull
    public final ImageView mediaView1;

    private LayoutSmallNativeAdMobWithMediaBinding(@NonNull NativeAdView rootView,
                                                   @NonNull AppCompatTextView adAdvertiser, @NonNull AppCompatTextView adAttribute,
                                                   @NonNull AppCompatTextView adDescription, @NonNull TextView adTitle,
                                                   @NonNull NativeAdView adView, @NonNull MaterialButton callToAction,
                                                   @NonNull LinearLayout llMain, @NonNull MediaView mediaView,
                                                   @NonNull ImageView mediaView1) {
        this.rootView = rootView;
        this.adAdvertiser = adAdvertiser;
        this.adAttribute = adAttribute;
        this.adDescription = adDescription;
        this.adTitle = adTitle;
        this.adView = adView;
        this.callToAction = callToAction;
        this.llMain = llMain;
        this.mediaView = mediaView;
        this.mediaView1 = mediaView1;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSmallNativeAdMobWithMediaBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the returned root has no parent, so the caller must
        // add it to the hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSmallNativeAdMobWithMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                                 boolean attachToParent) {
        // Passing false returns the layout's own root instead of the parent, so bind receives the
        // view it expects. The parent is still passed so its layout params apply to the root.
        View root = inflater.inflate(R.layout.layout_small_native_ad_mob_with_media, parent, false);
        if (attachToParent) {
            // If attachToParent is true while parent is null, this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSmallNativeAdMobWithMediaBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup leaves the absent view's resource ID in id and breaks out of this
        // labeled block, so the single throw below can report which view is missing.
        missingId:
        {
            id = R.id.adAdvertiser;
            // findChildViewById searches rootView's descendants for the ID. If the view found is
            // of another class, the cast throws ClassCastException instead of the missing-view
            // error.
            AppCompatTextView adAdvertiser = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (adAdvertiser == null) {
                break missingId;
            }

            id = R.id.adAttribute;
            AppCompatTextView adAttribute = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (adAttribute == null) {
                break missingId;
            }

            id = R.id.adDescription;
            AppCompatTextView adDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (adDescription == null) {
                break missingId;
            }

            id = R.id.adTitle;
            TextView adTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (adTitle == null) {
                break missingId;
            }

            // The root is cast directly, so a root that is not a NativeAdView fails here with
            // ClassCastException.
            NativeAdView adView = (NativeAdView) rootView;

            id = R.id.callToAction;
            MaterialButton callToAction = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (callToAction == null) {
                break missingId;
            }

            id = R.id.llMain;
            LinearLayout llMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llMain == null) {
                break missingId;
            }

            id = R.id.mediaView;
            MediaView mediaView = (MediaView) ViewBindings.findChildViewById(rootView, id);
            if (mediaView == null) {
                break missingId;
            }

            id = R.id.mediaView1;
            ImageView mediaView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (mediaView1 == null) {
                break missingId;
            }

            // All lookups succeeded, and the root is passed twice, once as rootView and once as
            // adView.
            return new LayoutSmallNativeAdMobWithMediaBinding((NativeAdView) rootView, adAdvertiser, adAttribute,
                    adDescription, adTitle, adView, callToAction, llMain, mediaView, mediaView1);
        }
        // getResourceName turns the numeric ID into its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
