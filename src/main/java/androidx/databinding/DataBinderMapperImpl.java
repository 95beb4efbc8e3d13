package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name. It delegates to the app's mapper, which in turn
 * adds the base adapters mapper through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new ru.fenbenex.teplocomcloud.DataBinderMapperImpl());
    }
}
