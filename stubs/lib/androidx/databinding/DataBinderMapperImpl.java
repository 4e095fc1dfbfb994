// Replacement for the app-level androidx.databinding.DataBinderMapperImpl that the data-binding compiler generates (not run here).
package androidx.databinding;

/**
 * The mapper DataBindingUtil starts from: the app module's mapper and, through it, its
 * dependencies. The module's mapper is named, not linked, so this runtime builds without it.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.misavex.connectnextappone.DataBinderMapperImpl");
    }
}
