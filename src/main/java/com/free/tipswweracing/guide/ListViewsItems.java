/*
 * Lists the tip titles from a string-array resource and, on a tap, opens Details with that tip's
 * title and detail text as intent extras.
 */
package com.free.tipswweracing.guide;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class ListViewsItems extends ListActivity {
    String[] titles;
    String[] details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titles = getResources().getStringArray(R.array.tip_titles);
        // details must line up index by index with titles and be at least as long, because a click
        // reads both arrays at the same position.
        details = getResources().getStringArray(R.array.tip_details);
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(this, Details.class);
        intent.putExtra("title", titles[position]);
        intent.putExtra("detail", details[position]);
        startActivity(intent);
    }
}
