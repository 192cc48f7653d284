/*
 * Counts the characters in an EditText, shows the count as "count/limit" in a TextView, and trims
 * the input once it passes the limit. onTextChanged stores the new text and notifies the optional
 * callback, and afterTextChanged then reads that stored text to decide whether to cut.
 */
package com.bravalia.module.gpt.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bravalia.common.base.BaseCallback;

public class TextWatchNum implements TextWatcher {
    @NonNull
    private final TextView tvWordNumber;
    @NonNull
    private final EditText etNoteContent;
    /**
     * Limit checked in afterTextChanged and shown in the counter text.
     */
    private int num = 500;
    /**
     * Last text seen by onTextChanged; afterTextChanged reads its length, so onTextChanged must
     * run first.
     */
    private CharSequence inputText;
    private int selectionStart;
    private int selectionEnd;

    private BaseCallback<Boolean> mCallback;

    /**
     * @param tv 显示文字数量
     * @param et 输入框
     */
    public TextWatchNum(@NonNull TextView tv, @NonNull EditText et) {
        this.tvWordNumber = tv;
        this.etNoteContent = et;
    }

    public TextWatchNum(@NonNull TextView tv, @NonNull EditText et, BaseCallback<Boolean> callback) {
        this.tvWordNumber = tv;
        this.etNoteContent = et;
        this.mCallback = callback;
    }


    @Override
    public void beforeTextChanged(CharSequence Str, int i, int i1, int i2) {}

    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        inputText = s;
        if (mCallback != null) {
            // Fires on every change with 0 and true.
            mCallback.callback(0, true);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int number = TextUtils.isEmpty(editable) ? 0 : editable.length();
        // With 12 characters and the default limit, this shows "12/500".
        tvWordNumber.setText(number + "/" + num);
        selectionStart = etNoteContent.getSelectionStart();
        selectionEnd = etNoteContent.getSelectionEnd();
        if (inputText.length() > num) {
            // Removes the text from one before the selection start through the selection end, then
            // writes the text back and restores the selection end read before the cut.
            editable.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionEnd;
            etNoteContent.setText(editable);
            etNoteContent.setSelection(tempSelection);
        }
    }
}
