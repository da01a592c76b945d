/*
 * Shows one fixed remote image in a dialog fragment without a title. onCreateView loads the image
 * into iv_image with GlideUtils and wires tv_cancel to dismiss. The dialog takes no arguments, so
 * newInstance only calls the constructor.
 */
package com.dratevo.xinshu.app.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dratevo.xinshu.R;
import com.dratevo.xinshu.util.GlideUtils;

/**
 * Shows the editor's QR code picture, to scan for making a new book; tv_cancel closes it.
 */
public class ShowImageDialog extends DialogFragment {

    // The editor's QR code picture.
    private static final String QR_CODE_URL = "https://static.example/xiaobian/qrcode.jpg";

    public static ShowImageDialog newInstance() {
        return new ShowImageDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the dialog is created, hence its place in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.NormalDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_show_image, container, false);
        // The image is requested each time the view is built, for example again after the fragment
        // is recreated.
        GlideUtils.loadBigImage((ImageView) view.findViewById(R.id.iv_image), QR_CODE_URL, true);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_cancel is the only close button wired here.
                dismiss();
            }
        });
        return view;
    }
}
