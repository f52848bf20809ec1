/*
 * Downloads one URL into the app's cache directory while a horizontal progress dialog shows the
 * percentage, then reports the saved path or an error message through DownloadCallback. The
 * constructor shows the dialog, puts the URL and callback into a map, and starts DownloadTask at
 * once. The task connects and copies on a background thread and returns the same map with a
 * success flag. On failure the map also carries the exception message. onPostExecute runs on the
 * main thread, dismisses the dialog, and calls the callback. The dialog and the running task are
 * kept in fields so the cancel button can reach the task.
 */
package app.files;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import app.crypto.StringDecoder;

import com.zenvenix.albx.activities.MainActivity;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class FileDownloader {
    /**
     * Supplies the cache directory for the output file. It is set from appContext in the
     * constructor.
     */
    public Context context;

    /**
     * Downloading file in background thread
     * */
    @SuppressLint("StaticFieldLeak")
    public class DownloadTask  extends AsyncTask {

        /**
         * Set in doInBackground just before the file is opened, and read in onPostExecute to
         * report the path. It stays null if the failure happens before this point.
         */
        public String filePath;
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Stores this task in the outer field so the dialog's cancel button can cancel it.
            // onPreExecute runs on the main thread before doInBackground.
            downloadTask = this;
        }

        @Override
        public Object doInBackground(Object[] objects) {
            HashMap<String, Object>[] params = (HashMap<String, Object>[]) objects;
            int count =0;
            try {
                HttpURLConnection connection = this.openConnection2((String) params[0].get(StringDecoder.decode(-21953570748265L)));

                // Makes at most seven requests in total: the first plus up to six retries while
                // the response code is not 200, each on a fresh connection to the same URL. count
                // is later reused as the size of each read.
                while ( connection.getResponseCode()!=HttpURLConnection.HTTP_OK && count <6){
                    connection = this.openConnection2((String) params[0].get(StringDecoder.decode(-21970750617449L)));
                    count++;
                }

                connection.getResponseCode();
                int fileLength = connection.getContentLength();

                // Rejects a declared size above 104857600 bytes, which is 100 × 1024 × 1024.
                // getContentLength returns -1 when the length is unknown, and that passes this
                // check.
                if(fileLength >  104857600){
                    throw new  Exception(StringDecoder.decode(-21987930486633L));
                }

                String type = connection.getContentType();

                // download the file
                InputStream input = new BufferedInputStream(connection.getInputStream(), 8192);
                // Output stream
                if(type.contains(StringDecoder.decode(-22211268786025L))){
                    filePath = context.getCacheDir().toString()+ StringDecoder.decode(-22232743622505L)+ StringDecoder.decode(-22241333557097L)+ StringDecoder.decode(-22301463099241L);
                }else{
                    filePath = context.getCacheDir().toString()+ StringDecoder.decode(-22327232903017L)+ StringDecoder.decode(-22335822837609L)+ StringDecoder.decode(-22395952379753L);
                }

                // FileOutputStream truncates any existing file at filePath, so each download
                // overwrites the previous one of the same type.
                FileOutputStream output = new FileOutputStream(filePath);

                byte[] data = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // A zero length is replaced by 1 so the percentage never divides by zero. For
                    // a 2048-byte file, after the first 1024-byte read the value is 1024 × 100 /
                    // 2048 = 50.
                    long fileSize = fileLength;
                    if(fileSize==0){
                        fileSize =1;
                    }

                    // Progress is sent as a String and parsed back to an int in onProgressUpdate.
                    publishProgress(new String[]{StringDecoder.decode(-22417427216233L)+(int) ((total * 100) / fileSize)});
                    output.write(data, 0, count);
                }

                output.flush();
                // closing streams
                output.close();
                input.close();

                // The map passed into execute is the task's result, so the callback and flags
                // travel together into onPostExecute.
                params[0].put(StringDecoder.decode(-22421722183529L),true);
                return params[0];

            } catch (Exception e) {
                // Any exception, including the size limit, ends here. The map then carries false
                // and the exception's message.
                params[0].put(StringDecoder.decode(-22451786954601L),false);
                params[0].put(StringDecoder.decode(-22481851725673L),e.getMessage());
                return params[0];
            }
        }

        /**
         * Runs on the main thread with the values passed to publishProgress. The first value is
         * the percentage string.
         */
        @Override
        public void onProgressUpdate(Object... progress) {
            // setting progress percentage
            progressDialog.setProgress(Integer.parseInt(((String[]) progress)[0]));
        }

        @Override
        public void onPostExecute(Object params) {
            HashMap<String, Object> param = (HashMap<String, Object>) params;

            // The dialog is dismissed before the result is checked, so it closes on success and on
            // failure alike.
            progressDialog.dismiss();
            DownloadCallback callback = (DownloadCallback) param.get(StringDecoder.decode(-22546276235113L));

            // Only an explicit Boolean.FALSE counts as failure. The identity comparison works
            // because autoboxing false always yields Boolean.FALSE.
            if(param.get(StringDecoder.decode(-22584930940777L))==Boolean.FALSE){
                if(callback!=null){
                    callback.onDownloadFailed((String) param.get(StringDecoder.decode(-22614995711849L)));
                }
            }else{
                if(callback!=null){
                    callback.onFileSelected(filePath);
                }
            }

        }

        /**
         * Creates the connection without connecting; the request is sent on the first
         * getResponseCode call. When the URL contains the marker string, an extra header is added
         * whose value is a formatted, Base64-encoded string built from MainActivity's two hash
         * fields. Any failure is rethrown as a plain Exception that carries only the original
         * message.
         */
        public final HttpURLConnection openConnection2(String url) throws Exception {
            try {
                URL url_ = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) url_.openConnection();
                Log.e(StringDecoder.decode(-21734527416169L),url);
                if(url.contains(StringDecoder.decode(-21781772056425L))){
                    connection.addRequestProperty(StringDecoder.decode(-21829016696681L), String.format(StringDecoder.decode(-21889146238825L), Base64.encodeToString(String.format(StringDecoder.decode(-21927800944489L), MainActivity.certHashStart, MainActivity.certHashEnd).getBytes(), Base64.NO_WRAP)));
                }
                // Turns on redirect following for this connection and also as the default for
                // every HttpURLConnection created later.
                HttpURLConnection.setFollowRedirects(true);
                connection.setInstanceFollowRedirects(true);
                HttpURLConnection.setFollowRedirects(true);

                return connection;
            }catch(Exception e){
                throw new Exception (e.getMessage());
            }
        }
    }

     public interface DownloadCallback{
        public void onFileSelected(String filePath);
        public void onDownloadFailed(String message);
     }

    public ProgressDialog progressDialog;
    public DownloadTask downloadTask;

    /**
     * Must be called on the main thread, because it shows a dialog and starts an AsyncTask.
     */
    public FileDownloader(Activity activity,Context appContext,String url,DownloadCallback fileSelectionCallback) {
        this.context = appContext;

        // Progress dialog
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(StringDecoder.decode(-22679420221289L));
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Back and outside touches do nothing; the negative button stops the download and closes the
        // dialog.
        progressDialog.setCancelable(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,StringDecoder.decode(-22821154142057L),new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                downloadTask.cancel(true);
            }
        });
        progressDialog.show();


        HashMap<String , Object> params = new HashMap<>();
        params.put(StringDecoder.decode(-22846923945833L), url);
        params.put(StringDecoder.decode(-22864103815017L),fileSelectionCallback);

        // execute returns at once. The download and the callback happen later.
        new DownloadTask().execute(new HashMap[]{params});

    }


}
