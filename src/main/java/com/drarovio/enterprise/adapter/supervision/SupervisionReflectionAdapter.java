/*
 * Lists supervision detail entries as editable rows where the user types a rectification note for
 * each, and writes that text back into the entry objects held in mList. onBindViewHolder shows the
 * result and remark, and passes taps on the label to mClickListener. It also swaps the holder's
 * TextWatcher so edits reach the entry currently shown. When a reflection photo is present, it
 * appears as a square thumbnail loaded through LoadImgUtils.
 */
package com.drarovio.enterprise.adapter.supervision;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseRecyclerViewAdapter;
import com.drarovio.enterprise.common.base.BaseRecyclerViewHolder;
import com.drarovio.enterprise.common.utils.DisplayUtils;
import com.drarovio.enterprise.common.utils.LoadImgUtils;
import com.drarovio.enterprise.struct.check.SupervisionHistoryInfo;

public class SupervisionReflectionAdapter extends BaseRecyclerViewAdapter {
    public SupervisionReflectionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.supervision_reflection_item, parent, false);
        return new ReflectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder baseHolder, int position) {
        final ReflectionViewHolder holder = (ReflectionViewHolder) baseHolder;
        final SupervisionHistoryInfo.DetailInfo info = (SupervisionHistoryInfo.DetailInfo) mList.get(position);

        // An empty or null remark shows the bare result; otherwise the remark is appended in
        // parentheses after a fixed label.
        if (TextUtils.isEmpty(info.getRemark())) {
            holder.mItemTxt.setText(info.getResult());
        } else {
            holder.mItemTxt.setText(info.getResult() + "(" + "备注:" + info.getRemark() + ")");
        }

        holder.mItemTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });

        // The old watcher must come off before setText. Otherwise loading this entry's text would
        // fire it and write that text into the entry this recycled holder showed before.
        if (holder.mWatcher != null) {
            holder.mItemEdit.removeTextChangedListener(holder.mWatcher);
        }
        holder.mItemEdit.setText(info.getReflection());
        // The tag records the position this row was bound at. The watcher compares it with the
        // current adapter position and stores text only when the two still match: a holder bound
        // at 3 ignores edits once getAdapterPosition reports 4.
        holder.mItemEdit.setTag("Eidt"+position);

        holder.mWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (holder.mItemEdit.getTag().equals("Eidt" + holder.getAdapterPosition())){
                    // info is the entry captured for this binding, so typed text goes into the
                    // same object the adapter reads and is still there when the row is rebound.
                    info.setReflection(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        holder.mItemEdit.addTextChangedListener(holder.mWatcher);

        // Here the photo depends only on the reflection photo string, not on whether reflection
        // text exists.
        if(TextUtils.isEmpty(info.getReflection_photo())){
            holder.mItemImg.setVisibility(View.GONE);
        }else {
            holder.mItemImg.setVisibility(View.VISIBLE);

            // The thumbnail side is one fifth of the getScreenW value: 1080 gives 216. It gets raw
            // pixel margins of 20 on the left and 10 on top.
            int width = DisplayUtils.getScreenW(mContext) / 5 ;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            params.setMargins(20, 10, 0, 0);
            holder.mItemImg.setLayoutParams(params);

            final String imgUrl = LoadImgUtils.dealUrl(info.getReflection_photo());
            LoadImgUtils.loadImage(imgUrl, mContext, holder.mItemImg);
        }

    }

    class ReflectionViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.reflection_item_txt)
        TextView mItemTxt;
        @BindView(R.id.reflection_item_edit)
        EditText mItemEdit;
        @BindView(R.id.reflection_item_photo)
        ImageView mItemImg;
        /**
         * The watcher currently attached to mItemEdit, kept on the holder so the next bind can
         * detach it; it is null until the first bind.
         */
        TextWatcher mWatcher;

        public ReflectionViewHolder(View view) {
            super(view);
        }
    }
}
