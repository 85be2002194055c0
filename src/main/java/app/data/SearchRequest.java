/*
 * A POST request to the search endpoint that carries a category, a query and the client's authKey
 * as form fields.
 */
package app.data;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import kotlin.jvm.internal.Intrinsics;

/**
 * Search request whose POST parameters are assembled from the stored fields when getParams() runs.
 */
public final class SearchRequest extends StringRequest {
	final String searchCategory;
	final String searchQuery;
	final ApiClient apiClient;

	/**
	 * The constructor stores its arguments and does no checking. searchQuery was already checked
	 * non-null in searchData, while searchCategory is checked only in getParams.
	 */
	SearchRequest(String searchCategory, String searchQuery, ApiClient apiClient, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(Request.Method.POST, url, listener, errorListener);
		this.searchCategory = searchCategory;
		this.searchQuery = searchQuery;
		this.apiClient = apiClient;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		HashMap hashMap = new HashMap();
		Intrinsics.checkNotNull(searchCategory);
		hashMap.put("search_category", searchCategory);
		hashMap.put("search_query", searchQuery);
		// The key is read through apiClient each time the parameters are built, instead of being
		// copied in the constructor.
		hashMap.put("api_auth", apiClient.getAuthKey());
		return hashMap;
	}

}
