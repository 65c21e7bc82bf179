// Stand-in for androidx.databinding.DataBinderMapper (data-binding runtime, not served): the base of the app's binder mappers.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    public abstract int getLayoutId(String tag);

    public String convertBrIdToString(int id) {
        return null;
    }

    // Mappers of the modules this one depends on; MergedDataBinderMapper walks them.
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
