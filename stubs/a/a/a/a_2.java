package a.a.a;

/** Stand-in for the YouTube extractor's stream format, written from this app's calls: {@code b()} the height, -1 for audio. */
public class a_2 {

    private final int height;

    public a_2(int height) {
        this.height = height;
    }

    public int b() {
        return height;
    }
}
