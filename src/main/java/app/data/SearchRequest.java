package app.data;

import java.util.HashMap;
import java.util.Map;

import r2.k_2;

import ta.l_2;

/**
 * Search request whose POST parameters are assembled from the stored fields when u() runs.
 */
public final class SearchRequest extends k_2 {
	final String searchCategory;
	final String searchQuery;
	final ApiClient apiClient;

	SearchRequest(String searchCategory, String searchQuery, ApiClient apiClient, String url, q2.o_2.b_2<String> listener, q2.o_2.a_2 errorListener) {
		// method 1 = POST
		super(1, url, listener, errorListener);
		this.searchCategory = searchCategory;
		this.searchQuery = searchQuery;
		this.apiClient = apiClient;
	}

	@Override
	protected Map<String, String> u() {
		HashMap hashMap = new HashMap();
		l_2.b(searchCategory);
		hashMap.put("search_category", searchCategory);
		hashMap.put("search_query", searchQuery);
		hashMap.put("api_auth", apiClient.getAuthKey());
		return hashMap;
	}

}
