/*
 * RxJava mapping step that unwraps an ApiResponse and returns its data as a VersionInfo.
 */
package app.home;

import app.home.model.ApiResponse;
import app.home.model.VersionInfo;
import io.reactivex.functions.Function;

/**
 * The type Data extractor.
 */
public class DataExtractor implements Function {

    public DataExtractor(BaseHomeViewModel homeViewModel) {
    }

    @Override
    public Object apply(Object apiResponse) throws Exception {
        // A payload of any other type throws ClassCastException and fails the stream.
        return (VersionInfo) ((ApiResponse) apiResponse).getData();
    }
}
