/*
 * Sets up an editor screen's header. The title reads as edit when the type extra is 2 and as add
 * otherwise, with the title extra inserted, and the right-hand button is labelled submit.
 */
package com.drarovio.enterprise.ui.submission.production.purchaseins;

import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseActivity;

@Deprecated
public class PurAboutEditActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;

    private int type;//1代表新增，2代表编辑
    private int attachType;


    @Override
    public void initData() {

        // A missing type key yields 0, which gets the add title.
        type = getIntent().getExtras().getInt("type");
        if (type == 2) {
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        } else {
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        }

        btnRight.setText(R.string.button_submit);


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_p_purmaterial_edit;
    }
}
