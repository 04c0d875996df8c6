/*
 * Static helpers for an Android app: storing values in shared preferences, reading fields from
 * saved user and settings objects, device identity, network checks, dialogs, intents, date
 * formatting and image loading. Most state lives in the private "mypref" preferences file. There
 * the logged-in User and the ResGetSettings object are kept as Gson JSON under KEY_LOGIN_OBJ and
 * KEY_APP_SETTINGS, and each user or settings getter re-reads and re-parses that JSON on every
 * call. The boolean and notification helpers use the default shared preferences instead, which is
 * a separate file. So logoutPref does not clear those values, and the int and string getters never
 * see them. Until saveUserDetailFull or saveAppSettings has run, the matching getters find no
 * object and return their fallback values.
 */
package com.fenvera.games.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.fenvera.games.R;
import com.fenvera.games.models.Game;
import com.fenvera.games.models.User;
import com.fenvera.games.models.response.ResGetSettings;
import com.fenvera.games.rest.ApiClient;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.UUID;

public class Util {

    // Method to save boolean preferences
    public static void saveBoolPreferences(Context _context, String key, boolean value) {
        // This is the app-wide default preferences file, not "mypref", so keys saved here live
        // apart from every other helper in this class.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(_context);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(key, value);
        // commit writes to disk synchronously before returning. Its success flag is discarded.
        edit.commit();
    }//saveBoolPreferences

    // Method to retrieve boolean preferences
    public static boolean getBoolPreferences(Context _context, String key) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(_context);
        // A key that was never saved reads as false.
        return sp.getBoolean(key, false);
    }//getBoolPreferences

    // Method to save notification status
    public static void saveNotificationStatus(Context context, String key, boolean value) {
        // This writes the same default file and key space as saveBoolPreferences, so the two
        // helpers are interchangeable for storage.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }//saveNotificationStatus

    // Method to check if notification is enabled
    public static boolean isNotificationEnabled(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The default is true, so a notification key that was never saved counts as enabled. This
        // differs from getBoolPreferences, which reads the same file but defaults to false.
        return prefs.getBoolean(key, true);
    }//isNotificationEnabled

    // ### SAVE INTEGER PREFERENCES START ###########
    // Method to save integer preferences
    public static void saveIntPreferences(Context context, String key, Integer value) {
        // Mode 0 is Context.MODE_PRIVATE. "mypref" is the file shared by the int, string, object,
        // token and unique-id helpers, and logoutPref wipes it.
        SharedPreferences settings = context.getSharedPreferences("mypref", 0);
        SharedPreferences.Editor editor = settings.edit();
        // putInt takes a primitive int, so a null Integer value is unboxed here and throws
        // NullPointerException.
        editor.putInt(key, value);
        editor.commit();
    }//saveIntPreferences

    // Method to retrieve integer preferences
    public static int getIntPreferences(Context context, String key, int value) {
        SharedPreferences settings = context.getSharedPreferences("mypref", 0);
        // The caller's value is returned only when the key is absent.
        return settings.getInt(key, value);
    }//getIntPreferences
    // ### SAVE INTEGER PREFERENCES END ###########


    // ### SAVE STRING PREFERENCES START ###########
    // Method to save string preferences
    public static void saveStringPreferences(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences("mypref", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }//saveStringPreferences

    // Method to retrieve string preferences
    public static String getStringPreferences(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences("mypref", 0);
        // The caller's value is the fallback for a missing key. UniqueId passes "" so it can test
        // for a stored id.
        return settings.getString(key, value);
    }//getStringPreferences
    // ### SAVE STRING PREFERENCES END ###########


    public final static String KEY_CONSTITUENCY_ID = "keyconstituencyidobj";
    public final static String KEY_CANDIDATE_KEY = "keycandidatekeyobj";
    public final static String KEY_FLASH_IMAGE = "keyflashimageobj";

    // ### SAVE OBJECT LOGIN PREFERENCES START ###########
    // Method to save user detail full
    public static boolean saveUserDetailFull(Context context, User loginobj) {
        // The whole User is serialized, and the string replaces any earlier JSON under the same
        // key.
        String LoginResponse = new Gson().toJson(loginobj);
        SharedPreferences settings = context.getSharedPreferences("mypref", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(KEY_LOGIN_OBJ, LoginResponse);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getLoginUser in the same process already sees the new user. The method
        // returns true in every case.
        editor.apply();
        return true;
    }//saveUserDetailFull


    /**
     * A static constant may be declared after the methods that use it. Its value must stay stable,
     * or earlier saved users can no longer be found.
     */
    public final static String KEY_LOGIN_OBJ = "keyloginobj";

    // Method to get login user
    public static User getLoginUser(Context context) {
        SharedPreferences settings = context.getSharedPreferences("mypref", 0);
        // With nothing stored, the empty default makes Gson return null rather than an object.
        // That is why each getter below checks for null.
        String login_resp = settings.getString(KEY_LOGIN_OBJ, "");
        // A fresh User is built on every call, so changing it does nothing until it is serialized
        // back, as updateBalance does.
        User resObj = new Gson().fromJson(login_resp, User.class);
        return resObj;
    }//getLoginUser

    /**
     * This field is separate from the stored user. The parameter in updateBalance and the local in
     * getBalance share its name and shadow it, so those methods neither read nor change it.
     */
    public static String balance = "0";

    // Method to update balance
    public static boolean updateBalance(Context context, String balance) {
        // This is a read-modify-write of the stored JSON. It needs a saved user: with none,
        // getLoginUser returns null and setBalance throws NullPointerException.
        User resObj = getLoginUser(context);
        resObj.setBalance(balance);

        // The other User fields are written back unchanged, so only the balance differs from the
        // previously saved JSON.
        String LoginResponse = new Gson().toJson(resObj);
        SharedPreferences settings = context.getSharedPreferences("mypref", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(KEY_LOGIN_OBJ, LoginResponse);
        editor.apply();
        return true;
    }//updateBalance

    // Method to get balance
    public static String getBalance(Context context) {
        // "0.0" is returned when no user is stored, and also when the stored balance is null or
        // empty.
        String balance = "0.0";
        User resObj = getLoginUser(context);
        if (resObj != null) {
            balance = resObj.getBalance();
            if (balance != null && !balance.equals("")) {
                // ".0" is appended as text, so a stored "250" is returned as "250.0".
                balance = balance+".0";
            } else {
                balance = "0.0";
            }
        }
        return balance;
    }//getBalance

    // Method to get balance Int
    public static int getBalanceInt(Context context) {
        // With no user or an empty balance the result is 0.
        int balance = 0;
        User resObj = getLoginUser(context);
        if (resObj != null) {
            String balanceInfo = resObj.getBalance();

            if (balanceInfo != null && !balanceInfo.equals("")) {
                 // The stored text must be a whole number. Unlike getBalanceDouble there is no
                 // catch here, so text such as "12.5" lets a NumberFormatException reach the
                 // caller.
                 balance = Integer.parseInt(balanceInfo);
            }
        }
        return balance;
    }//getBalanceInt

    // Method to get balance Double
    public static Double getBalanceDouble(Context context) {
        Double balance = 0.0;
        User resObj = getLoginUser(context);
        // The null check comes first because Double.parseDouble(null) throws NullPointerException,
        // which the catch below would not handle.
        if (resObj != null && resObj.getBalance() != null) {
            try {
                // Text that does not parse as a double leaves the 0.0 default, as does no balance.
                balance = Double.parseDouble(resObj.getBalance());
            } catch (NumberFormatException e) {
                // keep the default balance
            }
        }
        return balance;
    }//getBalanceDouble

    // Method to get user name
    public static String getUserName(Context context) {
        // The result is never null: it is the stored name, or "" when there is no user or no name.
        String name = "";
        User resObj = getLoginUser(context);
        if (resObj != null) {
            name = resObj.getName();
            if (name != null && !name.equals("")) {
                // Prefixing "" leaves the text unchanged. This branch only serves to map a null
                // name to "".
                name = "" + name;
            } else {
                name = "";
            }
        }
        return name;
    }//getUserName


    // Method to check if betting is active
    public static Boolean isBetActive(Context context) {
        Boolean isActive = false;
        User resObj = getLoginUser(context);
        if (resObj != null) {
            // Only the value 1 counts as active. A stored 0, 2 or -1 all give false, as does
            // having no stored user.
            int result = resObj.getBetting_active();
            if (result == 1) {
                isActive = true;
            }
        }
        return isActive;
    }//isBetActive

    // Method to check if user is logged in
    public static Boolean isUserLoggedIn(Context context) {
        Boolean isLogin = false;
        User resObj = getLoginUser(context);
        if (resObj != null) {
            // Logged in means a user is stored and its id is not empty. Because logoutPref clears
            // "mypref", the user is reported as logged out afterwards.
            if (resObj.getUserId().equals("")) {
                isLogin = false;
            }
            else {
                isLogin = true;
            }
        }
        return isLogin;
    }//isUserLoggedIn

    // Method to get user ID
    public static String getUserId(Context context) {
        String userId = "";
        User resObj = getLoginUser(context);
        if (resObj != null) {
            userId = resObj.getUserId();
            // The branch keeps "" as "", so the result is the stored id or "" when no user exists.
            if (userId.equals("")) {
                userId = "";
            }
        }
        return userId;
    }//getUserId

    // Method to parse double value
    public static Double parseDoubleValue(String value) {
        Double returnValue = 0.0;
        // Null and unparsable text both become 0.0. Double.parseDouble accepts surrounding
        // whitespace, so " 3.5 " gives 3.5, while "abc" gives 0.0.
        if (value == null) {
            returnValue = 0.0;
        } else {
            try {
                returnValue = Double.parseDouble(value);
            } catch (NumberFormatException ex) {
                returnValue = 0.0;
            }
        }
        return returnValue;
    }//parseDoubleValue

    // Method to parse integer value
    public static Integer parseIntegerValue(String value) {
        Integer returnValue = 0;
        // Integer.parseInt rejects whitespace and values outside int range. So " 3" and
        // "2147483648" both come back as 0, while "42" gives 42.
        if (value == null) {
            returnValue = 0;
        } else {
            try {
                returnValue = Integer.parseInt(value);
            } catch (NumberFormatException ex) {
                returnValue = 0;
            }
        }
        return returnValue;
    }//parseIntegerValue

    // Method to get withdrawal message
    public static String getWithdrawalMessage(Context context) {
        String message = "";
        // The settings JSON is parsed again on every call, so the message reflects the most recent
        // saveAppSettings.
        ResGetSettings resObj = getAppSettings(context);
        if (resObj != null) {
            message = resObj.getWithdraw_Message();
            // Like getUserName, this only turns a null message into "". Otherwise the stored text
            // is returned as is.
            if (message != null && !message.equals("")) {
                message = "" + message;
            } else {
                message = "";
            }
        }
        return message;
    }//getWithdrawalMessage

    // Method to get deposit message
    public static String getDepositMessage(Context context) {
        String message = "";
        ResGetSettings resObj = getAppSettings(context);
        if (resObj != null) {
            message = resObj.getDeposit_Message();
            if (message != null && !message.equals("")) {
                message = "" + message;
            } else {
                message = "";
            }
        }
        return message;
    }//getDepositMessage

    // Method to get minimum deposit limit
    public static int getMinDepositLimit(Context context) {
        // 400 is the fallback when no settings are stored or the stored minimum is zero or
        // negative. For example, a stored 0 gives 400, and a stored 500 gives 500.
        int minDepositLimit = 400;
        ResGetSettings resObj = getAppSettings(context);

        if (resObj != null) {
            minDepositLimit = resObj.getMinimum_deposit_amount();
            if (minDepositLimit <= 0) {
                minDepositLimit = 400;
            }
        }
        return minDepositLimit;
    }//getMinDepositLimit

    public final static String KEY_FIREBASE_TOKEN = "keyfbtoken";

    // Method to save Firebase token
    public static void saveFirebaseToken(Context context, String token) {
        // commit is synchronous, so getFirebaseToken can read the token as soon as this returns.
        SharedPreferences settings = context.getSharedPreferences("mypref", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(KEY_FIREBASE_TOKEN, token);
        editor.commit();
    }//saveFirebaseToken

    // Method to get Firebase token
    public static String getFirebaseToken(Context context) {
        SharedPreferences settings = context.getSharedPreferences("mypref", 0);
        // Unlike the other string getters, the default is null. The token is therefore null until
        // saved, and again after logoutPref.
        String fbToken = settings.getString(KEY_FIREBASE_TOKEN, null);
        return fbToken;
    }//getFirebaseToken

    // Method to logout
    public static void logoutPref(Context context) {
        SharedPreferences settings = context.getSharedPreferences("mypref", 0);
        SharedPreferences.Editor editor = settings.edit();
        // clear removes every key in "mypref": user, settings, token, unique_id and all int and
        // string values. Keys in the default preferences file survive.
        editor.clear();
        editor.commit();
    }//logoutPref

    public static int exit = 0;

    // Method to check if internet is connected
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active. That case and a network
        // that is not yet connected both give false.
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        } else
            return false;
    }//isConnected

    // Method to get device ID
    public static String deviceId(Context context) {
        // The raw ANDROID_ID is hashed to 32 hex digits by md5 and uppercased, so the id has a
        // fixed length and never contains the raw value.
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        android_id = md5(android_id).toUpperCase();
        if (android_id.equals("0")) {
            android_id = UniqueId(context);
        }
        return android_id;
    }//deviceId

    public static final String KEY_APP_SETTINGS = "keyappsettings";

    // Method to save app settings
    public static boolean saveAppSettings(Context context, ResGetSettings pojo) {
        // The whole settings object is serialized and replaces the previous copy under
        // KEY_APP_SETTINGS.
        String data = new Gson().toJson(pojo);
        SharedPreferences settings = context.getSharedPreferences("mypref", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(KEY_APP_SETTINGS, data);
        // apply updates memory at once, so getAppSettings right after this call already returns
        // the new settings.
        editor.apply();
        return true;
    }//saveAppSettings

    // Method to get app settings
    public static ResGetSettings getAppSettings(Context context) {
        SharedPreferences settings = context.getSharedPreferences("mypref", 0);
        String data = settings.getString(KEY_APP_SETTINGS, "");

        // An empty string yields null. getWithdrawalMessage, getDepositMessage and
        // getMinDepositLimit all check for that before reading fields.
        ResGetSettings resObj = new Gson().fromJson(data, ResGetSettings.class);


        return resObj;
    }//getAppSettings

    // Method to generate unique ID
    public static String UniqueId(Context context) {
        // The candidate id is a random UUID string followed by the current Unix time in seconds.
        // It is built on every call but used only when no id is stored.
        UUID uuid = UUID.randomUUID();
        String randomUUIDString = uuid.toString();
        String timestamp = "" + System.currentTimeMillis() / 1000;
        String uuid1 = randomUUIDString + timestamp;

        String unique_id = Util.getStringPreferences(context, "unique_id", "");
        // A stored id wins, so the value stays stable across calls and restarts until logoutPref
        // clears "mypref".
        if (!unique_id.equals("")) {
            return unique_id;
        } else {
            Util.saveStringPreferences(context, "unique_id", uuid1);
            // This re-reads what commit has just written synchronously, so the fresh id is
            // returned.
            return Util.getStringPreferences(context, "unique_id", "");
        }
    }//UniqueId

    // Method to generate MD5 hash
    public static String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the hash depends on how the string is
            // encoded on the device.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns the signed byte into 0 to 255. For example, byte -1
                // becomes 255 and prints "ff", and byte 10 prints "a", which the loop pads to
                // "0a".
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            // The 16 digest bytes become 32 lowercase hex characters.
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // "" is returned only when the runtime has no MD5 implementation.
        return "";
    }//md5

    // Method to get Base64 string
    public static String getBase64String(String message) {

        byte[] data = new byte[0];
        try {
            // The message is encoded as UTF-8 before Base64, so non-ASCII text survives the round
            // trip.
            data = message.getBytes("UTF-8");
            // Base64.DEFAULT wraps long output and ends it with a newline, so "hi" encodes to
            // "aGk=" followed by a newline.
            String base64 = Base64.encodeToString(data, Base64.DEFAULT);
            return base64;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // "#" is returned only if UTF-8 is reported as unsupported.
        return "#";
    }//getBase64String


    // Method to set up badge
    public static void setupBadge(TextView badge, int count) {

        // A null badge is ignored, so callers can pass a view that may not exist in the current
        // layout.
        if (badge != null) {
            if (count == 0) {
                // GONE also removes the badge from layout, so a zero count takes up no space. The
                // visibility is changed only when it actually differs.
                if (badge.getVisibility() != View.GONE) {
                    badge.setVisibility(View.GONE);
                }
            } else {
                // The count is capped for display: 150 shows "99" and 7 shows "7". Only zero hides
                // the badge, so a negative count is shown as its own number.
                badge.setText(String.valueOf(Math.min(count, 99)));
                if (badge.getVisibility() != View.VISIBLE) {
                    badge.setVisibility(View.VISIBLE);
                }
            }
        }
    }//setupBadge

    // Method to show dialog bet times
    public static void dialogBetTimes(Context context, String title, Game item) {
        // Inflating with a null parent is needed because the builder hosts the view itself.
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_bet_times, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(dialogView);

        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        TextView tvOpenResultTime = dialogView.findViewById(R.id.tvOpenResultTime);
        TextView tvCloseResultTime = dialogView.findViewById(R.id.tvCloseResultTime);
        TextView tvOpenBidTime = dialogView.findViewById(R.id.tvOpenBidTime);
        TextView tvCloseBidTime = dialogView.findViewById(R.id.tvCloseBidTime);
        View btnClose = dialogView.findViewById(R.id.btnClose);

        tvTitle.setText(title);
        tvOpenBidTime.setText(item.getTime());
        tvCloseBidTime.setText(item.getClose_time());
        // Blank result times fall back to the bid times. An empty open result time shows getTime,
        // and an empty close result time shows getClose_time. trim requires these fields to be
        // non-null.
        if (item.getOpen_result_time().trim().length() > 0) {
            tvOpenResultTime.setText(item.getOpen_result_time());
        } else {
            tvOpenResultTime.setText(item.getTime());
        }
        if (item.getClose_result_time().trim().length() > 0) {
            tvCloseResultTime.setText(item.getClose_result_time());
        } else {
            tvCloseResultTime.setText(item.getClose_time());
        }


        // show dialog
        final AlertDialog alertDialog = alertDialogBuilder.create();
        // Tapping outside does not close the dialog. The close button is the intended exit, though
        // the back key still cancels because the dialog stays cancelable.
        alertDialog.setCanceledOnTouchOutside(false);

        btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // The window background is made transparent so only the inflated layout's own background
        // shows. getWindow is available once create has run.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The Context must be able to host a window, such as an Activity, for show to succeed.
        alertDialog.show();
    }//dialogBetTimes

    // Method to show no internet dialog
    public static void dialogNoInternet(Context context) {
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_no_internet, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(dialogView);

        View btnClose = dialogView.findViewById(R.id.btnClose);
        View btnOk = dialogView.findViewById(R.id.btnOk);


        // show dialog
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);

        // Both buttons only dismiss. Retrying the network is left to the caller.
        btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }//dialogNoInternet

    // Method to show success dialog
    public static void dialogSuccess(Context context, String title) {
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_confirmation, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(dialogView);

        View btnClose = dialogView.findViewById(R.id.btnClose);
        View btnOk = dialogView.findViewById(R.id.btnOk);

        TextView tvMessage = dialogView.findViewById(R.id.tvMessage);
        // Despite its name, title fills the message text view. The layout's own title is left as
        // inflated.
        tvMessage.setText(title);


        // show dialog
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);

        btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }//dialogSuccess

    // Method to show call WhatsApp dialog
    public static void dialogCallWhatApp(final Context context, final String phoneNumber, final String whatsapp) {
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_call_whatsapp, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(dialogView);

        View btnClose = dialogView.findViewById(R.id.btnClose);
        View btnCall = dialogView.findViewById(R.id.btnCall);
        View btnWhatsApp = dialogView.findViewById(R.id.btnWhatsApp);


        // show dialog
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);

        btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        btnCall.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog is dismissed before the intent starts, so it is not still showing
                // when the user comes back.
                alertDialog.dismiss();
                callToNumber(context, phoneNumber);
            }
        });
        btnWhatsApp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
                chatWithWhatsApp(context, whatsapp);
            }
        });

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }//dialogCallWhatApp

    // Method to chat with WhatsApp
    public static void chatWithWhatsApp(Context context, String number) {
        // A blank number does nothing. The number is placed into the query as given, without URL
        // encoding.
        if (number.trim().length() > 0) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + number + "&text=Hi!"));
                context.startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }//chatWithWhatsApp

    // Method to call a phone number
    public static void callToNumber(Context context, String number) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself, so no call permission is needed. There is no catch here, unlike
        // chatWithWhatsApp.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)));
    }//callToNumber

    // Method to get formatted date
    public static String getFormattedDate(String dateStr) {

        // input is yyyy-MM-dd HH:mm:ss
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Hour 14 and minute 30 come out as "02:30 PM" after the date part. The month
            // abbreviation follows the default locale, and both patterns use the default time
            // zone.
            String date = new SimpleDateFormat("dd/MMM/yyyy hh:mm a").format(sdf.parse(dateStr));
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Null is returned when the text does not match the input pattern, so callers must handle
        // a missing result.
        return null;
    }//getFormattedDate

    // Method to get bid time
    public static String getBidTime(String dateStr) {

        // input is yyyy-MM-dd HH:mm:ss
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Only the 12-hour time survives: an input time of 14:30:00 becomes "02:30 PM", and
            // the date part is dropped.
            String date = new SimpleDateFormat("hh:mm a").format(sdf.parse(dateStr));
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }//getBidTime

    // Method to convert date format
    public static String convertDateFormat(String dateStr, String format) {
        // input is in the given format
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            // The format argument describes the input. The output always uses day, short month
            // name and four-digit year, and an invalid pattern throws IllegalArgumentException
            // from the constructor before the try block.
            String date2 = new SimpleDateFormat("dd/MMM/yyyy").format(sdf.parse(dateStr));
            return date2;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }//convertDateFormat

    // Method to load image from URL
    public static void loadImageFromUrl(Context context, ImageView imageView, String imageFileName) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.img_dummy);
        options.error(R.drawable.img_dummy);
        options.centerCrop();
        // The file name is appended to the image base path. The same drawable shows while
        // loading and on failure, and the image is center-cropped to fill the view.
        Glide.with(context)
                .setDefaultRequestOptions(options)
                .load(ApiClient.getBaseUrl() + "images/" + imageFileName)
                .into(imageView);
    }//loadImageFromUrl

    // Method to load image from URI
    public static void loadImageFromURI(Context context, ImageView imageView, Uri uri) {
        // The placeholder, error drawable and cropping are the same as in loadImageFromUrl. Only
        // the source differs, since the Uri is loaded directly instead of being built from the
        // base path.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.img_dummy);
        options.error(R.drawable.img_dummy);
        options.centerCrop();
        Glide.with(context)
                .setDefaultRequestOptions(options)
                .load(uri)
                .into(imageView);
    }//loadImageFromURI
}//Util
