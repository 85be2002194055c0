/*
 * Downloads one URL to a file path off the main thread and reports start, progress, completion or
 * failure to a listener. A caller builds a DownloadRequest, wraps it with DownloadManager.enqueue,
 * then calls start, which hands download to a shared single-thread executor. Every listener call
 * is posted to the main looper, so listeners can touch views directly.
 */
package com.lorridor.mcpe.textures.utils.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Downloads a file over HTTP to a path on one background thread; the listener hears of it on the
 * main thread.
 */
public final class EBTE_MCDS {
    /**
     * One shared thread for the whole process, so downloads run one after another in the order
     * start is called.
     */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    public interface DownloadListener {
        void onStart();

        void onProgress(int progress);

        void onComplete();

        void onFailed();
    }

    /**
     * Destination path and source URL, both fixed at construction.
     */
    public static final class DownloadRequest {
        final String url;
        final String path;
        boolean wifiOnly;

        public DownloadRequest(String url, String path) {
            this.url = url;
            this.path = path;
        }

        public void setWifiOnly(boolean wifiOnly) {
            this.wifiOnly = wifiOnly;
        }
    }

    public static final class DownloadManager {
        private final DownloadRequest request;
        private final DownloadListener listener;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        private DownloadManager(DownloadRequest request, DownloadListener listener) {
            this.request = request;
            this.listener = listener;
        }

        /**
         * Only pairs the request with its listener; nothing is fetched until start is called.
         */
        public static DownloadManager enqueue(DownloadRequest request, DownloadListener listener) {
            return new DownloadManager(request, listener);
        }

        public void start(Context context) {
            EXECUTOR.execute(this::download);
        }

        /**
         * Progress is a percentage of Content-Length, reported when it changes; a failure deletes
         * the partial file.
         */
        private void download() {
            File file = new File(request.path);
            // onStart is posted before any network work, so it reaches the main thread before any
            // progress, completion or failure callback.
            mainHandler.post(listener::onStart);
            try {
                // Creates missing parent directories so the FileOutputStream below can open the
                // file.
                file.getParentFile().mkdirs();
                HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                try {
                    // Any status other than 200 goes to the catch below, so redirects and errors
                    // count as failures.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode());
                    }
                    // This is -1 when the server sends no length, and then every progress report
                    // below is -1.
                    long total = connection.getContentLengthLong();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int lastPercent = -1;
                        int count;
                        while ((count = in.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                            done += count;
                            // Example: with total 20000, the first 8192-byte read gives
                            // 8192*100/20000 = 40, and the second gives 81.
                            int percent = total > 0 ? (int) (done * 100 / total) : -1;
                            // A report is posted only when the whole percentage changes, so a
                            // large file posts at most about 101 progress messages instead of one
                            // per buffer.
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                // percent is a new local on each pass, so each posted lambda keeps
                                // its own value.
                                mainHandler.post(() -> listener.onProgress(percent));
                            }
                        }
                    }
                } finally {
                    // Runs whether the copy succeeded or threw, and before the outer catch sees
                    // the exception.
                    connection.disconnect();
                }
                // Posted only after the try-with-resources has closed the output stream, so the
                // file is complete when onComplete runs.
                mainHandler.post(listener::onComplete);
            } catch (Exception e) {
                Log.e("EBTE_MCDS", "Download failed: " + e.getMessage());
                // Removes whatever was written before the failure, so a partial file is never left
                // at the path.
                file.delete();
                mainHandler.post(listener::onFailed);
            }
        }
    }
}
