package app.integral.viewmodel;

import app.home.model.ApiResponse;
import app.home.model.UserExpInfo;
import g.a.w.f_2;

public class ResultExtractor implements f_2 {
    public ResultExtractor(IntegralViewModel integralViewModel) {
    }

    @Override
    public Object apply(Object o) {
        return (UserExpInfo) ((ApiResponse) o).getData();
    }
}
