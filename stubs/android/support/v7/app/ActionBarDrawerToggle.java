package android.support.v7.app;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

/**
 * Stand-in for the support library's ActionBarDrawerToggle, written from this app's calls: it puts
 * a three-bar button on the toolbar that opens the start drawer, or closes it when open.
 */
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    final DrawerLayout drawerLayout;
    final Toolbar toolbar;
    private final int openDescription;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                                 int openDescription, int closeDescription) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openDescription = openDescription;
        // The support class's constructor leaves syncState to the app; this one calls it here, and
        // never uses closeDescription.
        syncState();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.h(Gravity.START)) {
                    drawerLayout.f(Gravity.START);
                } else {
                    drawerLayout.e(Gravity.START);
                }
            }
        });
    }

    /** Shows the drawer button on the toolbar. */
    public void syncState() {
        toolbar.setNavigationIcon(new Bars(toolbar.getResources().getDisplayMetrics().density));
        toolbar.setNavigationContentDescription(openDescription);
    }

    /**
     * Empty here, unlike the support class, which moves its icon to the open position and sets the
     * close description.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    /** The drawer button's picture: three white bars. */
    private static final class Bars extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        Bars(float density) {
            size = (int) (24 * density);
            paint.setColor(Color.WHITE);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float bar = b.height() / 12f;
            for (int i = 1; i <= 3; i++) {
                float y = b.top + b.height() * i / 4f;
                canvas.drawRect(b.left + 3 * bar, y - bar, b.right - 3 * bar, y + bar, paint);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
