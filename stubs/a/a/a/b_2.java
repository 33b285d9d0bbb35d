package a.a.a;

/** Stand-in for the YouTube extractor's video meta, written from this app's calls: the video id and the page's title (null without one). */
public class b_2 {

    public final String videoId;
    public final String title;

    public b_2(String videoId, String title) {
        this.videoId = videoId;
        this.title = title;
    }
}
