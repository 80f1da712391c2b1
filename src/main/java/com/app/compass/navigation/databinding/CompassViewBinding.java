/*
 * Declares typed view references for R.layout.compass_view: four cardinal direction labels, twelve
 * degree labels, a compass rose image, a heading indicator image, and a status container with its
 * degree and direction texts. Instances come only from the static inflate and bind factories,
 * which hand inflation and view lookup to the data binding library's ViewDataBinding. The class is
 * abstract, so the object returned is a subclass that fills these fields through the protected
 * constructor. The overloads without a component use DataBindingUtil.getDefaultComponent, and the
 * deprecated overloads take the component explicitly.
 */
package com.app.compass.navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.compass.navigation.R;

public abstract class CompassViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cardinalDirectionEastText;

  @NonNull
  public final AppCompatTextView cardinalDirectionNorthText;

  @NonNull
  public final AppCompatTextView cardinalDirectionSouthText;

  @NonNull
  public final AppCompatTextView cardinalDirectionWestText;

  /**
   * One of only two image views among the fields, together with deviceHeadingIndicator; every
   * other field is a text view except statusContainer, which is a ConstraintLayout.
   */
  @NonNull
  public final AppCompatImageView compassRoseImage;

  @NonNull
  public final AppCompatTextView degree0Text;

  @NonNull
  public final AppCompatTextView degree120Text;

  @NonNull
  public final AppCompatTextView degree150Text;

  @NonNull
  public final AppCompatTextView degree180Text;

  @NonNull
  public final AppCompatTextView degree210Text;

  @NonNull
  public final AppCompatTextView degree240Text;

  @NonNull
  public final AppCompatTextView degree270Text;

  @NonNull
  public final AppCompatTextView degree300Text;

  @NonNull
  public final AppCompatTextView degree30Text;

  @NonNull
  public final AppCompatTextView degree330Text;

  @NonNull
  public final AppCompatTextView degree60Text;

  @NonNull
  public final AppCompatTextView degree90Text;

  @NonNull
  public final AppCompatImageView deviceHeadingIndicator;

  @NonNull
  public final AppCompatTextView statusCardinalDirectionText;

  @NonNull
  public final ConstraintLayout statusContainer;

  @NonNull
  public final AppCompatTextView statusDegreesText;

  /**
   * Forwards the binding component, the root view and the count of observed local fields to
   * ViewDataBinding, then stores each view as given. Arguments must arrive in exactly this
   * parameter order: many neighbouring parameters share the AppCompatTextView type, so a swapped
   * pair would still compile but wire the wrong label.
   */
  protected CompassViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView cardinalDirectionEastText,
      AppCompatTextView cardinalDirectionNorthText, AppCompatTextView cardinalDirectionSouthText,
      AppCompatTextView cardinalDirectionWestText, AppCompatImageView compassRoseImage,
      AppCompatTextView degree0Text, AppCompatTextView degree120Text,
      AppCompatTextView degree150Text, AppCompatTextView degree180Text,
      AppCompatTextView degree210Text, AppCompatTextView degree240Text,
      AppCompatTextView degree270Text, AppCompatTextView degree300Text,
      AppCompatTextView degree30Text, AppCompatTextView degree330Text,
      AppCompatTextView degree60Text, AppCompatTextView degree90Text,
      AppCompatImageView deviceHeadingIndicator, AppCompatTextView statusCardinalDirectionText,
      ConstraintLayout statusContainer, AppCompatTextView statusDegreesText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardinalDirectionEastText = cardinalDirectionEastText;
    this.cardinalDirectionNorthText = cardinalDirectionNorthText;
    this.cardinalDirectionSouthText = cardinalDirectionSouthText;
    this.cardinalDirectionWestText = cardinalDirectionWestText;
    this.compassRoseImage = compassRoseImage;
    this.degree0Text = degree0Text;
    this.degree120Text = degree120Text;
    this.degree150Text = degree150Text;
    this.degree180Text = degree180Text;
    this.degree210Text = degree210Text;
    this.degree240Text = degree240Text;
    this.degree270Text = degree270Text;
    this.degree300Text = degree300Text;
    this.degree30Text = degree30Text;
    this.degree330Text = degree330Text;
    this.degree60Text = degree60Text;
    this.degree90Text = degree90Text;
    this.deviceHeadingIndicator = deviceHeadingIndicator;
    this.statusCardinalDirectionText = statusCardinalDirectionText;
    this.statusContainer = statusContainer;
    this.statusDegreesText = statusDegreesText;
  }

  @NonNull
  public static CompassViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the global default component from DataBindingUtil, so callers that never pass one
    // still get whatever component has been set as the default.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompassViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // inflateInternal inflates R.layout.compass_view, attaching it to parent only when
    // attachToParent is true, and returns the binding object for that layout.
    return ViewDataBinding.<CompassViewBinding>inflateInternal(inflater, R.layout.compass_view, parent, attachToParent, component);
  }

  @NonNull
  public static CompassViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompassViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the inflated tree is detached and gets no layout params
    // from a container.
    return ViewDataBinding.<CompassViewBinding>inflateInternal(inflater, R.layout.compass_view, null, false, component);
  }

  @NonNull
  public static CompassViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompassViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that already exists through the static ViewDataBinding.bind with the
    // compass_view layout id, then casts the result to this type.
    return (CompassViewBinding)bind(component, view, R.layout.compass_view);
  }
}
