package androidx.databinding;

/**
 * Generated in a normal data-binding build and shipped by no library: the merged mapper that
 * DataBindingUtil creates. It hands every layout lookup to the app's mapper, which adds its own dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.elreza.wmzw.DataBinderMapperImpl());
  }
}
