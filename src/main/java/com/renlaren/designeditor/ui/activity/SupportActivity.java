/*
 * Shows the support screen. When its video support button is clicked, it opens a fixed web page
 * through an ACTION_VIEW intent, leaving the choice of app to the system.
 */
package com.renlaren.designeditor.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renlaren.designeditor.R;

public class SupportActivity extends AppCompatActivity {

    @BindView(R.id.button_videosupport)
    Button button_videosupport;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);

        ButterKnife.bind(this);
    }

    /**
     * Wired by the view binding class, which calls this on a button click.
     */
    @OnClick(R.id.button_videosupport)
    public void setOnClick_button_videosupport() {
        open_url();
    }

    public void open_url(){
        Intent myIntent = new Intent(Intent.ACTION_VIEW);
        myIntent.setData(Uri.parse("http://videos.example/video-presentation-eng/?lang=tr"));
        startActivity(myIntent);
    }
}
