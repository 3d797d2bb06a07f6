/*
 * Posts a caller-supplied JSON object to one fixed URL through one shared Volley queue and only
 * logs the reply or the error. Nothing is returned to the caller, so each call is fire-and-forget.
 */
package com.synera;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

public class ApiClient {
    private static final String BASE_URL = "https://shop.example/";
    private static final String ENDPOINT = "wp-json/appsite/v1/update-app-log/";
    /**
     * Created on the first send and reused by every later one.
     */
    private static RequestQueue requestQueue;

    public static void sendDataToServer(Context context, JSONObject jsonObject) {
        // The queue is built from the first caller's context; later calls ignore their own
        // context.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);
        String url = BASE_URL + ENDPOINT;

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Volley", "Response: " + response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley", "Error: " + error.toString());
            }
        });

        // Adding the request starts it asynchronously, and one of the two listeners runs later,
        // once a reply or failure arrives.
        requestQueue.add(jsonObjectRequest);
    }
}
