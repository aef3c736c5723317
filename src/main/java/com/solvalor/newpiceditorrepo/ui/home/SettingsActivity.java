/*
 * Settings screen: onCreate inflates settings_activity, gives the share, policy and rate rows
 * click listeners that each receive this activity, and installs the layout's toolbar as the action
 * bar with an up arrow and the title MENU. Pressing up finishes the activity.
 */
package com.solvalor.newpiceditorrepo.ui.home;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import beauty.shop.hair.color.changer.different.hair.colors.R;

import app.home.option.SettingsMoreAppsClickListener;
import app.home.option.SettingsPolicyClickListener;
import app.home.option.SettingsShareClickListener;

public class SettingsActivity extends AppCompatActivity
{
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.settings_activity);
        this.findViewById(R.id.rlt_setting_share).setOnClickListener(new SettingsShareClickListener(this));
        this.findViewById(R.id.rlt_setting_policy).setOnClickListener(new SettingsPolicyClickListener(this));
        this.findViewById(R.id.rlt_setting_rate).setOnClickListener(new SettingsMoreAppsClickListener(this));
        final Toolbar toolbar = (Toolbar)this.findViewById(beauty.shop.hair.color.changer.different.hair.colors.R.id.toolbar);
        // The toolbar has to be installed before getSupportActionBar is called, so that the
        // returned bar is the one wrapping it.
        this.setSupportActionBar(toolbar);
        final ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("MENU");
        }
    }
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // android.R.id.home is the up arrow enabled in onCreate; super still runs afterwards, and
        // its result is returned for every item.
        if (menuItem.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
