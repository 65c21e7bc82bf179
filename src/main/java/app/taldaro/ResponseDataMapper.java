/*
 * RxJava map step that unwraps an ApiResponse to its level list; the view model argument is not
 * kept and the List cast is unchecked.
 */
package app.taldaro;

import java.util.List;

import app.home.model.ApiResponse;
import app.theme.z1.ThemeLevel;
import io.reactivex.functions.Function;

public class ResponseDataMapper implements Function {
    public ResponseDataMapper(TaldaRoViewModel taldaRoViewModel) {
    }

    @Override
    public Object apply(Object o) {
        return (List<ThemeLevel>) ((ApiResponse) o).getData();
    }
}
