/*
 * Performs HTTP requests with the Apache HttpClient, each on a new thread of its own, and hands
 * the outcome back through a Handler. Every request method reads the whole response body as UTF-8
 * text and posts a message whose obj pairs the caller's callback with that body, so concurrent
 * requests each reach their own callback. The handler calls onRequestSuccess for what 1 and
 * onRequestFail for any other value, including the -1 sent on exceptions. A single shared instance
 * is reached through getInstance.
 */
package com.miviren.commonsdk.utils;

import android.os.Handler;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

/**
 * HTTP 请求工具类
 */
public class WFPayHttpRequest
{
	private static String TAG = "WFPayRequest";
	/**
	 * Holds the callback from the most recent call to any request method. Each response is
	 * delivered to the callback passed with its own request.
	 */
	public WFPayRequestCallBack wfPayRequestCallBack;
	private static WFPayHttpRequest instance = new WFPayHttpRequest();

	/**
	 * Created with no Looper argument, so it binds to the looper of the thread that constructs the
	 * instance. The static instance is built during class initialization, so callbacks run on the
	 * thread that first loads this class, and that thread needs a prepared Looper or the
	 * constructor throws.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			Pair<WFPayRequestCallBack, String> response = (Pair<WFPayRequestCallBack, String>) msg.obj;
			WFPayRequestCallBack wfPayRequestCallBack = response.first;
			String result = response.second;
			if (msg.what == 1)
			{
				if (wfPayRequestCallBack != null)
				{
					wfPayRequestCallBack.onRequestSuccess(result);
				}
			}
			else
			{
				if (wfPayRequestCallBack != null)
				{
					wfPayRequestCallBack.onRequestFail(result);
				}
			}
		}
	};

	// 单例模式
	public WFPayHttpRequest()
	{
		// Each construction replaces the shared instance, so a later new WFPayHttpRequest()
		// changes what getInstance returns.
		instance = this;
	}

	// 获取单例对象
	public static WFPayHttpRequest getInstance()
	{
		return instance;
	}

	/**
	 * Post请求数据方法
	 * 
	 * @param url
	 * @param json
	 */
	public void HttpPostRequest(final String url, final JSONObject json, WFPayRequestCallBack payCallBack)
	{
		wfPayRequestCallBack = payCallBack;

		new Thread()
		{
			@Override
			public void run()
			{

				HttpClient httpClient = new DefaultHttpClient();
				// 设置连接超时,读取超时
				httpClient.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT,
						10000);
				// Connect and read timeouts are both 10000 ms, and a timeout raises an exception
				// that ends in the -1 failure path.
				httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 10000);
				HttpPost request = new HttpPost(url);
				request.setHeader("Content-Type", "application/json"); // 设置相关请求消息头

				request.addHeader("Authorization", "Basic " + "<BASIC_AUTH_CREDENTIALS>");

				String result = "";
				try
				{
					// The JSON is sent as a UTF-8 body; a null json throws inside the try and
					// reports failure with an empty result.
					StringEntity entity = new StringEntity(json.toString(), "utf-8");
					entity.setContentEncoding(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
					request.setEntity(entity);
					HttpResponse response = httpClient.execute(request);
					// 获取服务器相应的数据
					HttpEntity httpEntity = response.getEntity();

					InputStream is = httpEntity.getContent();
					BufferedReader bReader = new BufferedReader(new InputStreamReader(is, HTTP.UTF_8));
					String sResponse;
					StringBuilder retsb = new StringBuilder();
					while ((sResponse = bReader.readLine()) != null)
					{
						// Every line, including the last, gets a trailing newline, so a body "ok"
						// is delivered as "ok\n".
						retsb.append(sResponse + "\n");
					}
					is.close();
					result = retsb.toString();
					Log.d(TAG, "result===" + result);

					// Success needs status 200 and a JSON object body with neither an errorCode
					// nor an errorMsg key. For example, 200 with {"errorCode":5} goes to
					// onRequestFail, and a body that is not JSON throws and also fails, with
					// result already holding the body.
					if (response.getStatusLine().getStatusCode() == 200)
					{
						Log.d(TAG, "请求服务器成功，做相应处理");
						
						JSONObject jsonObject = new JSONObject(result);
						
						if (jsonObject.has("errorCode") || jsonObject.has("errorMsg"))
						{
							Log.d(TAG, "服务器返回错误状态");
							handler.obtainMessage(0, Pair.create(payCallBack, result)).sendToTarget();
						}	
						else
						{
							handler.obtainMessage(1, Pair.create(payCallBack, result)).sendToTarget();
						}
					}
					else
					{
						Log.d(TAG, "请求服务端失败");
						handler.obtainMessage(0, Pair.create(payCallBack, result)).sendToTarget();
					}
				}
				catch (Exception e)
				{
					Log.e(TAG, "请求异常;Error=" + e);
					// result holds the body if it was read before the exception, or stays empty if
					// the request itself failed.
					handler.obtainMessage(-1, Pair.create(payCallBack, result)).sendToTarget();
				}
				finally
				{
					// Runs on every path, so each per-request client is shut down whether the
					// request succeeded, failed or threw.
					httpClient.getConnectionManager().shutdown();
				}
			}
		}.start();
	}

	/**
	 * Get请求实现
	 */
	public void HttpGetRequest(final String url, WFPayRequestCallBack payCallBack)
	{
		// Same flow as the POST variant but with no extra headers or body, and any status other
		// than 200 counts as failure whatever the content.
		wfPayRequestCallBack = payCallBack;

		new Thread()
		{
			@Override
			public void run()
			{
				HttpClient httpClient = new DefaultHttpClient();
				// 设置连接超时,读取超时
				httpClient.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT,
						10000);
				httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 10000);

				HttpGet request = new HttpGet(url);

				String result = "";
				try
				{
					HttpResponse response = httpClient.execute(request);
					// 获取服务器相应的数据
					HttpEntity httpEntity = response.getEntity();

					InputStream is = httpEntity.getContent();
					BufferedReader bReader = new BufferedReader(new InputStreamReader(is, HTTP.UTF_8));
					String sResponse;
					StringBuilder retsb = new StringBuilder();
					while ((sResponse = bReader.readLine()) != null)
					{
						retsb.append(sResponse + "\n");
					}
					is.close();
					result = retsb.toString();

					if (response.getStatusLine().getStatusCode() == 200)
					{
						handler.obtainMessage(1, Pair.create(payCallBack, result)).sendToTarget();
					}
					else
					{
						handler.obtainMessage(0, Pair.create(payCallBack, result)).sendToTarget();
					}
				}
				catch (Exception e)
				{
					handler.obtainMessage(-1, Pair.create(payCallBack, result)).sendToTarget();
				}
				finally
				{
					httpClient.getConnectionManager().shutdown();
				}
			}
		}.start();
	}
	
	
	
	/**
	 * Get请求实现，参数拼接到URL上
	 */
	public void HttpGetRequest(String url, HashMap<String, String> params, WFPayRequestCallBack payCallBack)
	{
		wfPayRequestCallBack = payCallBack;

		// A null map sends url as given.
		if (params != null)
		{

			// Builds the query as "?k=v&k=v". For example, {a=1, b=2} gives "?a=1&b=2", in HashMap
			// iteration order. Keys and values are URL-encoded, and a null value becomes "null". An
			// empty map leaves the url unchanged.
			StringBuffer data = null;
			Set<String> set = params.keySet();
			Iterator<String> it = set.iterator();
			while (it.hasNext())
			{
				String key = it.next(); // 获取key
				String value = params.get(key);
				if (data == null)
				{
					data = new StringBuffer();
					data.append("?");
				}
				else
				{
					data.append("&");
				}
				data.append(Uri.encode(key));
				data.append("=");
				data.append(Uri.encode(value));
			}

			if (data != null)
			{
				url = url + data.toString();
			}
		}

		Log.e(TAG, "请求接口" + url);
		// Copied into a final local because url was reassigned above and the thread's inner class
		// can capture only an effectively final variable.
		final String finalUrl = url;
		
		new Thread()
		{
			@Override
			public void run()
			{
				HttpClient httpClient = new DefaultHttpClient();
				// 设置连接超时,读取超时
				httpClient.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT,
						10000);
				httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 10000);

				HttpGet request = new HttpGet(finalUrl);

				String result = "";
				try
				{
					HttpResponse response = httpClient.execute(request);
					// 获取服务器相应的数据
					HttpEntity httpEntity = response.getEntity();

					InputStream is = httpEntity.getContent();
					BufferedReader bReader = new BufferedReader(new InputStreamReader(is, HTTP.UTF_8));
					String sResponse;
					StringBuilder retsb = new StringBuilder();
					while ((sResponse = bReader.readLine()) != null)
					{
						retsb.append(sResponse + "\n");
					}
					is.close();
					result = retsb.toString();

					if (response.getStatusLine().getStatusCode() == 200)
					{
						handler.obtainMessage(1, Pair.create(payCallBack, result)).sendToTarget();
					}
					else
					{
						handler.obtainMessage(0, Pair.create(payCallBack, result)).sendToTarget();
					}
				}
				catch (Exception e)
				{
					handler.obtainMessage(-1, Pair.create(payCallBack, result)).sendToTarget();
				}
				finally
				{
					httpClient.getConnectionManager().shutdown();
				}
			}
		}.start();
	}

	/**
	 * Each method receives the response body text, or an empty string when nothing was read before
	 * a failure.
	 */
	public interface WFPayRequestCallBack
	{
		public void onRequestSuccess(String result);

		public void onRequestFail(String result);

		public void onRequestCancel(String result);
	}

}
