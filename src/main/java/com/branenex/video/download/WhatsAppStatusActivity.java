/*
 * Lists every file in the Media/.Statuses folder under external storage in a vertical
 * RecyclerView. onCreate inflates the layout, binds rvListing through ButterKnife and sets up a
 * toolbar whose navigation click finishes the activity. It then reads the folder once and hands
 * the absolute paths, together with the SBApp application object, to OfflineVideoAdapter. Because
 * the folder is read only here, files added later show up only after the activity is recreated.
 * attachBaseContext wraps the context with CalligraphyContextWrapper before any view is inflated.
 */
package com.branenex.video.download;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branenex.video.download.adapter.OfflineVideoAdapter;
import com.branenex.video.download.facebook.R;
import com.branenex.video.download.util.SBApp;

import java.io.File;
import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class WhatsAppStatusActivity extends AppCompatActivity {
    @BindView(R.id.rvListing)
    RecyclerView rvListing;

    private LinearLayoutManager layoutManager;
    OfflineVideoAdapter adapter;
    ArrayList<String> mediaPaths;
    SBApp app;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_app_status);
        // This must come after setContentView, because the generated binding looks up
        // R.id.rvListing in the layout that is already inflated; rvListing stays null until this
        // call.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Status Downloader For Whatsapp");
        setSupportActionBar(toolbar);
        // The back-arrow listener is attached only when setSupportActionBar actually produced an
        // action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().b(true);
            getSupportActionBar().a(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }


        layoutManager = new LinearLayoutManager(this);


        // Up to 30 off-screen item views are kept ready before they go to the shared recycled
        // pool.
        rvListing.setItemViewCacheSize(30);
        rvListing.setLayoutManager(layoutManager);
        app = (SBApp) getApplication();
        mediaPaths=new ArrayList<>();
        String path = Environment.getExternalStorageDirectory().toString()+"/WhatsApp/Media/.Statuses";
        Log.e("Files", "Path: " + path);
        Log.e("Files", "Path: " + path);
        File directory = new File(path);
        File[] files = directory.listFiles();
        // listFiles() returns null when the folder does not exist
        if (files == null) {
            files = new File[0];
        }
        Log.e("Files", "Size: "+ files.length);
        // Paths are added in whatever order listFiles returns, which java.io.File does not
        // guarantee, and subfolders are added along with files.
        for (int i = 0; i < files.length; i++)
        {
            Log.e("Files", "FileName:" + files[i].getName());
            Log.e("Files", "FileName:" + files[i].getAbsolutePath());
            mediaPaths.add(files[i].getAbsolutePath());
        }
        // When the folder is empty or missing, no adapter is attached and the list stays blank
        // behind the toast.
        if(mediaPaths.size()>0){

            adapter = new OfflineVideoAdapter(WhatsAppStatusActivity.this, mediaPaths,app);
            rvListing.setAdapter(adapter);

        }else {
            Toast.makeText(this, "No Data Found !", Toast.LENGTH_SHORT).show();
        }



    }

}
