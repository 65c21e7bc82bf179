package app.signin;

import app.home.model.ApiResponse;
import app.home.model.SignInStatus2;
import io.reactivex.functions.Function;

/**
 * 取出响应中的签到数据
 */
public class SignInDataMapper implements Function {

        public SignInDataMapper(SignInViewModel viewModel) {
        }

        /**
         * This is a cast only: a payload that is not SignInStatus2 throws ClassCastException.
         */
        @Override
        public Object apply(Object signInStatusResponse) {
            return (SignInStatus2) ((ApiResponse) signInStatusResponse).getData();
        }
    }
