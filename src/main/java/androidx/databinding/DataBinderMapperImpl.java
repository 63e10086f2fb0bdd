/*
 * Adds the com.github.dalvarex package's mapper on construction, so merged lookups reach that
 * package's layouts.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name, as the data binding compiler writes it: it
 * hands each layout on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.github.dalvarex.DataBinderMapperImpl());
    }
}
