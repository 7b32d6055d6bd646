/*
 * Performs blocking HTTP GETs and, for asynchronous callers, runs them on a background thread and
 * posts the result to a Handler. getData queues a task that calls get, which checks for status 200
 * and reads the body through inputStream2String. The body string, or null on a non-200 status or a
 * caught exception, goes into msg.obj, with msg.what set to the caller's code so the handler can
 * tell the replies apart.
 */
package com.evrotia.qimiao.http.glide;

import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @Description: 在子线程中请求数据, 结果通过Handler返回
 */
public class HttpServer {

    /**
     * One worker thread is shared by every getData call, so requests run one at a time in
     * submission order and a slow one delays the rest.
     */
    public static ExecutorService threadPool = Executors.newSingleThreadExecutor();


    public static void getData(final String url, final Handler handler, final int code) {
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                String jsonData = get(url);
                Message msg = Message.obtain();
                msg.what = code;
                msg.obj = jsonData;
                handler.sendMessage(msg);
            }
        });
    }

    public static String get(String url) {
        HttpURLConnection connection = null;
        try {
            URL netUrl = new URL(url);
            connection = (HttpURLConnection) netUrl.openConnection();
            connection.setConnectTimeout(5000);
            connection.setRequestMethod("GET");
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream is = connection.getInputStream();
                return inputStream2String(is);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Reached for non-200 responses and after any caught exception, so callers must handle
        // null.
        return null;
    }

    /**
     * Reads the stream to the end and closes it; the whole body is decoded at once with the
     * platform default charset.
     */
    public static String inputStream2String(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = is.read(b)) != -1) {
            out.write(b, 0, n);
        }
        is.close();
        return out.toString();
    }
}
