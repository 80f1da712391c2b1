/*
 * Turns inflated views into the compass_view binding for the data-binding runtime, and turns that
 * layout's tag back into its id. The single-view form wraps its view in an array and defers to the
 * array form, so the tag check lives in one place.
 */
package com.app.compass.navigation;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.compass.navigation.databinding.CompassViewBindingImpl;

/**
 * Maps the app's data-binding layout, compass_view, to its binding class. The layout's root must
 * carry the tag "layout/compass_view_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String COMPASS_VIEW_TAG = "layout/compass_view_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return getDataBinder(component, new View[] {view}, layoutId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Any other layout id, or an empty array, yields null rather than an error; only the first
    // view's tag is checked.
    if (layoutId != R.layout.compass_view || views.length == 0) {
      return null;
    }
    // Another tag means the view was not inflated from compass_view.
    final Object tag = views[0].getTag();
    if (!COMPASS_VIEW_TAG.equals(tag)) {
      throw new IllegalArgumentException("The tag for compass_view is invalid. Received: " + tag);
    }
    return new CompassViewBindingImpl(component, views);
  }

  @Override
  public int getLayoutId(String tag) {
    // Any other tag, null included, gives 0.
    return COMPASS_VIEW_TAG.equals(tag) ? R.layout.compass_view : 0;
  }

  /**
   * The app declares no bindable properties, so the only id is BR._all, 0.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }
}
