/*
 * Sets up the main screen: a toolbar with the app name and a menu, and a ViewPager whose three
 * pages are the pending, published and unpublished upload fragments, with tabs whose labels come
 * from the pager's page titles. TAB_TITLES, getItem and the tab strip must stay in step: the
 * array's length sets the page count, and its entries name the tabs in the order getItem builds
 * the fragments. Choosing the change-password menu item opens ChangePasswordActivity.
 */
package com.sollevan.contributor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sollevan.contributor.R;
import com.sollevan.contributor.fragment.ContentStatusTabs.PendingFragment;
import com.sollevan.contributor.fragment.ContentStatusTabs.PublishedFragment;
import com.sollevan.contributor.fragment.ContentStatusTabs.UnpublishedFragment;
import com.sollevan.contributor.utils.Tools;

/**
 * The signed-in contributor's uploads, in one tab per status.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Its order must match getItem: index 0 is pending, 1 published and 2 unpublished; a fourth
     * title without a matching branch would give that tab an UnpublishedFragment.
     */
    private static final String[] TAB_TITLES = {"Pending", "Published", "Unpublished"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initToolbar();

        ViewPager viewPager = findViewById(R.id.view_pager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed, while the
        // other pages the pager keeps stay merely started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return PendingFragment.newInstance();
                } else if (position == 1) {
                    return PublishedFragment.newInstance();
                }
                // Every position other than 0 and 1 reaches here, which with three titles means
                // position 2.
                return UnpublishedFragment.newInstance();
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_TITLES[position];
            }
        });
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // Runs after setAdapter, so the tabs are built from the adapter's getCount and
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar ran on the line before.
        getSupportActionBar().setTitle(R.string.app_name);
        Tools.setSystemBarColor(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the item as handled; any other item goes to the superclass.
        if (item.getItemId() == R.id.action_change_password) {
            startActivity(new Intent(this, ChangePasswordActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
