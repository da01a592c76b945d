/*
 * Shows one WeChat account in a fragment dialog. newInstance stores the account in the arguments
 * bundle, onCreate reads it back, onCreateView renders it and wires two buttons, and onClick
 * either copies or just closes. Because the value travels through the arguments, it survives the
 * system recreating the fragment.
 */
package com.dratevo.xinshu.app.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratevo.xinshu.R;
import com.dratevo.xinshu.util.ToastUtil;

/**
 * Shows the editor's WeChat account (xiaobian); tv_go copies it to the clipboard and closes,
 * tv_cancel only closes.
 */
public class CopyWeChatDialog extends DialogFragment implements View.OnClickListener {

    private String xiaobian;

    /**
     * Use this instead of the constructor: a value kept only in a field is lost when the framework
     * rebuilds the fragment, while the arguments are kept.
     */
    public static CopyWeChatDialog newInstance(String xiaobian) {
        CopyWeChatDialog dialog = new CopyWeChatDialog();
        Bundle args = new Bundle();
        args.putString("xiaobian", xiaobian);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.NormalDialogStyle);
        if (getArguments() != null) {
            xiaobian = getArguments().getString("xiaobian");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_copy_wechat, container, false);
        TextView tv_wechat = view.findViewById(R.id.tv_wechat);
        // A missing account shows the label with nothing after it, as "微信号：".
        tv_wechat.setText("微信号：" + (xiaobian == null ? "" : xiaobian));
        view.findViewById(R.id.tv_go).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_go) {
            // The clipboard service comes from getActivity, so the tap must happen while the
            // fragment is attached.
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("wechat", xiaobian));
            ToastUtil.shortShow("微信号已复制，请到微信添加小编");
        }
        // Runs for both buttons, and after the copy when tv_go was tapped.
        dismiss();
    }
}
