/*
 * Shows a bottom sheet that downloads one video from a URL into an .mp4 file in an app-named
 * folder on external storage, reports progress on the sheet, then registers the file with the
 * media scanner and hands it to a share intent. onCreate reads the arguments that newInstance
 * stored, and onViewCreated plays a reveal animation on the download card and calls downloadVideo.
 * downloadVideo either shares an existing file at once or runs an AsyncTask that streams the
 * bytes, posts progress to the views on the UI thread and calls shareVideo on success; every
 * failure goes through downloadFailed. The two interstitial fields are built in onActivityCreated
 * and used by shareVideo's scan callback and onDestroy.
 */
package com.branenex.video.download.fragment;

import android.animation.Animator;
import android.annotation.SuppressLint;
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

import com.google.android.gms.ads.AdView;
import com.h.b.t;
import com.branenex.video.download.facebook.R;
import com.branenex.video.download.network.ServiceFactory;
import com.branenex.video.download.network.VideoService;
import com.branenex.video.download.util.NetworkUtil;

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

public class MusicallyVideoDownloaderFragment extends BottomSheetDialogFragment {

    @BindView(R.id.txtTotalSize)
    TextView txtTotalSize;

    /**
     * Megabytes (1024 × 1024 bytes) received so far, written by the worker thread on each loop
     * pass and read later by a UI runnable, so the text can show a newer figure than the
     * percentage posted with it.
     */
    private double downloadedMb;

    /**
     * Announced length in the same unit, e.g. 15728640 bytes gives 15.0.
     */
    private double totalSizeMb;

    /**
     * Truncated whole-megabyte form of the length, used only in a log line; 15.9 becomes 15.
     */
    private int totalSizeMbInt;

    private String link;

    /**
     * Used as the stem of the file name, not as shown text.
     */
    private String title;

    /**
     * Assigned in onActivityCreated; shareVideo reads both interstitial fields, so they are
     * expected to be set by the time a scan completes.
     */
    private com.google.android.gms.ads.g adMobInterstitial;

    private com.facebook.ads.i facebookInterstitial;

    @BindView(R.id.scene)
    ImageView scene;

    @BindView(R.id.cardDownload)
    CardView cardDownload;

    @BindView(R.id.txtSize)
    TextView txtSize;

    @BindView(R.id.splash_screen_progress_bar)
    ProgressBar splash_screen_progress_bar;

    @BindView(R.id.adView)
    AdView mAdView;

    @BindView(R.id.layoutProgress)
    RelativeLayout layoutProgress;

    /**
     * Share route from the INDEX argument: 1, 2 and 4 each pin the intent to one app package, and
     * any other value opens a chooser.
     */
    private int shareTarget;
    private VideoService apiService = ServiceFactory.createService(VideoService.class,
            "https://api.dailymotion.com/");

    /**
     * Values go into the arguments bundle, not fields, so they survive the fragment being
     * recreated; onCreate reads them back under the same three keys, so a key renamed here must be
     * renamed there too.
     */
    public static MusicallyVideoDownloaderFragment newInstance(String link, String title, int shareTarget) {
        MusicallyVideoDownloaderFragment musicallyVideoDownloaderFragment = new MusicallyVideoDownloaderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("LINK", link);
        bundle.putString("TITLE", title);
        bundle.putInt("INDEX", shareTarget);
        musicallyVideoDownloaderFragment.setArguments(bundle);
        return musicallyVideoDownloaderFragment;
    }




    /**
     * The file path is built as external storage / app_name / fileName + ".mp4" here, in the
     * worker and in shareVideo; the three must stay identical or shareVideo scans and sends a
     * different file than the one written.
     */
    private void downloadVideo(final String url, final String fileName) {
        Log.e("----------", "initDownload: In");
        File appDir =
                new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));

        // mkdirs also creates missing parents; its result is not checked, so a failure shows up
        // only when the output stream cannot be opened.
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        final File file = new File(appDir, fileName + ".mp4");
        // An existing file under this name counts as finished and is shared with no network
        // access, which relies on failed downloads deleting their partial file through
        // downloadFailed.
        if (file.exists()) {
            shareVideo(fileName);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(),
                            "Already Downloaded", Toast.LENGTH_SHORT).show();

                }
            });
            return;
        }

        // Without a connection the method returns with no message, leaving the sheet open with its
        // indeterminate bar.
        if (!NetworkUtil.isConnected()) {
            return;
        }

        if (url.equals(null)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                    Toast.makeText(getActivity(),
                            "no url found to download", Toast.LENGTH_SHORT).show();

                }
            });
            return;
        }
        Log.e("----------", "initDownload: ur------------------------------------llll" + url);
        // The transfer runs in doInBackground on a worker thread; each view change inside it is
        // posted with runOnUiThread, and each early return hands back the result of
        // downloadFailed.
        new AsyncTask<Void, Integer, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // From here on the user cannot cancel the sheet, so it closes only through
                // downloadFailed or the dismiss call in each share branch of shareVideo.
                setCancelable(false);
                URL videoUrl = null;
                URLConnection connection = null;
                // Opening and connecting fail before any file exists, so downloadFailed gets null
                // for the partial file and no streams.
                try {
                    videoUrl = new URL(url);
                    connection = videoUrl.openConnection();
                    connection.connect();
                } catch (MalformedURLException me) {
                    me.printStackTrace();
                    return downloadFailed(null);
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                    return downloadFailed(null);
                }

                // Reads go through this 4096-byte array over an 8192-byte BufferedInputStream;
                // total counts the bytes received so far.
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                // The size and the bytes below both come from this one connection.
                long totalFileSize = connection.getContentLength();
                InputStream inputStream = null;
                try {
                    inputStream = new BufferedInputStream(connection.getInputStream(), 8192);
                } catch (IOException e) {
                    e.printStackTrace();
                    return downloadFailed(null);
                }
                OutputStream outputStream = null;

                // The directory is checked again on this thread because the file is written here;
                // the name must match the one tested before the task started.
                File appDir =
                        new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));

                if (!appDir.exists()) {
                    appDir.mkdirs();
                }
                File file = new File(appDir, fileName + ".mp4");
                try {
                    // Opening the stream creates the file or truncates an old one; if it fails,
                    // only the input stream is handed over to be closed, since nothing was
                    // written.
                    outputStream = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return downloadFailed(null, inputStream);
                }
                try {
                    // Each pass reads up to 4096 bytes, posts the new figures, then writes the
                    // chunk; a read of -1 ends the loop.
                    while ((count = inputStream.read(data)) != -1) {
                        total += count;
                        // Example: with totalFileSize 10485760 and total 5242880, totalSizeMb is
                        // 10.0, downloadedMb is 5.0 and progress is 50.
                        totalSizeMbInt = (int) (totalFileSize / (Math.pow(1024, 2)));
                        totalSizeMb = (totalFileSize / (Math.pow(1024, 2)));
                        double current = Math.round(total / (Math.pow(1024, 2)));

                        downloadedMb = (total / (Math.pow(1024, 2)));
                        // Multiplying by 100.0 first makes the division floating point, so small
                        // counts give fractions rather than integer zero; the cast then truncates,
                        // so 99.9 shows as 99.
                        final int progress = (int) (100.0 * total / totalFileSize);
                        Log.e("----------", "run: (int) current" + current);
                        // progress is copied into a final local and fixed for this post, while
                        // downloadedMb and totalSizeMb are read from the fields only when the
                        // runnable runs.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {


                                // String.format uses the default locale, so on some devices the
                                // text reads like 5,00/10,00MB.
                                txtTotalSize.setText("Downloading " + String.format("%.2f", downloadedMb) + "/" +
                                        String.format("%.2f", totalSizeMb) + "MB");
                                Log.e("----------", "run: totalFileSize" + totalSizeMbInt);
                                txtSize.setText(String.valueOf(progress) + " %");
                                // The first update turns the bar from the indeterminate mode set
                                // in onCreateView into a determinate bar from 0 to 100.
                                splash_screen_progress_bar.setIndeterminate(false);
                                splash_screen_progress_bar.setVisibility(View.VISIBLE);
                                splash_screen_progress_bar.setProgress(progress);
                                Log.e("----------", "run: String.valueOf(progress) + \" %\"" + String.valueOf(progress) + " %");
                            }
                        });

                        outputStream.write(data, 0, count);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A read or write error passes the file and both streams, so the partial video
                    // is removed as well.
                    return downloadFailed(file, outputStream, inputStream);
                }
                // A connection that ends before the announced length is a broken download too.
                if (total < totalFileSize) {
                    // getContentLength gives -1 when the server sends no length, and then this
                    // test cannot reject; only a known length that was not reached counts as
                    // broken.
                    return downloadFailed(file, outputStream, inputStream);
                }
                try {
                    // Flushing and closing complete the file before shareVideo starts the media
                    // scan, so the scanner sees the whole video.
                    outputStream.flush();
                    outputStream.close();
                    inputStream.close();
                    shareVideo(fileName);
                } catch (IOException e) {
                    e.printStackTrace();
                    return downloadFailed(file, outputStream, inputStream);
                }
                return null;
            }

            protected void onProgressUpdate(Integer... progress) {
                super.onProgressUpdate(progress);
                publishProgress(progress[0]);
            }
        }.execute();
    }


    /**
     * Ends a download that could not finish. The streams are closed and the part written so far is
     * deleted, so that no cut video stays under the final name to be shared later. The sheet, which
     * the download made not cancelable, closes with a toast.
     */
    private Void downloadFailed(File partial, Closeable... streams) {
        // Each failure path in the task returns this value, so the task ends with it.
        return DownloadDailyMotionVideoDialog.downloadFailed(this, partial, streams);
    }

    /**
     * The work is posted to the view's queue so it runs after layout, when the card's edges and
     * size hold real values.
     */
    private void revealCardDownload(View view) {
        view.post(new Runnable() {
            @Override
            public void run() {
                View card = cardDownload;
                final int startRadius = 0;

                final int centerX = card.getRight() / 4;
                final int centerY = card.getTop() + card.getBottom();

                // The centre is a quarter of the right edge across and top plus bottom down, and
                // the end radius is the distance to the farthest corner; for right 400, width 400,
                // top 0, bottom 300, height 300 the centre is (100, 300) and the radius hypot(300,
                // 300), about 424.
                Animator anim =
                        io.codetail.a.b_2.a(card, centerX, centerY, startRadius, (float) Math.hypot(Math.max(centerX, card.getWidth() - centerX)
                                , Math.max(centerY, card.getHeight() - centerY)));
                anim.setInterpolator(new AccelerateDecelerateInterpolator());
                anim.setDuration(500);
                anim.start();
            }
        });
    }

    /**
     * title is the file name stem, as in downloadVideo. The file is registered with
     * MediaScannerConnection first and all sharing happens in the scan callback, which can run off
     * the UI thread, hence the runOnUiThread wrappers for toasts and interstitials.
     */
    private void shareVideo(final String title) {
        File appDir =
                new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));

        File file = new File(appDir, title + ".mp4");
        String[] paths = {file.toString()};
        MediaScannerConnection.scanFile(getActivity(), paths, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    @SuppressLint("WrongConstant")
                    public void onScanCompleted(String path, Uri uri) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Toast.makeText(getActivity(),
                                        "Ready to share 😎", Toast.LENGTH_SHORT).show();
                                // adMobInterstitial is tried first; facebookInterstitial is
                                // reached only when adMobInterstitial.a() returns false.
                                if (adMobInterstitial.a()) {
                                    adMobInterstitial.b();
                                } else if (facebookInterstitial.c()) {
                                    facebookInterstitial.d();
                                }

                            }
                        });
                        // Lower-casing with Locale.ENGLISH keeps the package id in the store link
                        // the same under every device locale, e.g. no dotless i under a Turkish
                        // locale.
                        String shareBody = "\n\n" + getString(R.string.save_image_created) + " App\n\n" + "Download app get awesome video status !" + "\n\n https://play" +
                                ".google.com/store/apps/details?id=" + getActivity().getPackageName().toLowerCase(Locale.ENGLISH);
                        Uri videoUri = Uri.fromFile(file);

                        // Values 1, 2 and 4 pin the intent to one package with setPackage; any
                        // other value, including 0 when INDEX was never set, goes through
                        // createChooser and needs no particular app.
                        if (shareTarget == 1) {
                            try {
                                // dismiss runs before startActivity, so when the app is missing
                                // the toast appears after the sheet has already closed.
                                dismiss();
                                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                                whatsappIntent.setPackage("com.whatsapp");
                                whatsappIntent.setType("video/*");
                                whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, "Whatsapp Video Status");
                                whatsappIntent.putExtra(Intent.EXTRA_TEXT,
                                        shareBody);
                                whatsappIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                                startActivity(whatsappIntent);
                            } catch (android.content.ActivityNotFoundException ex) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        Toast.makeText(getActivity(),
                                                "WhatsApp not installed", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        } else if (shareTarget == 2) {
                            try {
                                dismiss();
                                Intent instagramIntent = new Intent(Intent.ACTION_SEND);
                                instagramIntent.setPackage("com.instagram.android");
                                instagramIntent.setType("video/*");
                                instagramIntent.putExtra(Intent.EXTRA_SUBJECT, "Whatsapp Video Status");
                                instagramIntent.putExtra(Intent.EXTRA_TEXT,
                                        shareBody);
                                instagramIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                                startActivity(instagramIntent);
                            } catch (android.content.ActivityNotFoundException ex) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        Toast.makeText(getActivity(),
                                                "Instagram not installed", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        } else if (shareTarget == 4) {
                            try {
                                dismiss();
                                Intent facebookIntent = new Intent(Intent.ACTION_SEND);
                                facebookIntent.setPackage("com.facebook.katana");
                                facebookIntent.setType("video/*");
                                facebookIntent.putExtra(Intent.EXTRA_SUBJECT, "Whatsapp Video Status");
                                facebookIntent.putExtra(Intent.EXTRA_TEXT,
                                        shareBody);
                                facebookIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                                startActivity(facebookIntent);
                            } catch (android.content.ActivityNotFoundException ex) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        Toast.makeText(getActivity(),
                                                "Facebook not installed", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        } else {
                            try {

                                dismiss();
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("video/*");
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Whatsapp Video Status");
                                shareIntent.putExtra(Intent.EXTRA_TEXT,
                                        shareBody);
                                shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                                startActivity(Intent.createChooser(shareIntent,
                                        "Share Video Status"));
                            } catch (android.content.ActivityNotFoundException ex) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        Toast.makeText(getActivity(),
                                                "Something wrong !", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }
                });
    }


    /**
     * Inflating with a null parent means no container supplies layout params for the root. The bar
     * starts indeterminate and stays so until the download loop posts its first percentage.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vl_dialogfragment_download_status, null);
        ButterKnife.a(this, view);
        mAdView.a(new com.google.android.gms.ads.c_2.a_2().a());
        splash_screen_progress_bar.setVisibility(View.VISIBLE);
        splash_screen_progress_bar.setIndeterminate(true);
        return view;
    }




    /**
     * Runs after onCreate, so link and title are already read; a missing link only shows a toast
     * and leaves the sheet open.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        revealCardDownload(view);
        Log.e("----------", "onViewCreated: Link -------------------------------- " + link);
        Log.e("----------", "onViewCreated: Title -------------------------------- " + title);
        if (link != null) {
            downloadVideo(link, title);
        } else {
            Toast.makeText(getActivity(), "No Link Found For Downloading", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * getArguments() is used without a null check, so the fragment has to come from newInstance;
     * getInt yields 0 when INDEX is absent, which selects the chooser in shareVideo.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.MyDialog);
        link = getArguments().getString("LINK");
        title = getArguments().getString("TITLE");
        shareTarget = getArguments().getInt("INDEX");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        t.a(getActivity()).a("https://images.pexels" +
                ".com/photos/457876/pexels-photo-457876.jpeg?auto=compress&cs=tinysrgb&h=650&w=940").a(scene);

        // facebookInterstitial is built before adMobInterstitial because the adMob listener below
        // calls into it.
        facebookInterstitial = new com.facebook.ads.i(getActivity(), getString(R.string.facebook_interstitial_ad_id));
        facebookInterstitial.a(new com.facebook.ads.k() {
            @Override
            public void a(com.facebook.ads.a_2 ad) {

            }

            @Override
            public void a(com.facebook.ads.a_2 ad, com.facebook.ads.c_2 adError) {

            }

            @Override
            public void b(com.facebook.ads.a_2 ad) {

            }

            @Override
            public void c(com.facebook.ads.a_2 ad) {

            }

            @Override
            public void d(com.facebook.ads.a_2 ad) {

            }

            @Override
            public void e(com.facebook.ads.a_2 ad) {

            }
        });
        adMobInterstitial = new com.google.android.gms.ads.g(getActivity());
        adMobInterstitial.a(getString(R.string.admob_interstitial_ad));
        com.google.android.gms.ads.c_2 adRequest = new com.google.android.gms.ads.c_2.a_2()
                .a();
        adMobInterstitial.a(adRequest);
        adMobInterstitial.a(new com.google.android.gms.ads.a_2() {
            @Override
            public void a() {
            }

            @Override
            public void a(int errorCode) {
                // This errorCode callback hands control to facebookInterstitial, the same order
                // shareVideo uses when it checks adMobInterstitial first.
                facebookInterstitial.a();
            }

            @Override
            public void b() {
            }

            @Override
            public void c() {
                adMobInterstitial.a(new com.google.android.gms.ads.c_2.a_2()
                        .b("YOUR_TEST_DEVICE_ID")
                        .a());
            }

            @Override
            public void d() {
            }
        });


    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Orientation is released back to the sensor while the fragment is paused and held at portrait
     * on resume, so the host is not turned, and the sheet recreated, during a download. The null
     * check covers a fragment that is already detached.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before onActivityCreated assigned the field.
        if (facebookInterstitial != null) {
            facebookInterstitial.b();
        }
        super.onDestroy();
    }

}
