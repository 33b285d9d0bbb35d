/*
 * Sends two kinds of video requests and turns each outcome into a listener call. loadVideoDetails
 * goes through baseUrlApi and reports to a ResultListener. searchVideos goes through configuredApi
 * and reports to a PageLoadListener. Both first check NetworkUtil.isNetworkAvailable and, when
 * offline, report ApiConstants.NO_CONNECTION_MESSAGE at once without sending anything. Replies
 * arrive through anonymous e.d_2 callbacks, which choose between the success path and the two
 * failure messages.
 */
package com.branenex.video.download.fragment;

import android.util.Base64;
import android.util.Log;

import c.ac;

import com.branenex.video.download.network.ApiConfig;
import com.branenex.video.download.network.RawDownloadService;
import com.branenex.video.download.network.RetrofitClient;
import com.branenex.video.download.network.ServiceFactory;
import com.branenex.video.download.network.VideoService;
import com.branenex.video.download.callback.PageLoadListener;
import com.branenex.video.download.callback.ResultListener;
import com.branenex.video.download.model.CachedVideoList;
import com.branenex.video.download.model.ResultPage;
import com.branenex.video.download.util.ApiConstants;
import com.branenex.video.download.util.NetworkUtil;

import e.l;

public class VideoApiClient {
    private final RawDownloadService internalApi = RetrofitClient.getClient().a(RawDownloadService.class);
    /**
     * Built from ApiConfig.baseUrl when the client is constructed; only searchVideos uses it.
     */
    private final VideoService configuredApi = ServiceFactory.createService(VideoService.class, ApiConfig.baseUrl);
    /**
     * Field initializers run in declaration order, so this Base64 text is decoded into baseUrl
     * before baseUrlApi is built from it. Declaring baseUrlApi above these lines would hand it a
     * null base.
     */
    private String encodedBaseUrl="aHR0cDovL3d3dy53aGF0c2FwcHZpZC5jb20vYXBpL3YxLw==";
    byte[] baseUrlBytes= Base64.decode (encodedBaseUrl, Base64.DEFAULT);
    String baseUrl=new String(baseUrlBytes);
    private final VideoService baseUrlApi = ServiceFactory.createService(VideoService.class, baseUrl);



    private e.b_2<ac> currentCall;

    /** Cancels the pending call, if there is one. */
    public void cancelRequest() {
        if (currentCall != null) {
            currentCall.a();
        }
    }

    /**
     * Note the order: page is passed before query to searchYoutubeVideos.
     */
    public void loadVideoDetails(final String query, final String page, final ResultListener listener) {
        if (NetworkUtil.isNetworkAvailable()) {
            baseUrlApi. searchYoutubeVideos(page,query).a(new e.d_2<CachedVideoList>() {
                @Override
                public void a(e.b_2<CachedVideoList> call, l<CachedVideoList> response) {
                    // When response.b() holds, response.c() goes to onResult. Otherwise a retry
                    // hint goes to onFailure, worded differently from the thrown-error case below
                    // so the two paths can be told apart.
                    if (response.b()) {
                        listener.onResult(response.c());
                        return;
                    }
                    listener.onFailure("Please try again, pull to refresh");
                }

                @Override
                public void a(e.b_2<CachedVideoList> call, Throwable t) {
                    listener.onFailure("Don't keep calm, Please try again");
                }
            });
        } else {
            // When offline, the listener is called synchronously on the caller's thread, before
            // this method returns.
            listener.onFailure(ApiConstants.NO_CONNECTION_MESSAGE);
        }
    }



    /**
     * Only query, flag and the page token (pageToken, "" for the first page) go into the
     * request. flag must be a decimal integer string; otherwise Integer.valueOf throws
     * NumberFormatException to the caller before anything is sent, and no listener callback runs.
     */
    public void searchVideos(final String query, final String maxResults, final String part, final String apiKey,final String pageToken, final PageLoadListener listener, final String flag) {
        if (NetworkUtil.isNetworkAvailable()) {
            configuredApi.fetchNewData(Integer.valueOf(flag),query,pageToken).a(new e.d_2<ResultPage>() {
                @Override
                public void a(e.b_2<ResultPage> call, l<ResultPage> response) {
                    if (response.b()) {
                        Log.e("Fabric", "onResponse: ****************************"+ String.valueOf (response.c()));
                        // The original query is passed back with the page so the receiver can
                        // match the results to the search that produced them.
                        listener.onPageLoaded(response.c(), query);
                        return;

                    }
                    listener.onPageError("Please try again, pull to refresh");
                }

                @Override
                public void a(e.b_2<ResultPage> call, Throwable t) {
                    listener.onPageError("Don't keep calm, Please try again");
                }
            });
        } else {
            listener.onPageError(ApiConstants.NO_CONNECTION_MESSAGE);
        }
    }
}
