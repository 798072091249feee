/*
 * Menu screen built from demo_main whose onClick maps three button ids to the live, VOD and file
 * player activities through explicit intents.
 */
package com.mobile.testDemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.yunzhi.management.R;

public class DemosActivity extends Activity implements android.view.View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo_main);
    }

    @Override
    public void onClick(View v) {
        // Each target is started on top of this activity without finishing it, so Back returns to
        // the menu; any other id is ignored.
        int id = v.getId();
        switch (id) {
            case R.id.btn_go_to_filep:
                goToFilePlayer();
                break;
            case R.id.btn_go_live_player:
                goToLive();
                break;
            case R.id.btn_go_to_vodp:
                goToVodPlayer();
                break;
            default:
                break;
        }
    }

    private void goToLive() {
        Intent intent = new Intent(this, LivePlayerActivity.class);
        startActivity(intent);
    }

    private void goToVodPlayer() {
        Intent intent = new Intent(this, VodPlayerActivity.class);
        startActivity(intent);
    }

    private void goToFilePlayer() {
        Intent intent = new Intent(this, FilePlayerActivity.class);
        startActivity(intent);
    }

}
