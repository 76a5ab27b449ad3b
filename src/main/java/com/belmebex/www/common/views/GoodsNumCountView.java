/*
 * A quantity picker built in code from a minus button, a numeric text field and a plus button. The
 * buttons only write num plus or minus one into the field. The GoodsNumWatcher on that field gets
 * every text change and works with the stored count through the static accessors. updateState
 * turns the buttons on or off from num and maxNum, so it must run again after either one changes.
 */
package com.belmebex.www.common.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.GoodsNumWatcher;

/**
 * A goods quantity: a minus button, the number and a plus button. The number is at least 1 and, when a
 * maximum is set, at most that.
 */
public class GoodsNumCountView extends LinearLayout implements View.OnClickListener {

    /**
     * The buttons and typing both change this text, and the watcher added in the constructor sees
     * each change.
     */
    public EditText numEdit;

    private final Button minusButton;

    private final Button plusButton;

    private int num = 1;

    /**
     * Zero or less means no upper limit, and 0 is the starting value.
     */
    private int maxNum;

    private OnNumChangeListener numChangeListener;

    public interface OnNumChangeListener {
        void onNumChanged(int num);
    }

    public GoodsNumCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        minusButton = new Button(context);
        minusButton.setText("-");
        minusButton.setOnClickListener(this);
        numEdit = new EditText(context);
        numEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        numEdit.setText(String.valueOf(num));
        numEdit.addTextChangedListener(new GoodsNumWatcher(this));
        plusButton = new Button(context);
        plusButton.setText("+");
        plusButton.setOnClickListener(this);
        addView(minusButton);
        addView(numEdit);
        addView(plusButton);
        // num starts at 1, so minus begins disabled and plus begins enabled.
        updateState(this);
    }

    @Override
    public void onClick(View v) {
        // Only the text is set here. num and the buttons change only through what the text watcher
        // does with it, so with num 3, plus writes "4".
        numEdit.setText(String.valueOf(v == plusButton ? num + 1 : num - 1));
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        // Rechecks plus at once: with num 5, a new maxNum of 5 disables it.
        updateState(this);
    }

    public void setOnNumChangeListener(OnNumChangeListener listener) {
        numChangeListener = listener;
    }

    public static int getMaxNum(GoodsNumCountView view) {
        return view.maxNum;
    }

    public static int getNum(GoodsNumCountView view) {
        return view.num;
    }

    /**
     * Sets only the field; the text and the buttons stay as they were until they are updated
     * separately.
     */
    public static void setNum(GoodsNumCountView view, int num) {
        view.num = num;
    }

    public static Context getViewContext(GoodsNumCountView view) {
        return view.getContext();
    }

    public static OnNumChangeListener getNumChangeListener(GoodsNumCountView view) {
        return view.numChangeListener;
    }

    /**
     * Minus works above 1, plus below the maximum when one is set.
     */
    public static void updateState(GoodsNumCountView view) {
        view.minusButton.setEnabled(view.num > 1);
        // With maxNum 0, plus always works. With maxNum 3, it stops at num 3.
        view.plusButton.setEnabled(view.maxNum <= 0 || view.num < view.maxNum);
    }
}
