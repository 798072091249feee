package com.dc.spannablehelper;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the SpannableHelper library, which no registry serves. with(view, text) starts a
 * builder; build() sets on the view the text with every occurrence of each item's substring in
 * the item's colour, underlined only if asked, and, for clickable items, a link that hands the
 * substring to the text click listener.
 */
public final class SpannableHelper {
    public static final SpannableHelper INSTANCE = new SpannableHelper();

    private SpannableHelper() {
    }

    public Builder with(TextView view, String text) {
        return new Builder(view, text);
    }

    public interface OnTextClickListener {
        void onTextClick(String text);
    }

    public static class Builder {
        private final TextView mView;
        private final String mText;
        private final List<ChangeItem> mItems = new ArrayList<>();
        private OnTextClickListener mListener;

        Builder(TextView view, String text) {
            mView = view;
            mText = text == null ? "" : text;
        }

        public Builder addChangeItem(ChangeItem item) {
            mItems.add(item);
            return this;
        }

        public Builder setTextClickListener(OnTextClickListener listener) {
            mListener = listener;
            return this;
        }

        public void build() {
            SpannableString spannable = new SpannableString(mText);
            boolean links = false;
            for (ChangeItem item : mItems) {
                if (item.text == null || item.text.isEmpty()) {
                    continue;
                }
                int n = item.text.length();
                for (int i = mText.indexOf(item.text); i >= 0; i = mText.indexOf(item.text, i + n)) {
                    Object span = item.clickable ? new ItemSpan(item) : new ForegroundColorSpan(item.color);
                    spannable.setSpan(span, i, i + n, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (item.underline && !item.clickable) {
                        spannable.setSpan(new UnderlineSpan(), i, i + n, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                links |= item.clickable;
            }
            if (links) {
                mView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            mView.setText(spannable);
        }

        /** Colours a clickable item's range; a click reports the item's text. */
        private class ItemSpan extends ClickableSpan {
            private final ChangeItem mItem;

            ItemSpan(ChangeItem item) {
                mItem = item;
            }

            @Override
            public void onClick(View widget) {
                if (mListener != null) {
                    mListener.onTextClick(mItem.text);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(mItem.color);
                ds.setUnderlineText(mItem.underline);
            }
        }
    }
}
