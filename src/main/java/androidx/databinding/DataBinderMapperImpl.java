package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads, which the data-binding compiler writes into each app (no
 * library ships it): it merges the app's mapper (com.tornevo.core.DataBinderMapperImpl) with the
 * mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.tornevo.core.DataBinderMapperImpl());
    }
}
