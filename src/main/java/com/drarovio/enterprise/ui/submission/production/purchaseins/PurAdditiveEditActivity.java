/*
 * Shows an add-or-edit form header for a purchase inspection entry. It reads a numeric "type" and
 * a "title" string from the starting intent, picks the edit or add title format from the type, and
 * labels the right-hand header button as submit.
 */
package com.drarovio.enterprise.ui.submission.production.purchaseins;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseActivity;

/**
 * 进销存-采购查验-辅料
 */
@Deprecated
public class PurAdditiveEditActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    /**
     * Holds the "type" extra. Only 2 selects the edit title, and any other value selects the add
     * title.
     */
    private int type;
    private int attachType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_p_purmaterial_edit;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        type = bundle.getInt("type");
        // Example: the list screen's add button sends type 1 with its own header text, so this
        // else branch formats the add string around that text.
        if (type == 2) {
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        } else {
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        }

        btnRight.setText(R.string.button_submit);
    }

}
