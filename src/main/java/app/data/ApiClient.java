/*
 * Wraps the app's HTTP calls. Each public fetch, search or send method builds a URL from a decoded
 * base address, attaches form parameters and passes the raw reply to a ResponseHandler. Endpoint
 * addresses and credentials are decoded once per instance, from the encoded fields through Crypto
 * with encryptionKey, while field initializers run. Requests are only queued, so each method
 * returns at once and its handler is called later. Parameters are built in getParams when Volley
 * builds the body, so values read there, such as the device ID, are read at that point and not
 * when the method is called.
 */
package app.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import da.Crypto;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds one POST request per call and hands it to one queue from Volley.newRequestQueue, made on
 * the first call and shared by every call after it. Endpoints under baseUrl send authKey
 * as api_auth. Endpoints under appBaseUrl send apiAuthKey.
 */
public final class ApiClient {
    /**
     * onSuccess receives the raw response string, unparsed. onError receives the VolleyError exactly
     * as the listener got it.
     */
    public interface ResponseHandler {
        void onSuccess(String response);
        void onError(VolleyError responseError);
    }

    /**
     * Passed together with the next three fields to Crypto.decodeSet to produce baseUrl. They are
     * kept as they are, and nothing else in this class reads them.
     */
    private String encodedBaseUrl1 = "88BD.3E29.12A6.E818.E929.CACC.229B.32D8.FFE8.0684.CE8A.509F.4674.B90E.B244.5C58.6E4E.6C61.5BB8.F2B5.EF11.8261.1B10.357D";
    private String encodedBaseUrl2 = "3DD2.FC06.3DD4.6EAF.6C36.6512.4F1B.0316.82B8.C9C3.B065.57E2.4CC3.6191.324F.082C.EBEE.4D98.3A1D.124A.D057.45D4.E7A1.DDE6.6320.BB43.75B7.9E95.DA6D.0241.EFE8.7E50.6E4E.6C61.5BB8.F2B5.EF11.8261.1B10.357D";
    private String encodedBaseUrl3 = "491C.BBC4.B023.F137.68E1.8AED.C07D.8F0C.2161.D946.455C.F389.5191.D4E9.C701.0F03.6E4E.6C61.5BB8.F2B5.EF11.8261.1B10.357D";
    private String encodedBaseUrl4 = "7C1D.E62B.7440.D8B2.CE3E.EC91.4ACC.5FAC.6D29.1B20.8A50.FCD9.2ADA.0F91.F14D.AC9B.6E4E.6C61.5BB8.F2B5.EF11.8261.1B10.357D";

    private final String encodedAuthKey = "0A03.0CE7.3707.2E54.F7C1.B946.1816.E4B3.290E.8D48.66CE.A5C6.F2FF.CAB7.3F18.50B8.9331.D009.F50D.8540.B61C.5CB0.EDB2.0D59.7249.7688.5AFB.9D8F.21EB.7F9B.2985.CA3C.D3DE.3BF6.3B2B.78C5.4EF6.BAC5.F463.B28A.F1B0.9939.7903.253C.4639.4393.8D04.9146.6E4E.6C61.5BB8.F2B5.EF11.8261.1B10.357D";

    /**
     * These four play the same role for appBaseUrl, also through decodeSet.
     */
    private String encodedAppBaseUrl1 = "88BD.3E29.12A6.E818.E929.CACC.229B.32D8.FFE8.0684.CE8A.509F.4674.B90E.B244.5C58.6E4E.6C61.5BB8.F2B5.EF11.8261.1B10.357D";
    private String encodedAppBaseUrl2 = "6A1D.F968.F03F.B95B.BE0D.5E8F.C65E.3CF8.B67C.7B51.DB3A.05DD.2507.CE32.7AFC.C6AA.EBEE.4D98.3A1D.124A.D057.45D4.E7A1.DDE6.6320.BB43.75B7.9E95.DA6D.0241.EFE8.7E50.6E4E.6C61.5BB8.F2B5.EF11.8261.1B10.357D";
    private String encodedAppBaseUrl3 = "BE61.16BF.4600.A8F9.8DA4.CAC4.8406.276A.F9AA.6C74.AA0D.9BFD.CA3C.103F.C01B.4AB6.6E4E.6C61.5BB8.F2B5.EF11.8261.1B10.357D";
    private String encodedAppBaseUrl4 = "0D0E.E705.94A1.737C.2F80.60FC.DF80.2F20.4443.532A.75C2.07DA.2624.AEA8.6D1D.4E1A.CE2B.D2C0.183A.6EB2.50DC.541F.E552.2439.87B9.E5C9.9FBB.AAED.6AA5.4156.DB2A.0DB5.6E4E.6C61.5BB8.F2B5.EF11.8261.1B10.357D";
    private String encodedAppId = "0657.0D9E.8C04.9C71.8198.2B2D.609E.926A.CF3A.5924.ED82.769A.46F7.4CF4.FE4A.D9C4.7069.AD05.C12D.47C6.1A51.6093.6EAC.5768.A788.09BE.5067.074B.9956.7441.A32A.D68E.F388.87D0.253A.DEF6.E097.BECB.BE81.65B5.D772.EC03.C256.F6F2.DBCC.067D.24FB.448F.75BE.22CD.E9F4.DF48.1B7F.BD5C.8F9D.11B2.BB82.ED50.CD5D.C05D.D230.6A32.69C5.014D.9FC6.0F56.5C37.627C.806D.A85A.65EE.8185.2B04.5391.6066.F252.10B5.B70D.3D55.9126.6E4E.6C61.5BB8.F2B5.EF11.8261.1B10.357D";
    private String encodedAppCode = "1FA8.FEFC.9C91.D983.813B.DC38.3F8B.8448.5F77.8629.0DF4.6E88.B524.1EA7.4539.85BE.6E4E.6C61.5BB8.F2B5.EF11.8261.1B10.357D";
    private String encodedApiAuthKey = "7D8F.9AE8.19C8.3B4A.AF27.36DF.4C3A.CFA8.1696.781A.6F52.9D99.5128.40D9.13D6.11CB.93AC.3A16.42F9.3789.ECD7.C303.1DE2.8E6D.E5E4.ADE4.0358.1699.A8B9.842A.FF6E.B625.97F3.7723.F096.6B2D.0CE0.D4C3.D73A.B65E.004C.A0FF.DFB7.80EF.8208.CF7C.E70D.C695.58C1.28A1.3A1D.C073.1EE9.5F47.9B58.2961.5B25.00B5.7D39.6474.533D.60D4.8374.68C6.7968.8AB9.4058.9727.A8A1.7E45.4D60.ED18.AE7B.039B.6FE1.8FCF.1137.44F7.AE7B.EB87.6E4E.6C61.5BB8.F2B5.EF11.8261.1B10.357D";
    private String encodedAppVersion = "6187.5338.9814.FAC3.C8CA.26E3.D3A5.F76D.7A54.9DC6.2E18.60B5.9BD3.78FE.F5DA.3225.6E4E.6C61.5BB8.F2B5.EF11.8261.1B10.357D";
    /**
     * Must stay declared above the decoded fields. Field initializers run in textual order, so
     * moving this below them would hand Crypto a null key.
     */
    private String encryptionKey = "ED6E.04D8.9F19.D90F.E5D3.3C5A.9311.5855.941C.71F0.6881.25C3.AA0F.B777.F669.CC5D";
    private String encodedFeedbackPath = "1DA3.7369.AF96.0929.2232.1CCB.0771.D2B7.D3E1.7D38.E494.7D90.5162.9810.8ECF.4E7B.3EF9.E6B2.22F4.5388.1CBD.9C0B.6BE1.76E5.5FE6.BBF2.61D5.F4C2.93AB.CDB2.B4FF.C86D.1657.54B0.6F22.5ACF.6AF4.6191.C1C3.46FD.9B34.6609.E26D.97B5.DEFE.8291.F7E6.EDCB.487C.0EAD.75BF.F22E.EA7D.9854.62BD.877B.76B4.58D2.E0D3.5956.786B.3697.40C4.A1A8.C567.3E31.0550.2071.FC27.EE86.9FE8.FAED.9463.0907.2DEF.DE3F.4818.53C6.EBCA.0795.3636.AAAD.EF28.B122.DBF1.B8A8.908B.13A7.2345.4A43.52A9.0C37.864C.0407.E7F2.09D3.FFF2.A148.1758.99A1.A2F2.1BC9.F0F7.C3B2.1BB1.F89D.A97C.4127.29D2.DDCC.D0F8.60D0.6E4E.6C61.5BB8.F2B5.EF11.8261.1B10.357D";

    /**
     * If the app.server system property is set, it replaces the decoded address. The same property
     * also overrides appBaseUrl, so setting it points both families of endpoints at one server.
     * Java evaluates the default argument first, so decodeSet runs even when the property is set.
     */
    private final String baseUrl = System.getProperty("app.server", Crypto.INSTANCE.decodeSet("com.example.mcpe.textures", encryptionKey, encodedBaseUrl1, encodedBaseUrl2, encodedBaseUrl3, encodedBaseUrl4));
    private final String authKey = Crypto.INSTANCE.decodeString("com.example.mcpe.textures", encryptionKey, encodedAuthKey);
    private final String appBaseUrl = System.getProperty("app.server", Crypto.INSTANCE.decodeSet("com.example.mcpe.textures", encryptionKey, encodedAppBaseUrl1, encodedAppBaseUrl2, encodedAppBaseUrl3, encodedAppBaseUrl4));
    /**
     * appId and appVersion go through decodeValue. The other single values go through
     * decodeString.
     */
    private final String appId = Crypto.INSTANCE.decodeValue("com.example.mcpe.textures", encryptionKey, encodedAppId);
    private final String appCode = Crypto.INSTANCE.decodeString("com.example.mcpe.textures", encryptionKey, encodedAppCode);
    private final String appVersion = Crypto.INSTANCE.decodeValue("com.example.mcpe.textures", encryptionKey, encodedAppVersion);
    private final String apiAuthKey = Crypto.INSTANCE.decodeString("com.example.mcpe.textures", encryptionKey, encodedApiAuthKey);
    private final String feedbackPath = Crypto.INSTANCE.decodeString("com.example.mcpe.textures", encryptionKey, encodedFeedbackPath);


    /**
     * One queue for the whole app, on the application context, so its dispatcher threads are
     * started once and no screen is held by it.
     */
    private static RequestQueue requestQueue;

    /**
     * The first call creates the queue. Later calls return that same queue whatever context they
     * pass, because the queue only ever holds the application context.
     */
    private static RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * SearchRequest reads the key through this getter when it builds its parameters.
     */
    public final String getAuthKey() {
        return authKey;
    }

    public final String getAppCode() {
        return appCode;
    }

    public final String getAppVersion() {
        return appVersion;
    }

    public final String getApiAuthKey() {
        return apiAuthKey;
    }

    /**
     * Posts api_auth, category_id and data_type. offset goes into the URL path, not the body.
     */
    public final void fetchCategoryData(Context context, final String categoryID, final String dataType, int offset, final ResponseHandler responseHandler) {
        Intrinsics.checkNotNullParameter(categoryID, "categoryID");
        Intrinsics.checkNotNullParameter(dataType, "dataType");
        Intrinsics.checkNotNullParameter(responseHandler, "responseHandler");
        RequestQueue requestQueue = getRequestQueue(context);
        Intrinsics.checkNotNullExpressionValue(requestQueue, "newRequestQueue(context)");
        // With offset 7 the URL is baseUrl + "/json/view-data/7".
        String url = baseUrl + "/json/view-data/" + offset;

        // Volley delivers both callbacks on the main thread for a queue made by
        // Volley.newRequestQueue, so handlers may touch views directly.
        Response.Listener<String> listener = responseString -> responseHandler.onSuccess(responseString);

        Response.ErrorListener errorListener = error -> responseHandler.onError(error);

        // This anonymous subclass exists only to supply form parameters. The captured arguments
        // are final so getParams can read them when the body is built.
        Request<String> stringRequest = new StringRequest(Request.Method.POST, url, listener, errorListener) {
            /**
             * You can pass your parameters here
             */
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("api_auth", authKey);
                hashMap.put("category_id", categoryID);
                hashMap.put("data_type", dataType);
                return hashMap;
            }
        };
        // Every request in this class uses the same DefaultRetryPolicy(0, 1, 1.0f) setting. Change them together
        // to keep the endpoints consistent.
        stringRequest.setRetryPolicy((new DefaultRetryPolicy(0, 1, 1.0f))); // Timeout

        // add only queues the request. The method returns before either callback has run.
        requestQueue.add(stringRequest);

    }

    /**
     * Posts api_auth, unique_id and data_type to a fixed path. Unlike fetchCategoryData, nothing
     * variable goes into the URL.
     */
    public final void fetchNewDownload(Context context, final String uniqueId, final String dataType, final ResponseHandler responseHandler) {
        Intrinsics.checkNotNullParameter(uniqueId, "uniqueId");
        Intrinsics.checkNotNullParameter(dataType, "dataType");
        Intrinsics.checkNotNullParameter(responseHandler, "responseHandler");
        RequestQueue requestQueue = getRequestQueue(context);
        Intrinsics.checkNotNullExpressionValue(requestQueue, "newRequestQueue(context)");
        String url = baseUrl + "/json/new-data-download/";

        Response.Listener<String> listener = responseString -> responseHandler.onSuccess(responseString);

        Response.ErrorListener errorListener = error -> responseHandler.onError(error);
        Request<String> stringRequest = new StringRequest(Request.Method.POST, url, listener, errorListener) {
            /**
             * You can pass your parameters here
             */
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("api_auth", authKey);
                hashMap.put("unique_id", uniqueId);
                hashMap.put("data_type", dataType);
                return hashMap;
            }
        };
        // The arguments are initial timeout in milliseconds (0), maximum retries (1) and backoff
        // multiplier (1.0).
        stringRequest.setRetryPolicy((new DefaultRetryPolicy(0, 1, 1.0f))); // Timeout

        requestQueue.add(stringRequest);

    }

    /**
     * The body is identical to fetchNewDownload's. Only the path differs, so the server tells the
     * two calls apart by URL alone.
     */
    public final void fetchNewView(Context context, final String uniqueId, final String dataType, final ResponseHandler responseHandler) {
        Intrinsics.checkNotNullParameter(uniqueId, "uniqueId");
        Intrinsics.checkNotNullParameter(dataType, "dataType");
        Intrinsics.checkNotNullParameter(responseHandler, "responseHandler");
        RequestQueue requestQueue = getRequestQueue(context);
        Intrinsics.checkNotNullExpressionValue(requestQueue, "newRequestQueue(context)");
        String url = baseUrl + "/json/new-data-view/";

        Response.Listener<String> listener = responseString -> responseHandler.onSuccess(responseString);

        Response.ErrorListener errorListener = error -> responseHandler.onError(error);

        Request<String> stringRequest = new StringRequest(Request.Method.POST, url, listener, errorListener) {
            /**
             * You can pass your parameters here
             */
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("api_auth", authKey);
                hashMap.put("unique_id", uniqueId);
                hashMap.put("data_type", dataType);
                return hashMap;
            }
        };
        stringRequest.setRetryPolicy((new DefaultRetryPolicy(0, 1, 1.0f))); // Timeout

        requestQueue.add(stringRequest);

    }

    /**
     * searchCategory is not checked here, unlike searchQuery. It is checked inside
     * SearchRequest.getParams(), so a null category surfaces only when the parameters are built.
     */
    public final void searchData(Context context, String searchCategory, final String searchQuery, final ResponseHandler responseHandler) {
        Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
        Intrinsics.checkNotNullParameter(responseHandler, "responseHandler");
        RequestQueue requestQueue = getRequestQueue(context);
        Intrinsics.checkNotNullExpressionValue(requestQueue, "newRequestQueue(context)");
        String url = baseUrl + "/json/search-data";
        Response.Listener<String> listener = responseString -> responseHandler.onSuccess(responseString);
        Response.ErrorListener errorListener = error -> responseHandler.onError(error);
        // Unlike the other endpoints, the parameters come from the separate SearchRequest class,
        // which takes this client so it can read authKey.
        SearchRequest searchRequest = new SearchRequest(searchCategory, searchQuery, ApiClient.this, url, listener, errorListener);
        searchRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        requestQueue.add(searchRequest);
    }

    /**
     * context is not checked here. It is first needed inside getParams, where the device ID is
     * read, and it is checked there.
     */
    public final void fetchApplicationData(final Context context, final ResponseHandler responseHandler) {
        Intrinsics.checkNotNullParameter(responseHandler, "responseHandler");
        RequestQueue requestQueue = getRequestQueue(context);
        Intrinsics.checkNotNullExpressionValue(requestQueue, "newRequestQueue(context)");
        // The URL is built from appBaseUrl, so when app.server is set it becomes that value +
        // "/view-application-data/" + appId.
        String url = appBaseUrl + "/view-application-data/" + appId;

        Response.Listener<String> listener = responseString -> responseHandler.onSuccess(responseString);

        Response.ErrorListener errorListener = error -> responseHandler.onError(error);

        Request<String> stringRequest = new StringRequest(Request.Method.POST, url, listener, errorListener) {
            /**
             * You can pass your parameters here
             */
            @Override
            @SuppressLint("HardwareIds")
            protected Map<String, String> getParams() throws AuthFailureError {
                // This endpoint sends the app-side credentials, apiAuthKey with appCode and
                // appVersion, rather than authKey.
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("app_code", appCode);
                hashMap.put("app_version", appVersion);
                hashMap.put("api_auth", apiAuthKey);
                Intrinsics.checkNotNull(context);
                // ANDROID_ID is read when Volley builds the request body, not when
                // fetchApplicationData runs. The captured context is kept alive until then.
                String deviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                // A null ANDROID_ID fails this check instead of being sent as an empty field.
                Intrinsics.checkNotNullExpressionValue(deviceID, "getString(context!!.cont\u2026ttings.Secure.ANDROID_ID)");
                hashMap.put("app_device", deviceID);
                return hashMap;
            }
        };
        stringRequest.setRetryPolicy((new DefaultRetryPolicy(0, 1, 1.0f))); // Timeout

        requestQueue.add(stringRequest);

    }

    /**
     * Has the smallest body of the baseUrl endpoints: only api_auth and data_type, sent to a fixed
     * path.
     */
    public final void fetchMainData(Context context, final String dataType, final ResponseHandler responseHandler) {
        Intrinsics.checkNotNullParameter(dataType, "dataType");
        Intrinsics.checkNotNullParameter(responseHandler, "responseHandler");
        RequestQueue requestQueue = getRequestQueue(context);
        Intrinsics.checkNotNullExpressionValue(requestQueue, "newRequestQueue(context)");
        String url = baseUrl + "/json/main-data/";

        Response.Listener<String> listener = responseString -> responseHandler.onSuccess(responseString);

        Response.ErrorListener errorListener = error -> responseHandler.onError(error);

        Request<String> stringRequest = new StringRequest(Request.Method.POST, url, listener, errorListener) {
            /**
             * You can pass your parameters here
             */
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("api_auth", authKey);
                hashMap.put("data_type", dataType);
                return hashMap;
            }
        };
        stringRequest.setRetryPolicy((new DefaultRetryPolicy(0, 1, 1.0f))); // Timeout

        requestQueue.add(stringRequest);

    }

    /**
     * The whole path comes from feedbackPath, joined to appBaseUrl with one slash.
     */
    public final void sendFeedback(Context context, final String fbMsg, final String langCode, final ResponseHandler responseHandler) {
        Intrinsics.checkNotNullParameter(fbMsg, "fbMsg");
        Intrinsics.checkNotNullParameter(langCode, "langCode");
        Intrinsics.checkNotNullParameter(responseHandler, "responseHandler");
        RequestQueue requestQueue = getRequestQueue(context);
        Intrinsics.checkNotNullExpressionValue(requestQueue, "newRequestQueue(context)");
        String url = appBaseUrl + "/" + feedbackPath;

        Response.Listener<String> listener = responseString -> responseHandler.onSuccess(responseString);

        Response.ErrorListener errorListener = error -> responseHandler.onError(error);

        Request<String> stringRequest = new StringRequest(Request.Method.POST, url, listener, errorListener) {
            /**
             * You can pass your parameters here
             */
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("api_auth", apiAuthKey);
                hashMap.put("feedback_message", fbMsg);
                hashMap.put("feedback_language", langCode);
                // appCode is sent again here under the name feedback_code, alongside the message
                // and language.
                hashMap.put("feedback_code", appCode);
                return hashMap;
            }
        };
        stringRequest.setRetryPolicy((new DefaultRetryPolicy(0, 1, 1.0f))); // Timeout

        requestQueue.add(stringRequest);

    }

}
