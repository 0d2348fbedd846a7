/*
 * A ListView that keeps a deleteAble flag, true by default, and reports MATCH_PARENT as the width
 * of a row's right view.
 */
package com.velrorio.pay.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * 银行卡列表，可设置行是否允许删除
 */
public class SwipeListView extends ListView {
    private boolean deleteAble = true;

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDeleteAble(boolean deleteAble) {
        this.deleteAble = deleteAble;
    }

    /**
     * 行内右侧视图（银行卡信息）的宽度：占满整行
     */
    public int getRightViewWidth() {
        // Returns the MATCH_PARENT constant (-1), not a pixel width, so callers must use it as a
        // layout parameter.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
