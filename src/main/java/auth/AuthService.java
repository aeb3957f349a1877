package auth;

import app.auth.model.AuthResponse;
import app.auth.model.LoginRequest;
import app.auth.model.MessageResponse;
import app.auth.model.RegisterCredentials;
import app.auth.model.ResetPasswordRequest;
import app.auth.model.SocialLoginRequest;

import dj.e0_2;

import ej.a_2;
import ej.b_2;
import ej.i_2;
import ej.o_2;

import ug.a0_2;

import yg.d_2;

/**
 * Paths are joined to projectConfig.apiLink set in ApiClient. Every method takes a continuation
 * last and returns Object, so it must be called from suspending code.
 */
public interface AuthService {
    @b_2("delete-user/delete/")
    Object deleteUser(@i_2("Authorization") String authorization, d_2<? super e0_2<a0_2>> continuation);

    @o_2(value = "registration/register/")
    Object register(@a_2 RegisterCredentials registerCredentials, d_2<? super AuthResponse> continuation);

    @o_2(value = "auth/login/")
    Object login(@a_2 LoginRequest loginRequest, d_2<? super AuthResponse> continuation);

    @o_2(value = "social/facebook/")
    Object socialLoginFacebook(@a_2 SocialLoginRequest socialLoginRequest, d_2<? super AuthResponse> continuation);

    @o_2(value = "social/googgle/")
    Object socialLoginGoogle(@a_2 SocialLoginRequest socialLoginRequest, d_2<? super AuthResponse> continuation);

    @o_2(value = "auth/password/reset/")
    Object resetPassword(@a_2 ResetPasswordRequest resetPasswordRequest, d_2<? super MessageResponse> continuation);

    @o_2(value = "auth/logout/")
    Object logout(@i_2("Authorization") String authorization, d_2<? super MessageResponse> continuation);
}
