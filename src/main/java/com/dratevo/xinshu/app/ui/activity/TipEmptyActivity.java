/*
 * start packs a drawable resource id and a title into the intent, and setup reads them back into
 * the title view and the image view; back only finishes. initInject is left empty.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratevo.xinshu.R;
import com.dratevo.xinshu.base.BaseActivity;

/**
 * A static page: a title with a back button over one picture (e.g. "about us").
 */
public class TipEmptyActivity extends BaseActivity {

    public static void start(Activity activity, int drawableRes, String title) {
        Intent intent = new Intent(activity, TipEmptyActivity.class);
        intent.putExtra("drawable", drawableRes);
        intent.putExtra("title", title);
        activity.startActivity(intent);
        // Called right after startActivity, so the fade applies to this launch.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_tip_empty;
    }

    @Override
    protected void initInject() {

    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        // 0 is both the default for a missing extra and never a valid resource id, so the layout's
        // own image stays when no drawable is passed.
        int drawable = getIntent().getIntExtra("drawable", 0);
        if (drawable != 0) {
            ((ImageView) findViewById(R.id.iv_image)).setImageResource(drawable);
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
