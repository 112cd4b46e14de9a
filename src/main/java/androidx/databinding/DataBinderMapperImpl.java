package androidx.databinding;

/**
 * The app's root binder mapper, which DataBindingUtil creates by this name (the data binding
 * compiler would generate it): the app module's mapper and, through it, its libraries' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Only this one mapper is added; the mappers of its libraries come in through it.
    addMapper(new com.obnerex.community.DataBinderMapperImpl());
  }
}
