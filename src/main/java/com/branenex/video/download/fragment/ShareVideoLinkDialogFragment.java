/*
 * A bottom sheet that pages through four tutorial slides and offers a short link to one video for
 * sharing or copying. newInstance stores the video's id, title and image in the arguments under
 * ID, TITLE and IMG, and b(Bundle) reads them back into fields using the same keys. d(Bundle)
 * starts the short-link request; when it completes, the link is stored in shortLink and shown in
 * txtLink. The share button and a tap on the link both read shortLink, so each only shows a toast
 * until that request has succeeded. Clicks reach btnShareLink and txtLinkClick through the
 * generated binding class, which also fills dotsLayout and txtLink.
 */
package com.branenex.video.download.fragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.branenex.video.download.adapter.TutorialPagerAdapter;
import com.branenex.video.download.facebook.R;

public class ShareVideoLinkDialogFragment extends BottomSheetDialogFragment {

    @BindView(R.id.layoutDots)
    LinearLayout dotsLayout;
    @BindView(R.id.txtLink)
    TextView txtLink;
    private TextView[] dots;
    private TutorialPagerAdapter pagerAdapter;
    private ViewPager viewPager;

    /**
     * Set from the arguments in b(Bundle); createShortLink puts all three into the deep link, so
     * they must be read before it runs.
     */
    private String videoId;
    private String videoTitle;
    private String videoImage;
    /**
     * Null until the short-link request succeeds. Sharing and copying check for null.
     */
    private String shortLink;


    public ShareVideoLinkDialogFragment() {
    }

    /**
     * The keys written here must match the ones read in b(Bundle); any of the three values may be
     * null.
     */
    public static ShareVideoLinkDialogFragment newInstance(String id, String title, String img) {

        ShareVideoLinkDialogFragment shareVideoLinkDialogFragment = new ShareVideoLinkDialogFragment();
        Bundle args = new Bundle();
        args.putString("ID", id);
        args.putString("TITLE", title);
        args.putString("IMG", img);
        shareVideoLinkDialogFragment.g(args);
        return shareVideoLinkDialogFragment;
    }

    @Override
    public View a(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated with no parent, then bound by ButterKnife so dotsLayout and txtLink point into
        // this view; viewPager has no binding and is looked up by hand.
        View contentView = inflater.inflate(R.layout.dialog_share_video_link, null);
        ButterKnife.bind(this, contentView);
        viewPager= contentView.findViewById(R.id.vpTut);

        return contentView;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The layout is set as the dialog content so that its parent's CoordinatorLayout params,
        // which carry the sheet behavior, can be read.
        final View contentView = View.inflate(l(), R.layout.dialog_share_video_link, null);
        dialog.setContentView(contentView);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.b();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            final BottomSheetBehavior sheetBehavior = (BottomSheetBehavior) behavior;
            // Once laid out, open the sheet at the measured height of its content
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself on its first call, so the height is
                            // applied once and later layouts do not set it again.
                            contentView.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                            sheetBehavior.a(contentView.getMeasuredHeight());
                        }
                    });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // setupSlides needs the viewPager found in a(...); it draws dot 0 itself, and the page
        // listener added afterwards takes over from there.
        setupSlides();
        setupPageListener();


    }

    private void setupSlides() {


        // captions and urlImg are parallel arrays: the caption at index i goes with the image at
        // index i, so both must keep the same length, four here, matching the four dots.
        String[] captions = new String[]{"Want to share this video with friend? \n Click on SHARE VIDEO LINK button",
                                        "Share using any app",
                                         "Tell your friend to click on video link",
                "Yuhu !! Magic, after click on link your friend can directly watch video"};

        String[] urlImg = new String[]{"https://firebasestorage.googleapis.com/v0/b/tutorial-media.example/o/Google%20Pixel%20(Quite%20Silver).png?alt=media&token=YOUR_DOWNLOAD_TOKEN_1",
                "https://firebasestorage.googleapis.com/v0/b/tutorial-media.example/o/2nd.png?alt=media&token=YOUR_DOWNLOAD_TOKEN_2",
                "https://firebasestorage.googleapis.com/v0/b/tutorial-media.example/o/3rd.png?alt=media&token=YOUR_DOWNLOAD_TOKEN_3",
                "https://firebasestorage.googleapis.com/v0/b/tutorial-media.example/o/final.png?alt=media&token=YOUR_DOWNLOAD_TOKEN_4"};

        pagerAdapter = new TutorialPagerAdapter(n(),captions,urlImg);
        viewPager.setAdapter(pagerAdapter);

        updateDots(0);


    }

    private void setupPageListener() {
        // Only a(int) acts, redrawing the dots with its position as the active one; the other two
        // callbacks are empty.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void a(int position)
            {
                updateDots(position);
            }

            @Override
            public void b(int state) {}
        });
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        videoId = j().getString("ID");
        videoTitle = j().getString("TITLE");
        videoImage = j().getString("IMG");
    }

    private void createShortLink() {

        Uri.Builder builder = new Uri.Builder();
        // The deep link carries id, img and title as query parameters; Uri.Builder encodes each
        // value, so spaces or ampersands in a title do not break the query.
        builder.scheme("https")
                .authority("sharelink.example")
                .appendPath("deeplink")
                .appendQueryParameter("id", videoId)
                .appendQueryParameter("img",videoImage)
                .appendQueryParameter("title",videoTitle);

        // The social preview uses the video title, and sets an image only when videoImage is
        // non-null, since Uri.parse fails on null.
        FirebaseDynamicLinks.b().a()
                .a(builder.build())
                .a("applinks.example")
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder().setMinimumVersion(1).a())
                .setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder().a(videoTitle)
                        .b("Click to watch  video on  whatsapp video status app and set it as status")
                        .setImageUrl(videoImage == null ? null : Uri.parse(videoImage)).a())
                .a()
                .addOnCompleteListener(new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        // On the task.b() branch the link text is kept in shortLink for the
                        // buttons and shown in txtLink. Otherwise only task.e() is logged and
                        // shortLink stays null, so both buttons keep showing the retry toast.
                        if (task.b())
                        {
                            Uri shortLink = task.d().a();

                            Log.e("short link", shortLink.toString());

                            ShareVideoLinkDialogFragment.this.shortLink= shortLink.toString();
                            txtLink.setText(shortLink.toString());
                        }
                        else {
                            Log.e("short_link", "onComplete: " + task.e());
                        }
                    }

                });

    }

    /**
     * Rebuilds all four dots on each call instead of recolouring them: it clears dotsLayout, adds
     * four bullets in the inactive colour for position, then gives dot position the active colour.
     * position must be 0 to 3 and below the length of both colour arrays; for position 2, dots 0,
     * 1 and 3 use colorsInactive[2] and dot 2 uses colorsActive[2].
     */
    private void updateDots(int position) {


        dots = new TextView[4];

        int[] colorsActive = o().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = o().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();

        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(n());
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorsInactive[position]);
            dotsLayout.addView(dots[i]);
        }

        if (dots.length > 0)
            dots[position].setTextColor(colorsActive[position]);

    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        // Needs b(Bundle) to have filled the video fields first, since the link is built from
        // them.
        createShortLink();
    }

    /**
     * Wired to btnShareLink by the binding class. It sends the link as plain text through a
     * chooser with a fixed subject, or shows a retry toast while shortLink is null.
     */
    @OnClick
        public void btnShareLink(View v)
        {

                if (shortLink != null)
                {
                    String shareBodyText = shortLink;
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Cool!! click to watch video ");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText);
                    startActivity(Intent.createChooser(sharingIntent, "Share using..."));
                }
                else {
                    Toast.makeText(n(), "Please try again",
                            Toast.LENGTH_SHORT).show();
                }

        }

        @OnClick
        public void txtLinkClick(View v)
        {
            // A null link means the request is still running or has failed, so nothing is copied.
            if (shortLink == null)
            {
                Toast.makeText(n(), "Please try again",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // The new clip replaces the clipboard's primary clip; its label is fixed and its text
            // is the short link.
            ClipboardManager clipboard = (ClipboardManager) n().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Whatsapp Video status",shortLink);
            clipboard.setPrimaryClip(clip);

            Toast.makeText(n(), "Link copied",
                    Toast.LENGTH_SHORT).show();

        }

}
