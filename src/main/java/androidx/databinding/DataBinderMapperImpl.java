package androidx.databinding;

/**
 * The application's mapper, which DataBindingUtil loads by this name: it joins the app's own
 * mapper, which brings in the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.obnerex.community.DataBinderMapperImpl());
  }
}
