/*
 * Shows one image full-screen, with a progress bar visible until the load ends. The image ID comes
 * from the launching intent and is turned into a URL by a shared helper. The up arrow closes the
 * screen.
 */
package com.sollevan.contributor.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sollevan.contributor.R;
import com.sollevan.contributor.utils.ConstantValues;
import com.sollevan.contributor.utils.Tools;

public class LargeImageViewActivity extends AppCompatActivity {

    private String imageID;
    private ImageView ivThumbnail;
    private ProgressBar mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_large_image_view);
        // getStringExtra returns null when the launching intent has no "imageID" extra, and that
        // null is passed on to the URL helper.
        imageID = getIntent().getStringExtra("imageID");
        initToolbar();
        ivThumbnail = findViewById(R.id.ivThumbnail);
        mProgress = findViewById(R.id.mProgress);
        // The error request loads the same URL, so a failed first load is tried once more before
        // the error outcome is final.
        Glide.with(this)
                .load(ConstantValues.CREATE_IMAGE_URL(imageID, "https://static.photo-service.example/image/tmd/"))
                .error(Glide.with(this)
                        .load(ConstantValues.CREATE_IMAGE_URL(imageID, "https://static.photo-service.example/image/tmd/")))
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        mProgress.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        mProgress.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(ivThumbnail);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Image details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Tools.setSystemBarColor(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
