// Stands for the root mapper that the data-binding compiler generates for the app module.
package androidx.databinding;

/**
 * DataBindingUtil instantiates this class by name. It merges the app's mapper, which in turn
 * names the mappers of its dependencies (base adapters, toolkit, BRVAH).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.quararen.yum.k71d49.DataBinderMapperImpl());
  }
}
