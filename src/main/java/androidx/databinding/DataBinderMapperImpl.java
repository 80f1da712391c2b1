/*
 * Registers the app's generated mapper, so binding lookups for the app's layouts resolve through
 * it.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil creates; it holds the app's own mapper, as the data-binding compiler
 * would generate it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.app.compass.navigation.DataBinderMapperImpl());
  }
}
