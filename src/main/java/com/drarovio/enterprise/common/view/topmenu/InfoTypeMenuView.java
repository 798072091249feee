/*
 * Shows a drop-down picker of information types under a header made of a label and an arrow. The
 * list comes from the cached directory JSON. The constructor only stores the context. initData
 * inflates the layout, fills the adapter and wires the clicks, so it must run before showMenu,
 * closeMenu or isShowing. Tapping the header toggles the list, and tapping the full-screen
 * backdrop closes it. Picking an item closes the list, copies the item's label onto the header and
 * passes the item to the listener given through setOnClickListener.
 */
package com.drarovio.enterprise.common.view.topmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.adapter.dropdown.DropDownListAdapter;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.inner.OnItemClickListener;
import com.drarovio.enterprise.common.utils.DisplayUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.struct.DirectoryBean;

import java.util.ArrayList;
import java.util.List;

public class InfoTypeMenuView extends LinearLayout {

    private RecyclerView mMenuRv;
    private FrameLayout mMenuContent;
    private TextDrawableView mMenuTd;
    private DropDownListAdapter adapter;
    private List<DirectoryBean.TypeFlag> typeList = new ArrayList<>();

    private OnItemClickListener mListener;
    private Context mContext;

    public InfoTypeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    private void initViews() {
        inflate(mContext, R.layout.define_infotype_layout, this);
        mMenuTd=findViewById(R.id.menu_td);
        mMenuRv=findViewById(R.id.menu_rv);
        mMenuContent=findViewById(R.id.menu_content);
        // The backdrop is sized to the full screen height, so it covers everything below the
        // header and catches any tap outside the list.
        mMenuContent.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.getScreenH(mContext)));

        mMenuRv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DropDownListAdapter(mContext);
        mMenuRv.setAdapter(adapter);
    }

    public void initData() {
        initViews();
        String result = ActManager.getDirectory(mContext);
        DirectoryBean directoryBean = JsonUtils.parseObject(result, DirectoryBean.class);
        // The parsed list itself is kept and changed in place by the insert below, so it is the
        // same list the adapter shows.
        typeList = directoryBean.common_information_type_flag;
        DirectoryBean.TypeFlag typeFlag = new DirectoryBean.TypeFlag();
        typeFlag.key = -1;
        typeFlag.value = "全部";
        // The added entry with key -1 goes in at index 0, so adapter position 0 is this entry and
        // every parsed type moves down one place.
        typeList.add(0, typeFlag);

        adapter.setList(typeList);
        adapter.notifyDataSetChanged();

        bindListener();
    }

    private void bindListener() {
        mMenuTd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    closeMenu();
                } else {
                    showMenu();
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... o) {
                closeMenu();
                // o[0] is cast to TypeFlag on the basis that the adapter passes the clicked item
                // as its first argument. mListener has no null check here, so it must have been
                // set before the first pick.
                mMenuTd.setText(((DirectoryBean.TypeFlag)o[0]).getValue());
                mListener.onItemClick(o[0]);
            }
        });

        mMenuContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                closeMenu();
            }
        });
    }

    public void showMenu() {
        mMenuContent.setVisibility(View.VISIBLE);
        show(mMenuTd, mMenuRv);
    }

    private void show(TextDrawableView arrow, View menu) {
        // Y runs from -1 to 0 of the list's own height, so the list slides down from just above
        // its final place into position.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0);
        ta.setDuration(250);
        arrow.setImage(R.drawable.ic_arrow_up_primary);
        menu.startAnimation(ta);
        menu.setVisibility(View.VISIBLE);
    }

    public void closeMenu() {
        // Hiding is not animated. The list and backdrop vanish at once and the arrow returns to
        // the grey down icon.
        hide(mMenuTd, mMenuRv);
        mMenuContent.setVisibility(View.GONE);
    }

    private void hide(TextDrawableView arrow, View menu) {
        arrow.setImage(R.drawable.ic_arrow_down_gray);
        menu.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        // The open state is read from the list's visibility, which show and hide change together
        // with the arrow icon.
        return mMenuRv.getVisibility()==View.VISIBLE;
    }

    /**
     * This overloads View.setOnClickListener with a different parameter type. It stores the
     * item-pick listener and does not attach a click handler to this layout.
     */
    public void setOnClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
