/*
 * Activity that only inflates the project overview filter layout; it sets up no views, listeners
 * or data.
 */
package com.zalnonex.oemp.project.overview.filter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zalnonex.oemp.R;

public class ProjectOverviewFilterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_overview_filter);
    }
}
