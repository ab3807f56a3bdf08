/*
 * Fills a plain list with the title string array and, on a tap, starts TipsActivity with the row's
 * index under the "pos" extra.
 */
package com.home.remediedies.medication.tips.besttips;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the tip titles. Picking one opens the tip pages at that tip.
 */

public class TipsListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_list);
        setTitle("Tips");
        ListView listTips = findViewById(R.id.listTips);
        listTips.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.title)));
        listTips.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the zero-based row index. It equals the index into the title array
                // because the adapter holds that array in order.
                startActivity(new Intent(TipsListActivity.this, TipsActivity.class).putExtra("pos", position));
            }
        });
    }
}
