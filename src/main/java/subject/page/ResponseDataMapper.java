/*
 * Rx mapping step that unwraps an API response into its theme list; SubjectViewModel.loadSubjects
 * uses it before the list is combined with red points.
 */
package subject.page;

import app.home.model.ApiResponse;
import app.theme.z1.ThemeInfo;

import java.util.List;

public class ResponseDataMapper implements io.reactivex.functions.Function<ApiResponse<List<ThemeInfo>>, List<ThemeInfo>> {
    public ResponseDataMapper(SubjectViewModel viewModel) {
    }

    @Override
    public List<ThemeInfo> apply(ApiResponse<List<ThemeInfo>> response) {
        return response.getData();
    }
}
