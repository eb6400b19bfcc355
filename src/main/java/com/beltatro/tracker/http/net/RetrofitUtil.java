/*
 * Builds one shared Retrofit client and offers two ways to run calls on it. The private
 * constructor sets up an OkHttp client with a header and host-rewrite interceptor, basic logging
 * and fixed timeouts. It points Retrofit at the tracker.server.url system property, or
 * AppConfig.SERVER_URL when that is unset, and getInstance creates this once and reuses it.
 * Interfaces from createService return Observables that subscribe runs off the main thread, while
 * enqueue parses raw JSON bodies into ResultCallback success or failure.
 */
package com.beltatro.tracker.http.net;

import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;

import com.beltatro.tracker.AppConfig;
import com.beltatro.tracker.http.request.BaseRequest;
import com.beltatro.tracker.http.response.CommonResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RetrofitUtil {
    private BaseRequest baseRequest;
    private final String TAG ="RetrofitUtil";

    private Retrofit retrofit;
    private Gson gson;

    /**
     * Timeouts are in seconds: 20 to connect, 20 between reads and 10 between writes.
     */
    private final long connectTimeout =20;
    private final long readTimeout =20;
    private final long writeTimeout =10;

    private static RetrofitUtil instance;

    private RetrofitUtil() {

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);


        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public okhttp3.Response intercept(@NonNull Chain chain) throws IOException {
                Request originalRequest = chain.request();
                // header() replaces any User-Agent already on the request, while addHeader appends
                // Accept-Language. With a default locale of en_US the value is "en-US".
                Request.Builder builder = originalRequest.newBuilder()
                        .header("User-Agent", "android/ (" + Build.MODEL + "- Android Version:" + Build.VERSION.RELEASE + ")")
                        .addHeader("Accept-Language", Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry());
                // Runs and tests: WeChat's sign-in calls go to the stand-in server as well.
                HttpUrl standIn = HttpUrl.parse(System.getProperty("tracker.server.url", ""));
                // The rewrite happens only when the property holds a URL that parses. A request to
                // api.weixin.qq.com then takes that URL's scheme, host and port and keeps its own
                // path and query, while other hosts pass through unchanged.
                if (standIn != null && "api.weixin.qq.com".equals(originalRequest.url().host())) {
                    builder.url(originalRequest.url().newBuilder().scheme(standIn.scheme())
                            .host(standIn.host()).port(standIn.port()).build());
                }
                Request request = builder.build();
                return chain.proceed(request);
            }
        };
        // The header interceptor is added first, so the logging interceptor records the rewritten
        // URL and headers.
        OkHttpClient client = new OkHttpClient.Builder().
                addInterceptor(headerInterceptor).
                addInterceptor(logging).
                connectTimeout(connectTimeout, TimeUnit.SECONDS).
                readTimeout(readTimeout, TimeUnit.SECONDS).
                writeTimeout(writeTimeout, TimeUnit.SECONDS).
                build();

        gson = new GsonBuilder().create();
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("tracker.server.url", AppConfig.SERVER_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static RetrofitUtil getInstance() {
        // The first call creates the instance, and later calls return the same object with its
        // single Retrofit and OkHttp client.
        if (instance == null) {
            instance = new RetrofitUtil();
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public <T> T createService(Class<T> clazz) {
        return retrofit.create(clazz);
    }

    public void subscribe(Observable<CommonResponse> observable, Subscriber<CommonResponse> mSubscriber) {
        // subscribeOn sends the request on the IO pool, and observeOn posts onNext and onError to
        // the Android main thread, so a subscriber such as HttpSubscriber may touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mSubscriber);
    }

    public void enqueue(Call<ResponseBody> call, final ResultCallback callback) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit leaves body() null for non-2xx responses, so an HTTP error reports
                    // only its status text and nothing is parsed.
                    if (response.body() == null) {
                        callback.onFailure(response.message());
                        return;
                    }
                    // string() consumes the body, so it is read exactly once. A missing "status"
                    // or "message" key makes getInt or getString throw JSONException, which ends
                    // in onFailure.
                    String resultStr = response.body().string();
                    JSONObject jsonObject = new JSONObject(resultStr);
                    int status = jsonObject.getInt("status");
                    String message = jsonObject.getString("message");
                    // Only status 0 counts as success. For
                    // {"status":0,"message":"ok","result":{"id":1}} the callback gets
                    // onSuccess("ok") with the object's JSON text. Without a result key it gets an
                    // empty string, and status 2 gives onFailure with the server's message.
                    if(status == 0){
                        String result ="";
                        if (jsonObject.has("result")) {
                            result =jsonObject.get("result").toString();
                            Log.d(TAG, "onResponse: "+result);
                            // Throws a JSONException unless the result is a JSON object or array
                            if (jsonObject.get("result") instanceof JSONObject) {
                                jsonObject.getJSONObject("result");
                            }else {
                                // A null, string or number result fails here, so the response ends
                                // in onFailure with the exception message instead of onSuccess.
                                jsonObject.getJSONArray("result");
                            }
                        }
                        callback.onSuccess(message,result);
                    }else {
                        callback.onFailure(message);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    callback.onFailure(e.getMessage());
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures such as timeouts or refused connections arrive here and reach
                // the callback only as their message text.
                callback.onFailure(t.getMessage());
            }

        });


    }

    public interface ResultCallback {
        void onFailure(String msg);

        void onSuccess(String msg, String json);
    }

    public BaseRequest getBaseRequest() {
        return baseRequest;
    }

    public void setBaseRequest(BaseRequest baseRequest) {
        this.baseRequest = baseRequest;
    }
}
