/*
 * Shows a bottom sheet that downloads one video from a URL into a folder named after the app on
 * external storage, reports progress as it goes, then scans the file and shares it. newInstance
 * stores the link, title and share target in the arguments, b(Bundle) reads them back, and
 * onViewCreated plays a reveal animation and calls initDownload. An existing file skips the
 * network and goes straight to scanAndShare. Otherwise an AsyncTask streams the body to disk,
 * posting progress to the UI thread, and sends every failure to downloadFailed. When the scan
 * completes, an interstitial may show and a send intent picked by shareTarget starts.
 */
package com.branenex.video.download.fragment;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.h.b.t;
import com.branenex.video.download.facebook.R;
import com.branenex.video.download.network.ServiceFactory;
import com.branenex.video.download.network.VideoService;
import com.branenex.video.download.util.NetworkUtil;

import io.codetail.animation.ViewAnimationUtils;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

public class DownloadDailyMotionVideoDialog extends BottomSheetDialogFragment {

    /**
     * Written by the background download loop and read by the UI runnable it posts. For example, a
     * fileLength of 5,242,880 bytes gives totalMegabytes 5.0 and totalMegabytesWhole 5.
     */
    private double downloadedMegabytes;
    private double totalMegabytes;
    private int totalMegabytesWhole;

    private VideoService dailyMotionService =
        ServiceFactory.createService(VideoService.class, "https://api.dailymotion.com/");

    /**
     * Filled from the "LINK" argument in b(Bundle). A null value stops onViewCreated from starting
     * a download.
     */
    private String link;

    /**
     * Filled from the "TITLE" argument. It becomes the output file name through videoFile, so the
     * existence check, the write and the scan all depend on it.
     */
    private String title;

    @BindView(R.id.cardDownload)
    CardView cardDownload;
    @BindView(R.id.layoutProgress)
    RelativeLayout layoutProgress;
    @BindView(R.id.adView)
    AdView mAdView;

    @BindView(R.id.scene)
    ImageView scene;

    @BindView(R.id.txtSize)
    TextView txtSize;
    private com.facebook.ads.i facebookInterstitial;
    private InterstitialAd admobInterstitial;
    @BindView(R.id.splash_screen_progress_bar)
    ProgressBar splash_screen_progress_bar;
    @BindView(R.id.txtTotalSize)
    TextView txtTotalSize;
    /**
     * 1, 2 and 4 send to a fixed package in scanAndShare. Any other value opens the system
     * chooser.
     */
    private int shareTarget;

    /**
     * The keys "LINK", "TITLE" and "INDEX" must match the ones b(Bundle) reads, or the fields
     * there come back null or 0.
     */
    public static DownloadDailyMotionVideoDialog newInstance(String link, String title, int targetApp) {
        DownloadDailyMotionVideoDialog dialog = new DownloadDailyMotionVideoDialog();
        Bundle bundle = new Bundle();
        bundle.putString("LINK", link);
        bundle.putString("TITLE", title);
        bundle.putInt("INDEX", targetApp);
        dialog.g(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.vl_dialogfragment_download_status, null);
        ButterKnife.bind(this, v);
        mAdView.loadAd(new AdRequest.Builder().a());
        // The bar stays indeterminate until the first chunk arrives. The download loop then
        // switches it to determinate.
        splash_screen_progress_bar.setVisibility(View.VISIBLE);
        splash_screen_progress_bar.setIndeterminate(true);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The animation is posted to the view, so it runs after layout and does not hold up the
        // download start below.
        revealCard(view);
        Log.e("----------", "onViewCreated: Link -------------------------------- " + link);
        Log.e("----------", "onViewCreated: Title -------------------------------- " + title);

        // With a null link only a toast appears. No task starts and the sheet stays open.
        if (link != null) {

            initDownload(link, title);
        } else {
            Toast.makeText(n(), "No Link Found For Downloading", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on the main thread. Only the connect, read and write happen off it, inside the
     * AsyncTask.
     */
    private void initDownload(String link, String title) {
        Log.e("----------", "initDownload: In");
        // This folder path is built the same way here, in the task and in scanAndShare. All three
        // must agree, or the existence check, the write and the scan would point at different
        // files.
        File appDir =
            new File(Environment.getExternalStorageDirectory() + "/" + o().getString(R.string.app_name));
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        File dailyMotionFile = videoFile(appDir, title);
        // Existence alone counts as a finished download, with no size check. This holds because
        // downloadFailed deletes any partial file.
        if (dailyMotionFile.exists()) {
            scanAndShare(title);
            n().runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(n(), "Already Downloaded", Toast.LENGTH_SHORT).show();
                }
            });
        } else if (NetworkUtil.isConnected()) {
            if (!link.equals(null)) {
                Log.e("----------", "initDownload: ur------------------------------------llll" + link);

                // Progress never goes through publishProgress. Each chunk posts its own runnable
                // with runOnUiThread.
                new AsyncTask<Void, Integer, Void>() {

                    @Override
                    protected Void doInBackground(Void... voids) {
                        b(false);
                        int count;
                        URL url = null;
                        URLConnection connection = null;
                        try {
                            // Nothing has been written at this point, so a failed URL or connect
                            // passes a null file to downloadFailed.
                            url = new URL(link);
                            connection = url.openConnection();
                            connection.connect();
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                            return downloadFailed(null);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return downloadFailed(null);
                        }
                        byte data[] = new byte[4096];
                        double total = 0;
                        // URLConnection.getContentLength gives an int, or -1 when the server sends
                        // no length. It is widened to long here and used below for the percentage
                        // and the short-read check.
                        long fileLength = connection.getContentLength();
                        InputStream input = null;
                        try {
                            // The bytes come through the connection that gave the length.
                            input = new BufferedInputStream(connection.getInputStream(), 8192);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return downloadFailed(null);
                        }

                        File appDir = new File(Environment.getExternalStorageDirectory() + "/" + o().getString(
                            R.string.app_name));

                        // The folder is checked again on the worker thread so that
                        // FileOutputStream can open even if the folder is gone after the first
                        // check.
                        if (!appDir.exists()) {

                            appDir.mkdirs();

                        }

                        File file = videoFile(appDir, title);

                        OutputStream output = null;

                        try {

                            // Creates the file, or truncates an existing one. A half-written file
                            // is therefore on disk from here until the closes succeed or
                            // downloadFailed deletes it.
                            output = new FileOutputStream(file);

                        } catch (FileNotFoundException e) {

                            e.printStackTrace();
                            // The open failed, so only the input needs closing, and no file is
                            // passed for deletion.
                            return downloadFailed(null, input);

                        }

                        long timeStart = System.currentTimeMillis();

                        try {
                            while (true) {
                                // read returns -1 at end of stream, which is the only way out of
                                // the loop besides an exception.
                                if (!((count = input.read(data)) != -1)) break;
                                total += count;
                                // Worked example: fileLength 10,485,760 and total 2,621,440 give
                                // totalMegabytesWhole 10, totalMegabytes 10.0, downloadedMegabytes
                                // 2.5, currentDownloaded Math.round(2.5) = 3, and progress 25.
                                totalMegabytesWhole = (int) ((double) fileLength / Math.pow(1024, 2));
                                totalMegabytes = ((double) fileLength / Math.pow(1024, 2));
                                downloadedMegabytes = (total / Math.pow(1024, 2));
                                final double currentDownloaded = Math.round(total / Math.pow(1024, 2));
                                final int progress = (int) (100.0 * total / fileLength);
                                long timeEnd = System.currentTimeMillis();
                                Log.e("----------", "run: (int) current" + currentDownloaded);
                                // progress is captured as a final value, but the size text reads
                                // the shared fields when the runnable runs. The text can therefore
                                // be ahead of the percentage shown beside it.
                                n().runOnUiThread(new Runnable() {
                                    public void run() {
                                        txtTotalSize.setText("Downloading " + String.format("%.2f",
                                            downloadedMegabytes) + "/" + String.format("%.2f",
                                            totalMegabytes) + "MB");
                                        Log.e("----------", "run: totalFileSize" + totalMegabytesWhole);
                                        txtSize.setText(String.valueOf(progress) + " %");
                                        splash_screen_progress_bar.setIndeterminate(false);
                                        splash_screen_progress_bar.setVisibility(View.VISIBLE);
                                        splash_screen_progress_bar.setProgress(progress);
                                        Log.e("----------", "run: String.valueOf(progress) + \" %\"" + String.valueOf(
                                            progress) + " %");
                                    }
                                });
                                // The chunk is written after the UI update is posted. A write
                                // error falls into the catch below with the file, so the partial
                                // file is deleted.
                                output.write(data, 0, count);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return downloadFailed(file, output, input);
                        }
                        // A connection that ends before the announced length is a broken download
                        // too.
                        if (total < fileLength) {
                            return downloadFailed(file, output, input);
                        }
                        // The share starts only if both closes succeed.
                        try {
                            // flushing output
                            output.flush();
                            // closing streams
                            output.close();
                            input.close();
                            // Runs on the worker thread. scanAndShare only starts the scan, and
                            // its UI work happens in the scan callback.
                            scanAndShare(title);

                        } catch (IOException e) {
                            e.printStackTrace();
                            return downloadFailed(file, output, input);
                        }
                        // Void task, so null is the only return value. Every failure path returns
                        // through downloadFailed, which also yields null.
                        return null;
                    }

                    @Override
                    protected void onProgressUpdate(Integer... values) {
                        super.onProgressUpdate(values);
                        publishProgress(values[0]);
                    }
                }.execute();
            } else {
                // Reached only when link.equals(null) is true. It calls b() and shows a toast on
                // the UI thread.
                n().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        b();
                        Toast.makeText(n(), "no url found to download", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Ends a download that could not finish. The streams are closed and the part written so far is
     * deleted, so that no cut video stays under the final name to be shared later. The sheet, which
     * the download made not cancelable, closes with a toast.
     */
    private Void downloadFailed(File partial, Closeable... streams) {
        // Passes this fragment as the sheet, so the shared static version can call n() and b() on
        // it.
        return downloadFailed(this, partial, streams);
    }

    /** The same end for any download sheet; MusicallyVideoDownloaderFragment uses it too. */
    static Void downloadFailed(final BottomSheetDialogFragment sheet, File partial, Closeable... streams) {
        // Each close has its own catch, so one failing stream does not stop the others from
        // closing or the file from being deleted.
        for (Closeable stream : streams) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Null when the failure happened before any output file was opened.
        if (partial != null) {
            partial.delete();
        }
        // Callers run on the worker thread, so b() and the toast are posted with runOnUiThread.
        sheet.n().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sheet.b();
                Toast.makeText(sheet.n(), "Download failed, please try again", Toast.LENGTH_SHORT).show();
            }
        });
        // Returning Void lets doInBackground write return downloadFailed(...) in a single
        // statement.
        return null;
    }

    /**
     * The reveal centres at a quarter of the card's right edge and at top plus bottom, with the
     * radius reaching the farthest corner. Example: right 800, width 800, top 0, bottom 400,
     * height 400 gives cx 200, cy 400, and a radius of hypot(600, 400) ≈ 721.
     */
    private void revealCard(final View view) {
        // Posting defers the measurement until after layout. Before that, getRight, getWidth and
        // similar calls would return 0.
        view.post(new Runnable() {
            @Override
            public void run() {
                final View card = cardDownload;
                int cx = (card.getRight()) / 4;
                int cy = card.getTop() + card.getBottom();

                float finalRadius =
                    (float) Math.hypot(Math.max(cx, card.getWidth() - cx), Math.max(cy, card.getHeight() - cy));

                Animator animator = ViewAnimationUtils.createCircularReveal(card, cx, cy, 0, finalRadius);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.setDuration(500);
                animator.start();

            }
        });
    }

    /**
     * getName keeps only the last path segment of the title, so a title of "clips/a" is saved as
     * "a.mp4" directly inside appDir.
     */
    private static File videoFile(File appDir, String title) {
        return new File(appDir, new File(title + ".mp4").getName());
    }

    private void scanAndShare(final String title) {
        File appDir = new File(Environment.getExternalStorageDirectory() + "/" + o().getString(
            R.string.app_name));
        final File file = videoFile(appDir, title);
        // The scan callback can run off the main thread, so the toast and interstitial are posted
        // with runOnUiThread. startActivity is called from the callback directly.
        MediaScannerConnection.scanFile(n(), new String[]{file.toString()},
            null,
            new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                    n().runOnUiThread(new Runnable() {
                        @SuppressLint("WrongConstant")
                        @Override
                        public void run() {
                            Toast.makeText(n(), "Ready to share \ud83d\ude0e", Toast.LENGTH_SHORT).show();

                            // admobInterstitial is tried first. facebookInterstitial is tried only
                            // when admobInterstitial.a() is false, and nothing shows if both
                            // checks fail.
                            if (admobInterstitial.a()) {
                                admobInterstitial.b();
                            } else {
                                if (facebookInterstitial.c()) {
                                    facebookInterstitial.d();
                                }
                            }
                        }
                    });
                    // Locale.ENGLISH keeps the lowercased package name the same under locales with
                    // special casing rules, such as Turkish dotted and dotless i.
                    String shareBody = "\n\n" + getString(R.string.save_image_created) + " App\n\nDownload app get awesome video status !\n\n https://play" +
                        ".google.com/store/apps/details?id=" + n().getPackageName().toLowerCase(Locale.ENGLISH);
                    Uri videoUri = Uri.fromFile(file);

                    // Every branch calls b() before starting its intent. A target package that is
                    // not installed raises ActivityNotFoundException, which is turned into a
                    // toast.
                    if (shareTarget == 1) {
                        try {
                            b();
                            Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                            whatsappIntent.setPackage("com.whatsapp");
                            whatsappIntent.setType("video/*");
                            whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, "Whatsapp Video Status");
                            whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

                            whatsappIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                            startActivity(whatsappIntent);
                        } catch (android.content.ActivityNotFoundException ex) {
                            n().runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(n(), "WhatsApp not installed", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } else if (shareTarget == 2) {/*For Instagram*/
                        try {
                            b();
                            Intent instagramIntent = new Intent(Intent.ACTION_SEND);
                            instagramIntent.setPackage("com.instagram.android");
                            instagramIntent.setType("video/*");
                            instagramIntent.putExtra(Intent.EXTRA_SUBJECT, "Whatsapp Video Status");
                            instagramIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

                            instagramIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                            startActivity(instagramIntent);
                        } catch (android.content.ActivityNotFoundException ex) {
                            n().runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(n(), "Instagram not installed", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } else if (shareTarget == 4) {/*For Facebook*/
                        try {
                            b();
                            Intent facebookIntent = new Intent(Intent.ACTION_SEND);
                            facebookIntent.setPackage("com.facebook.katana");
                            facebookIntent.setType("video/*");
                            facebookIntent.putExtra(Intent.EXTRA_SUBJECT, "Whatsapp Video Status");
                            facebookIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

                            facebookIntent.putExtra(Intent.EXTRA_STREAM, videoUri);

                            startActivity(facebookIntent);
                        } catch (android.content.ActivityNotFoundException ex) {
                            n().runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(n(), "Facebook not installed", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } else {
                        try {
                            b();
                            Intent intentShareFile = new Intent(Intent.ACTION_SEND);
                            intentShareFile.setType("video/*");
                            intentShareFile.putExtra(Intent.EXTRA_SUBJECT, "Whatsapp Video Status");
                            intentShareFile.putExtra(Intent.EXTRA_TEXT, shareBody);
                            intentShareFile.putExtra(Intent.EXTRA_STREAM, videoUri);

                            startActivity(
                                Intent.createChooser(intentShareFile, "Share Video Status"));
                        } catch (android.content.ActivityNotFoundException ex) {
                            n().runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(n(), "Something wrong !", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }
            });
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // The style is set here, before any view is created, so that it applies to the dialog.
        setStyle(STYLE_NO_TITLE, R.style.MyDialog);
        // Reads back the keys written by newInstance. A missing "INDEX" leaves shareTarget at 0,
        // which selects the chooser branch.
        link = j().getString("LINK");
        title = j().getString("TITLE");
        shareTarget = j().getInt("INDEX");
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        String url = "https://images.pexels" +
            ".com/photos/457876/pexels-photo-457876.jpeg?auto=compress&cs=tinysrgb&h=650&w=940";
        t.a(n()).a(url).a(scene);



      /*Facebook Interstitial Ads*/
        facebookInterstitial = new com.facebook.ads.i(n(), getString(R.string.facebook_interstitial_ad_id));
        facebookInterstitial.a(new com.facebook.ads.k() {
            @Override
            public void a(com.facebook.ads.Ad ad) {

            }

            @Override
            public void a(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {

            }

            @Override
            public void b(com.facebook.ads.Ad ad) {

            }

            @Override
            public void c(com.facebook.ads.Ad ad) {

            }

            @Override
            public void d(com.facebook.ads.Ad ad) {

            }

            @Override
            public void e(com.facebook.ads.Ad ad) {

            }
        });
         /*If Admob fails to load, the Facebook interstitial is loaded*/
        admobInterstitial = new InterstitialAd(n());
        admobInterstitial.setAdUnitId(getString(R.string.admob_interstitial_ad));
        admobInterstitial.loadAd(new AdRequest.Builder().a());

        admobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void a() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // facebookInterstitial.a() is called only when the AdMob request fails.
                facebookInterstitial.a();

            }

            @Override
            public void b() {
            }

            @Override
            public void c() {
                // In c(), a new AdMob request is built and loaded. Its builder adds one b(...)
                // call that the first request does not have.
                admobInterstitial.loadAd(new AdRequest.Builder()
                    .b("6D5920A166686010391B19BE394813DB")
                    .a());
            }

            @Override
            public void d() {
            }
        });

    }

    @Override
    public void f() {
        super.f();
    }

    @Override
    public void g() {
        super.g();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void x() {
        // While x() is in effect, the host is locked to portrait. The n() null check keeps a
        // detached fragment from crashing.
        super.x();
        if (n() != null) {
            n().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void y() {
        super.y();
        if (n() != null) {
            // y() switches back to full-sensor rotation, with the same null guard.
            n().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
    }

    @Override
    public void z() {
        // The Facebook interstitial exists only after d(Bundle) has run, so it is null-checked
        // before b() is called on it.
        if (facebookInterstitial != null) {
            facebookInterstitial.b();
        }
        super.z();
    }
}
