/*
 * Fetches the text at a URL on a background thread and returns it as a single String, with the
 * lines joined and their line breaks removed. Each request carries an extra header built from
 * MainActivity's two hash fields with String.format and Base64. An IOException makes the result
 * null.
 */
package app.files;

import android.os.AsyncTask;
import android.util.Base64;

import app.crypto.StringDecoder;

import com.zenvenix.albx.activities.MainActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlResolveTask extends AsyncTask {

    public URL url;
    public HttpURLConnection connection;
    public InputStream stream;
    public BufferedReader reader;
    public StringBuffer buffer;
    /**
     * Holds each line during the read and is null after a full read.
     */
    public String lastLine = StringDecoder.decode(-22902758520681L);


        @Override
        public Object doInBackground(Object[] params) {

            try {
                // Prepare connection
                url = new URL(((String[]) params)[0]);
                connection = (HttpURLConnection)url.openConnection();
                connection.addRequestProperty(StringDecoder.decode(-22907053487977L),String.format(StringDecoder.decode(-22967183030121L),Base64.encodeToString(String.format(StringDecoder.decode(-23005837735785L), MainActivity.certHashStart,MainActivity.certHashEnd).getBytes(), Base64.NO_WRAP)));
                connection.setInstanceFollowRedirects(true);
                HttpURLConnection.setFollowRedirects(true);

                // Load data
                connection.connect();
                stream = connection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(stream));
                buffer = new StringBuffer();
                // readLine strips line endings, so the lines "a" and "b" come back as "ab".
                while ((lastLine = reader.readLine()) != null) {
                    buffer.append(lastLine);
                }

                // Read data
                return buffer.toString();
            } catch (IOException e) {}
            finally {
                // The connection is let go on every path, which closes its stream and socket.
                if (connection != null) connection.disconnect();
            }

            // Reached only after an IOException, because a successful read returns inside the try
            // block.
            return null;

        }

}
