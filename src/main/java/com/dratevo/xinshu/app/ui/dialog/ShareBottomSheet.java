/*
 * Builds a WeChat web-page share from three strings kept in the fragment arguments. newInstance
 * packs them, onCreate reads them back, and a tap on one of the two targets calls share with the
 * matching scene. Every tap, cancel included, closes the sheet afterwards.
 */
package com.dratevo.xinshu.app.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.Constants;
import com.dratevo.xinshu.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Bottom sheet that shares a web page (link, title, description) to a WeChat chat or to the
 * moments timeline. WeChat's answer comes back through WXEntryActivity. The cover url is not
 * fetched: the page is sent without a thumbnail.
 */
public class ShareBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * These stay null when the sheet was created without arguments, and the request then goes out
     * with null fields.
     */
    private String link, title, description;

    public static ShareBottomSheet newInstance(String link, String title, String coverUrl, String description) {
        ShareBottomSheet sheet = new ShareBottomSheet();
        Bundle args = new Bundle();
        args.putString("link", link);
        args.putString("title", title);
        args.putString("description", description);
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            link = args.getString("link");
            title = args.getString("title");
            description = args.getString("description");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_bottom, container, false);
        view.findViewById(R.id.tv_wechat).setOnClickListener(this);
        view.findViewById(R.id.tv_timeline).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // tv_cancel has no case of its own; it falls to default and reaches the dismiss below,
        // just like the two targets.
        switch (v.getId()) {
            case R.id.tv_wechat:
                share(SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.tv_timeline:
                share(SendMessageToWX.Req.WXSceneTimeline);
                break;
            default:
                break;
        }
        // Runs even when share returned early because WeChat is missing, so the toast appears
        // after the sheet is gone.
        dismiss();
    }

    private void share(int scene) {
        // A new API object is made for each share; the false argument turns off the SDK's
        // signature check of the WeChat app.
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
        // Without WeChat installed, nothing is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtil.shortShow(getString(R.string.hint_wx_not_installed));
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = link;
        // The message wraps the web page object, and no thumbnail is set.
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The prefix plus the current time in milliseconds gives each request its own transaction
        // string, which the SDK echoes back in its response; two shares made in different
        // milliseconds get different strings.
        req.transaction = Constants.WECHAT_SHARE + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends to a chat, and WXSceneTimeline posts to moments.
        req.scene = scene;
        // Returns as soon as the request is handed over, and the boolean that sendReq returns is
        // ignored here.
        api.sendReq(req);
    }
}
