/*
 * Each request method builds a path from its arguments and hands it to get. get appends the path
 * to serverUrl, fetches it on a new thread and posts the outcome to the main thread. Every request
 * made through one Api object reports to the same CallBack. Because each request runs on its own
 * thread, replies to overlapping requests can arrive in any order. The static URL builders only
 * form addresses for other code to load or download; they send nothing themselves.
 */
package com.alravio.protector.api;

import android.os.Handler;
import android.os.Looper;

import com.alravio.protector.MainApplication;
import com.zalritor.api.CallBack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Requests to the school server. Each one is an HTTP GET on its own thread; the body goes to
 * callBack.onSuccess on the main thread, an unreachable server or a non-200 answer to onFailure.
 * The URL shapes are the ones stubs/server/SchoolServer.java answers.
 */
public class Api {

	/**
	 * The server's address; tests point it at the replacement they start.
	 */
	public static String serverUrl = "http://localhost:8086";

	private CallBack callBack;

	/**
	 * The requests need nothing from the application; callers pass it all the same.
	 */
	public Api(CallBack callBack, MainApplication app) {
		this.callBack = callBack;
	}

	/**
	 * type "0" lists the notices of every publisher role.
	 */
	public void getNoticeList(int page, int perpage, String type) {
		// Numbers are appended as they are. For example, page 2, perpage 20 and type "0" give
		// /notice/list?type=0&page=2&perpage=20.
		this.get("/notice/list?type=" + type + "&page=" + page + "&perpage=" + perpage);
	}

	public void searchNotice(int page, int perpage, String keyword, String type) {
		// Only the keyword is URL-encoded: a space becomes + and non-ASCII text becomes UTF-8
		// percent escapes. Type and paging values go in unchanged.
		this.get("/notice/search?type=" + type + "&keyword=" + encode(keyword)
				+ "&page=" + page + "&perpage=" + perpage);
	}

	/**
	 * Homework grouped by date, newest first: count groups from group number start.
	 */
	public void getHomeWorkList(String start, String count) {
		// start and count arrive as strings and are appended with no check or encoding.
		this.get("/homework/list?start=" + start + "&count=" + count);
	}

	public void searchHomework(String keyword, String start, String count) {
		this.get("/homework/search?keyword=" + encode(keyword) + "&start=" + start + "&count=" + count);
	}

	/**
	 * The items of one folder; folder "0" is the top.
	 */
	public void getSharedFilesList(int page, int perpage, String folderId) {
		this.get("/files/list?folder=" + folderId + "&page=" + page + "&perpage=" + perpage);
	}

	/**
	 * Searches the folder and every folder below it; from "0" that is all of them.
	 */
	public void searchSharedFiles(int page, int perpage, String keyword, String folderId) {
		this.get("/files/search?folder=" + folderId + "&keyword=" + encode(keyword)
				+ "&page=" + page + "&perpage=" + perpage);
	}

	public void getAppType() {
		this.get("/apps/types");
	}

	/**
	 * type "0" lists the apps of every category. The callers always pass scope "0", all apps.
	 */
	public void getAppList(int page, int perpage, String scope, String type) {
		this.get("/apps/list?scope=" + scope + "&type=" + type + "&page=" + page + "&perpage=" + perpage);
	}

	public void searchApp(int page, int perpage, String scope, String keyword) {
		this.get("/apps/search?scope=" + scope + "&keyword=" + encode(keyword)
				+ "&page=" + page + "&perpage=" + perpage);
	}

	public void getClientLatestVersion() {
		this.get("/version/latest");
	}

	public static String getImageUrl(String icon) {
		return serverUrl + "/res/" + icon;
	}

	/**
	 * The server counts one more download of app id each time it serves this URL.
	 */
	public static String getAppUrl(MainApplication app, String packageUrl, int id) {
		// The package path is encoded because it is a query value, where characters such as & or =
		// would otherwise split the query.
		return serverUrl + "/download/app?id=" + id + "&path=" + encode(packageUrl);
	}

	public static String getFileUrl(MainApplication app, String position) {
		return serverUrl + "/res/" + position;
	}

	/**
	 * If the encoding is ever unavailable, the fallback returns the value unencoded.
	 */
	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	private void get(String path) {
		final String url = serverUrl + path;
		// The Handler is bound to the main looper, so get may be called from any thread and the
		// callback still runs on the main thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				String body = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					// Ten seconds to connect and twenty to read. A timeout throws an IOException,
					// which ends in onFailure.
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(20000);
					// Any status other than 200 leaves body null, which reports the same failure
					// as a lost connection.
					if (conn.getResponseCode() == 200) {
						InputStream in = conn.getInputStream();
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						byte[] buf = new byte[4096];
						int n;
						// Copies the stream in 4096-byte chunks until read returns -1. The whole
						// body is then decoded as UTF-8 at once, so a multi-byte character split
						// across two chunks stays intact.
						while ((n = in.read(buf)) > 0) {
							out.write(buf, 0, n);
						}
						in.close();
						body = out.toString("UTF-8");
					}
					conn.disconnect();
				} catch (IOException e) {
					e.printStackTrace();
				}
				final String result = body;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// null means no body was read, whatever the cause. The failure text is
						// fixed and carries neither the status nor the exception.
						if (result != null) {
							Api.this.callBack.onSuccess(result);
						} else {
							Api.this.callBack.onFailure("网络连接异常");
						}
					}
				});
			}
		}).start();
	}
}
