// Stand-in for androidx.databinding.DataBinderMapperImpl, which the data-binding build generates in the app: the root mapper over the app's own mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    // The app's main mapper; it lists the other modules' mappers in collectDependencies().
    public static final String APP_MAPPER = "app.kid.main.AppDataBinderMapper";

    public DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            // Not in the build yet: only library layouts (none) can be bound.
            addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        }
    }
}
