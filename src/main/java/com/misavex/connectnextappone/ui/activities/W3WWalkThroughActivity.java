/*
 * Shows a two-page what3words tutorial in a ViewPager whose swipes are blocked, so the single
 * button drives navigation. The button moves page 0 to page 1; on page 1 it stores
 * W3W_FIRST_TIME_INTRO as true and closes the screen. Each page change reaches the listener, which
 * calls updateUI to swap the heading, description and button label.
 */
package com.misavex.connectnextappone.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.ui.adapters.W3WWalkThroughAdapter;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;

public class W3WWalkThroughActivity extends AppCompatActivity {

    private ViewPager pager;
    private TextView tv_heading;
    private TextView tv_description;
    private Button btnDone;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w3_wwalk_through);

        initViews();
    }

    private void initViews()
    {
        pager = findViewById(R.id.pager);


        tv_heading = findViewById(R.id.tv_heading);
        tv_description = findViewById(R.id.tv_description);


        btnDone = findViewById(R.id.btnDone);
        pager.setAdapter(new W3WWalkThroughAdapter(getSupportFragmentManager()));
        pager.addOnPageChangeListener(listener);


        // The page-0 texts are set directly here because updateUI runs only from the page-change
        // listener.
        tv_description.setText(getString(R.string.w3w_tutorial_msg_2));
        tv_heading.setText(getString(R.string.w3w_tutorial_heading_2));


        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On any other page index the button does nothing.
                if (pager.getCurrentItem() == 0) {

                    pager.setCurrentItem(1, true);
                } else if (pager.getCurrentItem() == 1) {

                    SharedPreferenceUtil.getInstance(W3WWalkThroughActivity.this).writeBooleanSharePreferences("W3W_FIRST_TIME_INTRO",true);
                    finish();
                }


            }
        });


        // swiping is disabled; pages change only through the button
        pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }


    private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
           updateUI(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void updateUI(int currentItem)
    {
        // The defaults match page 0, so any index other than 0 or 1 keeps the page-0 texts and the
        // Next label.
        String text_btn = getString(R.string.label_next), description =getString(R.string.w3w_tutorial_msg_2),heading=getString(R.string.w3w_tutorial_heading_2);

        switch (currentItem) {

            case 0:
                text_btn = getString(R.string.label_next);
                description = getString(R.string.w3w_tutorial_msg_2);
                heading = getString(R.string.w3w_tutorial_heading_2);
                break;
            // Page 1 uses the "_1" heading and message strings, while page 0 uses the "_2" ones.
            case 1:
                text_btn = getString(R.string.label_done);
                description = getString(R.string.w3w_tutorial_msg_1);
                heading = getString(R.string.w3w_tutorial_heading_1);

                break;
        }

        tv_description.setText(description);
        tv_heading.setText(heading);
        btnDone.setText(text_btn);
    }

    @Override
    public void onBackPressed() {

        // Back returns RESULT_OK with the action "Request_Code" and closes the screen without
        // writing W3W_FIRST_TIME_INTRO, unlike finishing through the button.
        setResult(RESULT_OK,new Intent().setAction("Request_Code"));
        finish();
    }
}
