/*
 * Creates the app-wide Volley queue and the Picasso singleton so that both route through toServer.
 * getInstance builds the provider once, under the class lock; later calls return it whatever
 * context they pass. Volley's HurlStack calls the rewriter for each request URL, and Picasso's
 * transformer does the same for each image request.
 */
package queue;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import java.net.URI;

/**
 * The app's one Volley request queue, on the application context. When the Java system property
 * "kaizen.server" is set (for example http://127.0.0.1:8080), every request is sent to that scheme,
 * host and port instead, keeping its path and query; unset, the URLs stay as written. Picasso's
 * image loads (thumbnails, profile pictures) follow the same setting.
 */
public class RequestQueueProvider {

    public static RequestQueueProvider instance;

    public final RequestQueue requestQueue;

    public RequestQueueProvider(Context context) {
        // The application context keeps the queue from holding on to the activity that first asked
        // for it.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                return toServer(originalUrl);
            }
        }));
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(context.getApplicationContext())
                    .requestTransformer(new Picasso.RequestTransformer() {
                        @Override
                        public com.squareup.picasso.Request transformRequest(com.squareup.picasso.Request request) {
                            // Requests with no URI, such as loads by resource id, go through
                            // unchanged.
                            return request.uri == null ? request
                                    : request.buildUpon().setUri(Uri.parse(toServer(request.uri.toString()))).build();
                        }
                    }).build());
        } catch (IllegalStateException alreadyInUse) {
            // Picasso was used before the queue existed, so its loads keep their addresses.
        }
    }

    public static synchronized RequestQueueProvider getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueProvider(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }

    /**
     * Points a URL at the "kaizen.server" setting, e.g. https://portal.example/a/b.php?x=1 with
     * http://127.0.0.1:8080 gives http://127.0.0.1:8080/a/b.php?x=1.
     */
    public static String toServer(String url) {
        // The property is read on every call, so changing it affects later requests.
        String server = System.getProperty("kaizen.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        URI uri = URI.create(url);
        // The raw forms keep percent-escapes as they were; any fragment is dropped.
        String query = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
        // Trailing slashes of the setting are stripped so the path's leading slash is not doubled,
        // e.g. a server value ending in "/" joined with "/a.php" gives one slash.
        return server.replaceAll("/+$", "") + uri.getRawPath() + query;
    }
}
