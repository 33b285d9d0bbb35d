package b.a.a.a;

import android.graphics.Bitmap;

import java.util.function.UnaryOperator;

/**
 * Stand-in for the Glide blur transformation, written from this app's calls ({@code new b_2(25, 3)}
 * through {@code RequestOptions}): the picture is scaled down by the sampling factor, then each
 * colour channel is box-blurred twice in each direction with the given radius.
 */
public class b_2 implements UnaryOperator<Bitmap> {

    private final int radius;
    private final int sampling;

    public b_2(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public Bitmap apply(Bitmap source) {
        int width = Math.max(1, source.getWidth() / sampling);
        int height = Math.max(1, source.getHeight() / sampling);
        Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 2; pass++) {
            pixels = blur(pixels, width, height, true);
            pixels = blur(pixels, width, height, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** One box-blur pass along the rows or the columns, with a running sum per channel. */
    private int[] blur(int[] in, int width, int height, boolean rows) {
        int[] out = new int[in.length];
        int lines = rows ? height : width;
        int length = rows ? width : height;
        int step = rows ? 1 : width;
        for (int line = 0; line < lines; line++) {
            int start = rows ? line * width : line;
            for (int shift = 0; shift < 32; shift += 8) {
                int sum = 0;
                for (int i = -radius; i <= radius; i++) {
                    sum += channel(in, start, step, length, i, shift);
                }
                for (int i = 0; i < length; i++) {
                    out[start + i * step] |= (sum / (2 * radius + 1)) << shift;
                    sum += channel(in, start, step, length, i + radius + 1, shift)
                            - channel(in, start, step, length, i - radius, shift);
                }
            }
        }
        return out;
    }

    /** The channel at shift of the i-th pixel of a line, the edge pixels standing in beyond the ends. */
    private static int channel(int[] pixels, int start, int step, int length, int i, int shift) {
        return (pixels[start + Math.min(length - 1, Math.max(0, i)) * step] >>> shift) & 0xff;
    }
}
