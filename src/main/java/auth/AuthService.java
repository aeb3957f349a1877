/*
 * Retrofit declaration of the auth endpoints, each a suspend function expressed with a
 * Continuation parameter, with paths relative to the base URL set in ApiClient.
 */
package auth;

import app.auth.model.AuthResponse;
import app.auth.model.LoginRequest;
import app.auth.model.MessageResponse;
import app.auth.model.RegisterCredentials;
import app.auth.model.ResetPasswordRequest;
import app.auth.model.SocialLoginRequest;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.POST;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface AuthService {
    /**
     * Returns the raw Response, so callers see the HTTP status and a non-2xx reply does not throw;
     * the token is passed explicitly because ApiClient's kind-0 interceptor adds no Authorization
     * header.
     */
    @DELETE("delete-user/delete/")
    Object deleteUser(@Header("Authorization") String authorization, Continuation<? super Response<Unit>> continuation);

    @POST("registration/register/")
    Object register(@Body RegisterCredentials registerCredentials, Continuation<? super AuthResponse> continuation);

    /**
     * Methods returning a body type throw Retrofit's HttpException on a non-2xx reply.
     */
    @POST("auth/login/")
    Object login(@Body LoginRequest loginRequest, Continuation<? super AuthResponse> continuation);

    @POST("social/facebook/")
    Object socialLoginFacebook(@Body SocialLoginRequest socialLoginRequest, Continuation<? super AuthResponse> continuation);

    @POST("social/googgle/")
    Object socialLoginGoogle(@Body SocialLoginRequest socialLoginRequest, Continuation<? super AuthResponse> continuation);

    @POST("auth/password/reset/")
    Object resetPassword(@Body ResetPasswordRequest resetPasswordRequest, Continuation<? super MessageResponse> continuation);

    @POST("auth/logout/")
    Object logout(@Header("Authorization") String authorization, Continuation<? super MessageResponse> continuation);
}
