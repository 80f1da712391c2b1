/*
 * Binds the item_compass layout: a LinearLayout root, a project MyTextView compassCount, an
 * ImageView compassImage, and LinearLayouts compassItem and themeBg. The inflate overloads inflate
 * the layout and delegate to bind. bind resolves the four children in that order. It returns the
 * binding when all are present and otherwise throws a NullPointerException naming the first absent
 * id.
 */
package com.app.compass.navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.compass.navigation.R;
import com.app.compass.navigation.presentation.view.MyTextView;

public final class ItemCompassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView compassCount;

  @NonNull
  public final ImageView compassImage;

  @NonNull
  public final LinearLayout compassItem;

  @NonNull
  public final LinearLayout themeBg;

  /**
   * Private, so instances come only from bind, after every lookup succeeded, which keeps all four
   * child fields non-null.
   */
  private ItemCompassBinding(@NonNull LinearLayout rootView, @NonNull MyTextView compassCount,
      @NonNull ImageView compassImage, @NonNull LinearLayout compassItem,
      @NonNull LinearLayout themeBg) {
    this.rootView = rootView;
    this.compassCount = compassCount;
    this.compassImage = compassImage;
    this.compassItem = compassItem;
    this.themeBg = themeBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only provides layout params; attachToParent true then
    // adds the root itself and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_compass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompassBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run compassCount, compassImage, compassItem, themeBg; a missing compassImage ends the
    // block there, so the later two are never searched.
    missingId: {
      id = R.id.compassCount;
      // Assigning to a MyTextView local casts the result, so a plain TextView under this id throws
      // ClassCastException instead of being reported missing.
      MyTextView compassCount = ViewBindings.findChildViewById(rootView, id);
      if (compassCount == null) {
        break missingId;
      }

      id = R.id.compassImage;
      ImageView compassImage = ViewBindings.findChildViewById(rootView, id);
      if (compassImage == null) {
        break missingId;
      }

      id = R.id.compassItem;
      // compassItem is a separate lookup from the root, so the root must contain its own child
      // carrying this id for bind to succeed.
      LinearLayout compassItem = ViewBindings.findChildViewById(rootView, id);
      if (compassItem == null) {
        break missingId;
      }

      id = R.id.themeBg;
      LinearLayout themeBg = ViewBindings.findChildViewById(rootView, id);
      if (themeBg == null) {
        break missingId;
      }

      // The root cast runs last and only after all four children were found.
      return new ItemCompassBinding((LinearLayout) rootView, compassCount, compassImage,
          compassItem, themeBg);
    }
    // Converts the id left from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
