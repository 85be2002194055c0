/*
 * Receives the outcome of a feedback request made through ApiClient and only writes it to the log:
 * the response body on success, the error message on failure.
 */
package app.review;

import android.util.Log;

import com.android.volley.VolleyError;

import app.data.ApiClient;

class FeedbackCallback implements ApiClient.ResponseHandler {
    final ReviewDialog reviewDialog;

    FeedbackCallback(ReviewDialog reviewDialog) {
        this.reviewDialog = reviewDialog;
    }

    @Override
    public void onSuccess(String responseBody) {
        Log.e("RSGS_Review","response: "+responseBody);
    }

    @Override
    public void onError(VolleyError errorResponse) {
        Log.e("TAG","failure: "+errorResponse.getMessage());
    }
}
