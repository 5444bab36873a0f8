package androidx.databinding;

/**
 * Generated-code stand-in: the mapper DataBindingUtil loads by this name. It merges the app's
 * mapper, which adds the libraries' mappers through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dratanex.nas.DataBinderMapperImpl());
  }
}
