/*
 * Shows a toolbar and a PDF view, and loads contributor_contract.pdf from the app's assets when
 * the screen is created; the toolbar's up arrow closes the screen.
 */
package com.sollevan.contributor.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;
import com.sollevan.contributor.R;
import com.sollevan.contributor.utils.Tools;

/**
 * Shows the contributor contract, a PDF shipped in the app's assets.
 */
public class TermsAndConditionsPDFViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions_pdf_view);
        initToolbar();
        PDFView pdfView = findViewById(R.id.pdfView);
        // The asset is looked up by this file name, so renaming the PDF means changing this string
        // too.
        pdfView.fromAsset("contributor_contract.pdf").load();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Contributor contract");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Tools.setSystemBarColor(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id belongs to the up arrow enabled in initToolbar; finish returns to whichever
        // screen started this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
