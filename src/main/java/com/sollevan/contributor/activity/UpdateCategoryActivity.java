/*
 * Lets the user tick categories from the server's list and returns the choices to the calling
 * screen. On creation and on each Retry it fetches the categories, copies names and ids into two
 * parallel arrays, turns those into SavedCategory rows for CustomAdapter and shows them. Failures
 * swap the progress bar for an error panel with a message. The Done menu item reads the adapter's
 * rows and sends back the selected names and ids as comma-joined strings in result extras.
 */
package com.sollevan.contributor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParseException;
import com.sollevan.contributor.R;
import com.sollevan.contributor.adapter.CustomAdapter;
import com.sollevan.contributor.model.Category.Category;
import com.sollevan.contributor.model.Category.Datum;
import com.sollevan.contributor.model.Category.SavedCategory;
import com.sollevan.contributor.network.SollevanContributorClient;
import com.sollevan.contributor.network.SollevanContributorService;
import com.sollevan.contributor.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class UpdateCategoryActivity extends AppCompatActivity {

    RecyclerView rv;

    LinearLayoutManager linearLayoutManager;

    ProgressBar progressBar;

    Button btnRetry;
    TextView txtError;
    LinearLayout errorLayout;

    /**
     * Rows handed to the adapter, rebuilt on each successful load.
     */
    private ArrayList<SavedCategory> savedCategoryArrayList;
    /**
     * Parallel arrays in server order: index i holds the name and the id of the same category.
     */
    private String strCategory[];
    private int strCategoryID[];
    /**
     * Null until the first successful load, which the Done handler checks before reading rows.
     */
    private CustomAdapter customAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_category);
        initToolbar();

        rv = findViewById(R.id.rv_category);
        progressBar = findViewById(R.id.main_progress);
        errorLayout = findViewById(R.id.error_layout);
        btnRetry = findViewById(R.id.error_btn_retry);
        txtError = findViewById(R.id.error_txt_cause);

        getCategories();

        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCategories();
            }
        });
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just been called, so the action bar is available here.
        getSupportActionBar().setTitle("Select categories");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // Enable back button
        Tools.setSystemBarColor(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_done,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if(item.getItemId()== android.R.id.home)
        {
            // Leaving through Home sets no result, so the caller receives RESULT_CANCELED.
            finish();
            return super.onOptionsItemSelected(item);
        }else
        if (item.getItemId() == R.id.action_done) {
            // Done does nothing until the categories have loaded.
            if (customAdapter == null) {
                return true;
            }
            List<SavedCategory> categoryList = customAdapter.getCategoryList();

            String categoryName = "";
            String categoryID = "";

            // Each selected row adds a leading comma. Choosing ids 3 and 7 gives ",3,7", and
            // choosing none sends empty strings.
            for (int i = 0; i < categoryList.size(); i++) {
                if (categoryList.get(i).getSelected()) {
                    categoryName = categoryName + "," + categoryList.get(i).getCategory();
                    categoryID = categoryID + "," + categoryList.get(i).getCategoryID();
                }
            }

            Intent intent = new Intent();
            intent.putExtra("selectedCategories", categoryName);
            intent.putExtra("selectedCategoriesID", categoryID);
            // The caller reads the two extras under the keys "selectedCategories" and
            // "selectedCategoriesID".
            setResult(Activity.RESULT_OK, intent);
            finish();

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }


//---------------------------------------- call web api -------------------------------------------------

    private void getCategories() {
        // Clears any earlier error first, so a Retry starts from the loading state.
        hideErrorView();
        SollevanContributorService service = SollevanContributorClient.getClient().create(SollevanContributorService.class);
        Call<Category> call = service.getCategories();
        call.enqueue(new Callback<Category>() {
            @Override
            public void onResponse(Call<Category> call, Response<Category> response) {
                hideErrorView();
                if (response.isSuccessful()) {
                    Log.e("response_category", "________" + response);
                    hideErrorView();
                    Category categoryModel = response.body();
                    if (categoryModel != null) {
                        List<Datum> dataList = categoryModel.getData();
                        // The arrays are sized to the reply, so an empty list gives an adapter
                        // with no rows.
                        strCategory = new String[dataList.size()];
                        strCategoryID = new int[dataList.size()];


                        for (int i = 0; i < dataList.size(); i++) {
                            strCategory[i] = dataList.get(i).getName();
                            strCategoryID[i] = dataList.get(i).getId();
                        }

                        // Builds one row per category from the arrays just filled, then replaces
                        // the adapter.
                        savedCategoryArrayList = getSavedCategory(false);
                        customAdapter = new CustomAdapter(UpdateCategoryActivity.this, savedCategoryArrayList);
                        rv.setAdapter(customAdapter);
                        rv.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));

                        // The progress bar is hidden only after the rows are in place, or by the
                        // error view.
                        progressBar.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(UpdateCategoryActivity.this, getString(R.string.key_toast_something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        Toast.makeText(UpdateCategoryActivity.this, getString(R.string.key_toast_something_went_wrong), Toast.LENGTH_SHORT).show();
                        // The response is wrapped in an HttpException so it can go to the same
                        // Throwable-based error view as onFailure.
                        showErrorView(new HttpException(response));
                    } catch (JsonParseException e) {
                        Log.e("catch=getCategories", "________" + e.toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<Category> call, Throwable t) {
                Log.e("TAG", "=======onFailure: " + t.toString());
                t.printStackTrace();
                // A non-2xx response reaches the error view too, after its toast.
                showErrorView(t);
            }
        });
    }

    /**
     * Makes a new row for each entry of the parallel arrays. When CustomAdapter's static list
     * exists, a row's selected flag is taken from that list's entry at the same position;
     * otherwise the row starts unselected.
     */
    private ArrayList<SavedCategory> getSavedCategory(boolean isSelect) {
        ArrayList<SavedCategory> list = new ArrayList<>();
        for (int i = 0; i < strCategory.length; i++) {
            SavedCategory savedCategory = new SavedCategory();
            if (CustomAdapter.savedCategoryArrayList != null) {
                for (int z = 0; z < CustomAdapter.savedCategoryArrayList.size(); z++) {
                    if (CustomAdapter.savedCategoryArrayList.get(i).getSelected()) {
                        savedCategory.setSelected(true);
                    }
                }
            } else {
                savedCategory.setSelected(false);
            }
            savedCategory.setCategory(strCategory[i]);
            savedCategory.setCategoryID(strCategoryID[i]);
            list.add(savedCategory);
        }
        return list;
    }

    /**
     * Acts only while the panel is hidden, so a second error keeps the first message on screen.
     */
    private void showErrorView(Throwable throwable) {
        if (errorLayout.getVisibility() == View.GONE) {
            errorLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            txtError.setText(Tools.fetchErrorMessage(throwable));
        }
    }

    /**
     * Shows the progress bar again only if the error panel was up; on a first load the bar stays
     * as the layout set it.
     */
    private void hideErrorView() {
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
