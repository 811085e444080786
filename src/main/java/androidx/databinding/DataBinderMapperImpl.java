package androidx.databinding;

/** DataBindingUtil instantiates exactly this class; the data binding compiler would generate it. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.elvalio.material.DataBinderMapperImpl());
    }
}
