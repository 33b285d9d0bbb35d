package com.branenex.video.download.util;

/**
 * Endpoints, keys and the shared screen flags read across the app.
 */
public class ApiConstants {

    /**
     * Base of the service PlayDailyMotionVideo builds for its stream-info request, which passes an
     * absolute URL.
     */
    public static final String BASE_URL = "http://video-service.example/api/";

    /** Base of RetrofitClient, the raw download service. */
    public static final String YOUTUBE_SERVICE_ENDPOINT = "http://video-service.example/youtube/";

    public static final String API_KEY = "YOUR_API_KEY";

    public static final String NO_CONNECTION_MESSAGE = "No Internet Connection";

    /** "1" while a full-screen listing is shown; MainActivity resets it to "0". */
    public static String isFullScreen = "0";

    /** The FULL_SCREEN_FLAG extra MovieActivity was started with. */
    public static String fullScreenFlag;
}
