package com.qianfanyun.base.wedgit.expression;

import android.content.Context;
import android.util.AttributeSet;

import com.pelmevex.app101945.newforum.widget.ExpressionView;

/** The emoji panel under an editor's text (a grid of every emoji; a tap hands the emoji on). */
public class ChatExpressionView extends ExpressionView {

    public ChatExpressionView(Context context) {
        super(context);
    }

    public ChatExpressionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
