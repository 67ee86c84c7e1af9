/*
 * Declares the app's HTTP calls as a Retrofit interface, whose proxy comes from
 * ServiceGenerator.createService. Each method returns a Call that the caller must execute or
 * enqueue, and invoking the method alone sends nothing. Relative paths resolve against the base
 * URL the proxy was built with. Requests are shaped by their annotations as form fields, query
 * parameters, a JSON body, multipart parts or a path segment, and each response is parsed into the
 * model type named in its Call.
 */
package com.sollevan.contributor.network;

import com.sollevan.contributor.model.BlankResponse.BlankResponse;
import com.sollevan.contributor.model.Category.Category;
import com.sollevan.contributor.model.Country.Country;
import com.sollevan.contributor.model.GenerateDetail.GenerateDetail;
import com.sollevan.contributor.model.OAuthResponse.OAuthResponse;
import com.sollevan.contributor.model.PendingUploaded.PendingUploaded;
import com.sollevan.contributor.model.Prestore.Prestore;
import com.sollevan.contributor.model.Profile.Profile;
import com.sollevan.contributor.model.PublishedUploaded.PublishedUploaded;
import com.sollevan.contributor.model.Registration.Registration;
import com.sollevan.contributor.model.ReviewUploaded.ReviewUploaded;
import com.sollevan.contributor.model.State.State;
import com.sollevan.contributor.model.Statics.Statics;
import com.sollevan.contributor.model.UnpublishedUploaded.UnpublishedUploaded;
import com.sollevan.contributor.model.Update.Update;
import com.sollevan.contributor.model.UpdateStatus.UpdateStatus;
import com.sollevan.contributor.model.UpdateUploaded.UpdateUploaded;
import com.sollevan.contributor.model.Version.Version;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SollevanContributorService {

    /**
     * Ends with a slash because Retrofit demands it, and the endpoint paths below have no leading
     * slash, so they are appended to it.
     */
    String BASE_URL = "https://api.contrib-service.example/";

    /**
     * The same address getVersion reaches, written out in full.
     */
    String VERSION_URL = "https://api.contrib-service.example/app/latest/version/android-contributor";

    String RESET_PASS_URL = "https://contributor.contrib-service.example/contributor/password/reset";

    /**
     * Email and password travel as form fields in the request body rather than the URL, and
     * Retrofit leaves a null argument out of the form.
     */
    @FormUrlEncoded
    @POST("buyer/oauth/token")
    Call<OAuthResponse> getContributorLogin(
            @Field("email") String email,
            @Field("password") String password);

    /**
     * A POST with no parameters, which Retrofit sends with an empty body.
     */
    @POST("buyer/get-countries")
    Call<Country> getCountry();

    /**
     * The country code goes in the URL query string even though the method is POST.
     */
    @POST("buyer/get-states")
    Call<State> getState(@Query("country_code") String countryCode);

    @FormUrlEncoded
    @POST("buyer/register")
    Call<Registration> getContributorRegistration(
            @Field("full_name") String fullName,
            @Field("user_name") String userName,
            @Field("mobile") String mobile,
            @Field("email") String email,
            @Field("password") String password,
            @Field("password_confirmation") String passwordConfirmation,
            @Field("role") String role);

    @GET("app/latest/version/android-contributor")
    Call<Version> getVersion();

    @GET("contributor/dashboard")
    Call<Statics> getStatics();

    /**
     * All four listing calls hit the same path with the same query parameters and differ only in
     * the model the response is parsed into; the status string decides which images come back.
     * Parameters are added in declaration order, so perPage 20 and pageNo 2 give status, then
     * per_page=20, then page_no=2, and as ints they can never be null, so both are always sent.
     */
    @GET("contributor/images")
    Call<PendingUploaded> pendingUploaded(
            @Query("status") String status,
            @Query("per_page") int perPage,
            @Query("page_no") int pageNo);

    @GET("contributor/images")
    Call<UnpublishedUploaded> unpublishedUploaded(
            @Query("status") String status,
            @Query("per_page") int perPage,
            @Query("page_no") int pageNo);

    @GET("contributor/images")
    Call<ReviewUploaded> reviewUploaded(
            @Query("status") String status,
            @Query("per_page") int perPage,
            @Query("page_no") int pageNo);

    @GET("contributor/images")
    Call<PublishedUploaded> publishedUploaded(
            @Query("status") String status,
            @Query("per_page") int perPage,
            @Query("page_no") int pageNo);

    /**
     * The Update object is written as the JSON request body by the Gson converter.
     */
    @POST("contributor/images/update")
    Call<UpdateUploaded> updatedUploaded(@Body Update update);

    @GET("contributor/profile")
    Call<Profile> getProfile();

    /**
     * Multipart form of the profile update: the text fields go as RequestBody parts, and the
     * avatar part must carry its own form name because the annotation gives none. The form-encoded
     * overload below posts to the same path without an avatar.
     */
    @Multipart
    @POST("contributor/profile/update")
    Call<BlankResponse> updateProfile(
            @Part("full_name") RequestBody fullName,
            @Part("mobile") RequestBody mobile,
            @Part MultipartBody.Part avatar);

    @FormUrlEncoded
    @POST("contributor/profile/update")
    Call<BlankResponse> updateProfile(
            @Field("full_name") String fullName,
            @Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("contributor/profile/password/change")
    Call<BlankResponse> changePassword(
            @Field("password") String password,
            @Field("new_password") String newPassword,
            @Field("new_password_confirmation") String newPasswordConfirmation);

    /**
     * Posts to a path outside the contributor prefix that most calls use, with the image id and
     * status sent as form fields.
     */
    @FormUrlEncoded
    @POST("images/update/status")
    Call<UpdateStatus> updateStatus(
            @Field("image_id") String imageId,
            @Field("status") String status);

    /**
     * The numbers are sent as decimal text, and exif is sent as its toString output, which for a
     * JSONObject is its JSON text, all in one form field.
     */
    @FormUrlEncoded
    @POST("images/prestore")
    Call<Prestore> getPrestore(
            @Field("filename") String fileName,
            @Field("size_in_bytes") long sizeInBytes,
            @Field("width") int width,
            @Field("height") int height,
            @Field("platform") String platform,
            @Field("exif") JSONObject exif
    );

    /**
     * imageID replaces the {imageID} segment and is URL-encoded, so a value containing a slash
     * cannot add path segments.
     */
    @GET("contributor/images/{imageID}/generate/detail")
    Call<GenerateDetail> generateDetail(@Path("imageID") String imageID);

    @GET("categories/images")
    Call<Category> getCategories();

}
