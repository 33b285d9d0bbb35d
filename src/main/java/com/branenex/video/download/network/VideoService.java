/*
 * Declares the remote calls as annotated methods. Each method annotation gives a path such as
 * videos or getNewDataByParam.php, and each parameter annotation carries a name such as flag, q,
 * pageToken, search, page, limit or table_name. DailySearchVideo uses only
 * searchDailymotionVideos, created through ServiceFactory.
 */
package com.branenex.video.download.network;

import c.ac;

import com.branenex.video.download.model.AppDataResponse;
import com.branenex.video.download.model.CachedVideoList;
import com.branenex.video.download.model.ResultPage;
import com.branenex.video.download.model.SectionResponse;
import com.branenex.video.download.model.VideoSummaryList;

import e.b.f_2;
import e.b.n;
import e.b.s;
import e.b.v;

public interface VideoService
{
    @f_2(a = "getOnlyLatestVideo.php")
    e.b_2<SectionResponse> fetchLatestVideos();

    @f_2(a = "getNewDataByParam.php")
    e.b_2<ResultPage> fetchNewData(@s(a = "flag") int flag, @s(a = "q") String query, @s(a = "pageToken") String pageToken);


    @n(a = "get_all_app_data.php")
    e.b_2<AppDataResponse> fetchAppData(@s(a = "table_name") String tableName);

    // Dailymotion Video Search
    @f_2(a = "videos")
    e.b_2<VideoSummaryList> searchDailymotionVideos(@s(a = "search") String search, @s(a = "page") int page, @s(a = "limit") int limit);

    /**
     * Here page is a String, unlike the int page of searchDailymotionVideos.
     */
    @f_2(a = "youtube_videos")
    e.b_2<CachedVideoList> searchYoutubeVideos(@s(a = "page") String page, @s(a = "q") String query);

    /**
     * Same shape as RawDownloadService.fetchUrl: the annotation has no path, and the url argument
     * supplies the target.
     */
    @f_2
    e.b_2<ac> fetchUrl(@v String url);
}
