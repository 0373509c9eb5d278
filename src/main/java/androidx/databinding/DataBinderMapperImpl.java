package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates: it merges the app's own mapper, which brings
 * in the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.unicom.yuhetian.DataBinderMapperImpl());
  }
}
