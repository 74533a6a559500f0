// Stand-in: the mapper that the data-binding compiler generates per app (it needs Gradle): it merges
// the app's mapper with the libraries'.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new goodtime.training.wod.timer.DataBinderMapperImpl());
    }
}
