/*
 * Binds layout_custom_consent, a LinearLayout root holding a title, a message, a goSettings text
 * and a btnGetStarted button. inflate creates the tree and passes its root to bind. bind checks
 * all four children before the private constructor stores them, so a layout missing any of them
 * fails at bind time rather than when a field is first used.
 */
package com.app.compass.navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.compass.navigation.R;

public final class LayoutCustomConsentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnGetStarted;

  @NonNull
  public final TextView goSettings;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private LayoutCustomConsentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnGetStarted, @NonNull TextView goSettings,
      @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnGetStarted = btnGetStarted;
    this.goSettings = goSettings;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attach keeps root as the layout's LinearLayout, which bind casts. Adding
    // it to parent afterwards needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_custom_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomConsentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // Lookups run in a fixed order: btnGetStarted, goSettings, message, title. If both message and
    // title are absent, the error names message, the first one checked.
    missingId: {
      id = R.id.btnGetStarted;
      AppCompatButton btnGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStarted == null) {
        break missingId;
      }

      id = R.id.goSettings;
      TextView goSettings = ViewBindings.findChildViewById(rootView, id);
      if (goSettings == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutCustomConsentBinding((LinearLayout) rootView, btnGetStarted, goSettings,
          message, title);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
