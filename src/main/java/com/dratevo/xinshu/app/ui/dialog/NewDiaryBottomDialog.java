/*
 * A bottom-anchored, full-width panel hosted as a DialogFragment that shows a book name and a text
 * count and reports taps on the name. Callers may set the name before or after the dialog is
 * built: setBookName keeps it in a field that onCreateDialog applies, and it also updates the view
 * if that view already exists. setTextLength only acts once onCreateDialog has found the views.
 */
package com.dratevo.xinshu.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dratevo.xinshu.R;

public class NewDiaryBottomDialog extends DialogFragment {

    private Dialog dialog;

    public SendBackListener sendBackListener;
    private TextView tv_num,tv_book_name;
    private String book_name;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.MyDialog);
        View view = View.inflate(getActivity(), R.layout.new_diary_bottom_dialog, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // Plain assignment replaces every flag already in the attributes. With these flags the
        // window never takes key input focus, which stays with the window behind it.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
        lp.alpha = 1.0f;
        // A dim amount of 0 means the FLAG_DIM_BEHIND added below leaves the content behind
        // undimmed.
        lp.dimAmount = 0.0f;
        lp.width = WindowManager.LayoutParams.FILL_PARENT;// 宽度
        window.setAttributes(lp);//设置生效
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        tv_book_name = view.findViewById(R.id.tv_book_name);
        tv_num = view.findViewById(R.id.tv_send);
        tv_book_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendBackListener.sendBack();
            }
        });
        if (book_name != null){
            tv_book_name.setText(book_name);
        }

        return dialog;
    }

    public void setSendBackListener(SendBackListener sendBackListener) {
        this.sendBackListener = sendBackListener;
    }

    public void setBookName(String book_name){
        this.book_name = book_name;
        if (tv_book_name != null){
            tv_book_name.setText(book_name);
        }
    }

    public void setTextLength(int length){
        if (tv_num != null){
            // Formats the length and the fixed 5000 through the image_pos string resource. A call
            // made before the dialog is created is dropped, not stored.
            tv_num.setText(getContext().getString(R.string.image_pos,length,5000 ));
        }

    }

    public interface SendBackListener{
        void sendBack();
    }

    public void hideSoftkeyboard(){
        // The NullPointerException thrown when the fragment has no activity, or when nothing in it
        // has focus, is swallowed, so the call does nothing in those cases.
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        catch(NullPointerException e){
        }
    }

}
