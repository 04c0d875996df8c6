/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit builds the implementation,
 * resolves each relative path against the base URL given to its builder, and returns a Call that
 * does nothing until execute or enqueue runs it, once per Call. Form-encoded methods send each
 * @Field as a name=value pair in the POST body, multipart methods send parts, and the GET methods
 * send no parameters. The converter turns replies into the response model types, except for the
 * payment and live results calls, which are left as a raw JsonObject.
 */
package com.fenvera.games.rest;

import com.google.gson.JsonObject;
import com.fenvera.games.models.ResGetBalance;
import com.fenvera.games.models.ResSendOtp;
import com.fenvera.games.models.Result;
import com.fenvera.games.models.response.ResCheckWithdrawal;
import com.fenvera.games.models.response.ResGetAppVersion;
import com.fenvera.games.models.response.ResGetBids;
import com.fenvera.games.models.response.ResGetGameRates;
import com.fenvera.games.models.response.ResGetGameTypes;
import com.fenvera.games.models.response.ResGetGames;
import com.fenvera.games.models.response.ResGetNoticeboard;
import com.fenvera.games.models.response.ResGetPaymentRequests;
import com.fenvera.games.models.response.ResGetReplies;
import com.fenvera.games.models.response.ResGetResults;
import com.fenvera.games.models.response.ResGetSettings;
import com.fenvera.games.models.response.ResGetSlides;
import com.fenvera.games.models.response.ResGetTransactions;
import com.fenvera.games.models.response.ResGetWinners;
import com.fenvera.games.models.response.ResLogin;
import com.fenvera.games.models.response.ResPaymentRequest;
import com.fenvera.games.models.response.ResUploadImage;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiInterface {

    /**
     * Login returns the generic Result type, while signup returns ResLogin with the user detail.
     * Both send device_id.
     */
    @FormUrlEncoded
    @POST("webservices/login.php?")
    Call<Result> userLogin(@Field("mobile") String mobile, @Field("password") String password, @Field("device_id") String device_id);

    @FormUrlEncoded
    @POST("webservices/signup.php?")
    Call<ResLogin> userSignUp(@Field("name") String name, @Field("email") String email, @Field("mobile") String mobile,
                              @Field("password") String password, @Field("refferal_id") String refferal_id,
                              @Field("device_id") String device_id, @Field("otp") String otp);

    /**
     * Sends a form-encoded text entry. sendMessage at the end posts to the same path as multipart,
     * with an image part added.
     */
    @FormUrlEncoded
    @POST("webservices/ad_questions_entries.php?")
    Call<Result> addReply(@Field("user_id") String user_id, @Field("note") String note);


    /**
     * A GET with no parameters, like getAppVersion and getWinners.
     */
    @GET("webservices/slider.php?")
    Call<ResGetSlides> getSlides();

    @FormUrlEncoded
    @POST("webservices/notice_board_list.php?")
    Call<ResGetNoticeboard> getNoticeboard(@Field("user_id") String user_id);


    @FormUrlEncoded
    @POST("webservices/ad_questions_entries_list.php?")
    Call<ResGetReplies> getReplies(@Field("user_id") String user_id);


    /**
     * There are three unfiltered bid lists, with one endpoint each for main, jackpot and starline,
     * and all of them decode to ResGetBids.
     */
    @FormUrlEncoded
    @POST("webservices/user_bid_list.php?")
    Call<ResGetBids> getBids(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("webservices/user_bid_list_jackpot.php?")
    Call<ResGetBids> getBidsJackpot(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("webservices/user_bid_list_starline.php?")
    Call<ResGetBids> getBidsStarLine(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("webservices/user_bid_list_filter.php?")
    Call<ResGetBids> getBidsFilter(@Field("user_id") String user_id, @Field("play_type") String play_type,
                             @Field("status") String status, @Field("game_id") String game_id);

    @FormUrlEncoded
    @POST("webservices/user_bid_list_jackpot_filter.php?")
    Call<ResGetBids> getBidsJackpotFilter(@Field("user_id") String user_id,
                                   @Field("status") String status, @Field("game_id") String game_id);


    @FormUrlEncoded
    @POST("webservices/user_bid_list_starline_filter.php?")
    Call<ResGetBids> getBidsStarlineFilter(@Field("user_id") String user_id,
                                           @Field("status") String status, @Field("game_id") String game_id);

    /**
     * Decodes to ResGetTransactions, whose list is read with getTransactions.
     */
    @FormUrlEncoded
    @POST("webservices/transactions.php")
    Call<ResGetTransactions> getTransactions(@Field("user_id") String user_id);

    /**
     * Returns a raw JsonObject, so the caller reads keys by name and no model class checks the
     * shape. The arguments are the order id first, then the user id, unlike the user-first methods
     * around it.
     */
    @FormUrlEncoded
    @POST("webservices/check_payment_status.php")
    Call<JsonObject> checkPaymentStatus(@Field("order_id") String order_id,@Field("user_id") String user_id);


    /**
     * The amount travels as a string, so any formatting or validation has to happen before the
     * call. The reply is a raw JsonObject.
     */
    @FormUrlEncoded
    @POST("webservices/create_payment_order.php")
    Call<JsonObject> createPaymentOrder(@Field("user_id") String user_id,@Field("amount") String amount);


    @FormUrlEncoded
    @POST("webservices/get_payment_request.php")
    Call<ResGetPaymentRequests> getPaymentRequests(@Field("user_id") String user_id);

    /**
     * Two overloads named addPaymentRequest hit different endpoints, and Java picks between them
     * by argument count. This three-argument form posts to add_payment_request.php, while the
     * five-argument form below adds deposit_type and image and posts to
     * add_payment_request_pending.php.
     */
    @FormUrlEncoded
    @POST("webservices/add_payment_request.php")
    Call<ResPaymentRequest> addPaymentRequest(@Field("user_id") String user_id, @Field("amount") String amount, @Field("txnId") String txnId);

    @FormUrlEncoded
    @POST("webservices/add_payment_request_pending.php")
    Call<ResPaymentRequest> addPaymentRequest(@Field("user_id") String user_id, @Field("amount") String amount, @Field("txnId") String txnId,
                                              @Field("deposit_type") String deposit_type,@Field("image") String image);

    /**
     * Posts to the same path as the three-argument addPaymentRequest, but adds deposit_type.
     */
    @FormUrlEncoded
    @POST("webservices/add_payment_request.php")
    Call<ResPaymentRequest> addPaymentRequestWithUPI(@Field("user_id") String user_id, @Field("amount") String amount, @Field("txnId") String txnId,
                                              @Field("deposit_type") String deposit_type);


    /**
     * The withdrawal sends only the user and the amount, and shares ResPaymentRequest, whose
     * bank_details_error flag is the one extra signal in the reply.
     */
    @FormUrlEncoded
    @POST("webservices/withdraw_payment_request.php")
    Call<ResPaymentRequest> withdrawPaymentRequest(@Field("user_id") String user_id, @Field("amount") String amount);


    /**
     * This is one of three password-side OTP calls, all decoding to ResSendOtp: sendOtp starts at
     * forgotPassword.php, reSendOtp repeats it at resend_otp.php, and checkOtp verifies the mobile
     * and the code.
     */
    @FormUrlEncoded
    @POST("webservices/resend_otp.php?")
    Call<ResSendOtp> reSendOtp(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("webservices/otpVerfication.php?")
    Call<ResSendOtp> checkOtp(@Field("mobile") String mobile, @Field("otp") String otp);

    @FormUrlEncoded
    @POST("webservices/forgotPassword.php?")
    Call<ResSendOtp> sendOtp(@Field("mobile") String mobile);

    /**
     * This is separate from sendOtp: it sends an email field to forgot_password.php and returns
     * Result.
     */
    @FormUrlEncoded
    @POST("webservices/forgot_password.php?")
    Call<Result> forgotPassword(@Field("email") String email);

    /**
     * Sets a new password from the mobile number and the OTP, with no current password.
     * updatePassword below instead needs user_id and current_password.
     */
    @FormUrlEncoded
    @POST("webservices/changePassword.php?")
    Call<Result> updatePasswordWithOtp(@Field("mobile") String mobile,  @Field("password") String password, @Field("otp") String otp);


    @FormUrlEncoded
    @POST("webservices/update_password.php?")
    Call<Result> updatePassword(@Field("user_id") String user_id, @Field("current_password") String current_password, @Field("password") String password);


    /**
     * These are the signup-side counterparts of reSendOtp and checkOtp, each on its own endpoint.
     */
    @FormUrlEncoded
    @POST("webservices/signup_resend_otp.php?")
    Call<ResSendOtp> reSendOtpRegister(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("webservices/signupOtpVerfication.php?")
    Call<ResSendOtp> checkOtpRegister(@Field("mobile") String mobile, @Field("otp") String otp);

    /**
     * Decodes into ResGetSettings, whose int minimums read as 0 if the server omits them.
     */
    @FormUrlEncoded
    @POST("webservices/app_settings.php?")
    Call<ResGetSettings> getSettings(@Field("user_id") String user_id);


    @FormUrlEncoded
    @POST("webservices/check_withdrawal_status.php")
    Call<ResCheckWithdrawal> checkWithdrawalStatus(@Field("user_id") String user_id);

    /**
     * A GET with no body. The reply's integer app_version and apk_file come back in
     * ResGetAppVersion.
     */
    @GET("webservices/apk_app_version.php?")
    Call<ResGetAppVersion> getAppVersion();

    @FormUrlEncoded
    @POST("webservices/price_list.php?")
    Call<ResGetGameRates> getGameRates(@Field("user_id") String user_id);

    @GET("webservices/admin_game_winner_list.php?")
    Call<ResGetWinners> getWinners();


    /**
     * The date goes as a plain string, and its format is not fixed here. The reply reuses the Game
     * model through ResGetResults.
     */
    @FormUrlEncoded
    @POST("webservices/game_list_by_date.php?")
    Call<ResGetResults> getResults(@Field("date") String date);

    /**
     * Sends date and last_update as strings and returns raw JSON rather than a model.
     */
    @FormUrlEncoded
    @POST("webservices/live_results.php")
    Call<JsonObject> getLiveResults(@Field("date") String date, @Field("last_update") String lastUpdate);


    /**
     * Needs game_id and game_date along with user_id, and the reply list is plain strings.
     */
    @FormUrlEncoded
    @POST("webservices/play_type_list.php?")
    Call<ResGetGameTypes> getGameType(@Field("user_id") String user_id, @Field("game_id") String game_id, @Field("game_date") String game_date);

    /**
     * There are three game lists, one per endpoint, all sharing ResGetGames with its balance and
     * cashback strings.
     */
    @FormUrlEncoded
    @POST("webservices/game_list.php?")
    Call<ResGetGames> getGames(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("webservices/game_list_jackpot.php?")
    Call<ResGetGames> getGamesJackpot(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("webservices/game_list_starline.php?")
    Call<ResGetGames> getGamesStarline(@Field("user_id") String user_id);

    /**
     * updateProfile and updateProfile11 both post to update_profile.php with different field sets.
     * Fields that a method does not declare are simply absent from the body.
     */
    @FormUrlEncoded
    @POST("webservices/update_profile.php?")
    Call<Result> updateProfile(@Field("user_id") String user_id, @Field("first_name") String first_name,
                               @Field("email") String email, @Field("address") String address, @Field("bank_account") String bank_account,
                               @Field("ifsc") String ifsc, @Field("bank_name") String bank_name,
                               @Field("paytm_number") String paytm_number, @Field("tez_number") String tez_number, @Field("phonepay_number") String phonepay_number);

    /**
     * Puts user_id last, after password and email, so positional callers must follow this order,
     * not the order of updateProfile.
     */
    @FormUrlEncoded
    @POST("webservices/update_profile.php?")
    Call<Result> updateProfile11(@Field("first_name") String first_name,
                               @Field("address1") String address1, @Field("address2") String address2,
                               @Field("city") String city, @Field("state") String state,
                               @Field("zip") String zip, @Field("country") String country,
                               @Field("phone") String phone, @Field("password") String password,
                                 @Field("email") String email, @Field("user_id") String user_id);

    /**
     * Sends user_id and token as two form fields and returns Result.
     */
    @FormUrlEncoded
    @POST("webservices/update_token.php?")
    Call<Result> updateToken(@Field("user_id") String user_id, @Field("token") String token);

    /**
     * All digits and their points travel in the single digit_points string, in whatever encoding
     * the caller builds. Only this main variant sends play_type.
     */
    @FormUrlEncoded
    @POST("webservices/add_bid.php?")
    Call<Result> addBids(@Field("user_id") String user_id, @Field("game_id") String game_id, @Field("play_type") String play_type,
                         @Field("bid_date") String bid_date, @Field("digit_points") String digit_points);

    /**
     * Same fields as addBids minus play_type, posted to the jackpot endpoint.
     */
    @FormUrlEncoded
    @POST("webservices/add_bid_jackpot.php?")
    Call<Result> addBidsJackpot(@Field("user_id") String user_id, @Field("game_id") String game_id,
                         @Field("bid_date") String bid_date, @Field("digit_points") String digit_points);

    /**
     * Same fields as addBidsJackpot, posted to the starline endpoint.
     */
    @FormUrlEncoded
    @POST("webservices/add_bid_starline.php?")
    Call<Result> addBidsStarline(@Field("user_id") String user_id, @Field("game_id") String game_id,
                                @Field("bid_date") String bid_date, @Field("digit_points") String digit_points);

    /**
     * Decodes into ResGetBalance rather than ResGetGames, although both can report a balance.
     */
    @FormUrlEncoded
    @POST("webservices/getBalance.php?")
    Call<ResGetBalance> checkBalance(@Field("user_id") String user_id);

    /**
     * Carries no user_id field, only profileImage and firstName beside the comment and event_id.
     */
    @FormUrlEncoded
    @POST("webservices/add_comment.php?")
    Call<Result> addComment(@Field("comment") String comment, @Field("event_id") String event_id, @Field("profileImage") String profileImage, @Field("firstName") String firstName);

    @Multipart
    @Headers("Accept: application/json")
    @POST("webservices/imageUpload.php?")
    Call<Result> uploadImage(@Part MultipartBody.Part file, @Part("user_id") RequestBody user_id);

    @Multipart
    @Headers("Accept: application/json")
    @POST("webservices/fileUpload.php?")
    Call<ResUploadImage> uploadImage(@Part MultipartBody.Part file);


    /**
     * Multipart version of addReply at the same path: user_id and note are named RequestBody
     * parts, and the image part brings its own name. Retrofit skips a null MultipartBody.Part, so
     * a text-only message still sends.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("webservices/ad_questions_entries.php?")
    Call<Result> sendMessage(@Part("user_id") RequestBody userId, @Part("note") RequestBody note, @Part MultipartBody.Part image);
}
