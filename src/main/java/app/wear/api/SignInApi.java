package app.wear.api;

import app.home.model.ApiResponse;
import app.home.model.SignInCalendar;
import app.home.model.SignInStatus2;

import g.a.n_2;

import p.l0.c_2;
import p.l0.e_2;
import p.l0.f_2;
import p.l0.m_2;
import p.l0.r;

/**
 * Both endpoints sit on "/v4" paths and send user_id as a String.
 */
public interface SignInApi {
    @f_2("kidos-smart-wear/api/signIn/get_user_sign_in_calendar/v4")
    n_2<ApiResponse<SignInCalendar>> getSignInCalendar(
            @r("user_id") String user_id);

    @e_2
    @m_2("kidos-smart-wear/api/signIn/sign_in/v4")
    n_2<ApiResponse<SignInStatus2>> signIn(@c_2("user_id") String user_id);
}
