/*
 * addParam fills the ordered map from BaseRequest. execute then starts a thread that posts the
 * params as a UTF-8 form body, reads the status and body, and hands one NetResponse to the main
 * looper. IO errors don't propagate to the caller; they set code -1 and go to onNetError. A
 * non-2xx status also goes to onNetError.
 */
package game.sdk.shared.lib.core.common.net.http.api.request;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import game.sdk.shared.lib.core.common.net.http.api.response.NetResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

/**
 * Form POST sent on a background thread; the callback runs on the main thread.
 */
public class ApiRequest extends BaseRequest {

    public ApiRequest(String url) {
        super(url);
    }

    /**
     * Returns this for chaining. A repeated key replaces the earlier value but keeps its first
     * position in the LinkedHashMap.
     */
    public ApiRequest addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public void execute(NetCallback callback) {
        // Opens a new thread on every call. Add all params before execute, because the body is
        // built later on that thread.
        new Thread(() -> {
            NetResponse<JSONObject, ApiRequest> response = new NetResponse<>();
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(formBody().getBytes(StandardCharsets.UTF_8));
                }
                response.code = connection.getResponseCode();
                response.message = connection.getResponseMessage();
                // Integer division picks the status family: 204/100 is 2 and reads the input
                // stream, while 404/100 is 4 and reads the error stream, which may be null.
                InputStream in = response.code / 100 == 2 ? connection.getInputStream() : connection.getErrorStream();
                // A null stream gives an empty body rather than null.
                response.body = in == null ? "" : read(in);
            } catch (IOException e) {
                // An IOException at any step, even after a status was read, replaces the code with
                // -1 and leaves the body null.
                response.code = -1;
                response.message = e.toString();
            }
            // In Java, -1/100 is 0, so an IO failure counts as an error like any non-2xx status.
            boolean success = response.code / 100 == 2;
            // Posting to the main looper runs both callbacks on the UI thread, with this request
            // passed back.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (success) {
                    callback.onNetSuccess(this, response);
                } else {
                    callback.onNetError(this, response);
                }
            });
        }).start();
    }

    private String formBody() {
        // Uri.Builder percent-encodes keys and values; for example, a=1 and b=x y become
        // a=1&b=x%20y.
        Uri.Builder builder = new Uri.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        String query = builder.build().getEncodedQuery();
        // With no params the query is null, so an empty body is sent.
        return query == null ? "" : query;
    }

    private static String read(InputStream in) throws IOException {
        // try-with-resources closes the passed stream even when reading fails.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Stops at -1, the end of the stream.
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8 whatever charset the server names.
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
