package app.signin;

import app.home.model.ApiResponse;
import app.home.model.SignInResult;
import io.reactivex.functions.Function;

/**
 * 取出响应中的签到数据
 */
public class SignInDataMapper implements Function {

        public SignInDataMapper(SignInViewModel viewModel) {
        }

        /**
         * This is a cast only: a payload that is not SignInResult throws ClassCastException.
         */
        @Override
        public Object apply(Object signInStatusResponse) {
            return (SignInResult) ((ApiResponse) signInStatusResponse).getData();
        }
    }
