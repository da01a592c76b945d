/*
 * Shows a list of ImageBean from the launching Intent in a swipeable pager with a position title,
 * and by mode lets the user delete images or toggle each one's checked flag. initEventAndData
 * reads the extras, shows the matching control and attaches the adapter. onPageSelected keeps
 * select equal to the page on screen, and onClick edits the list at that index. Back in any mode
 * but 0, and deleting the last image, hand the list to the caller with result code 20001, inside a
 * Bundle stored under the key "Bundle".
 */
package com.dratevo.xinshu.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratevo.xinshu.R;
import com.dratevo.xinshu.base.BaseActivity;
import com.dratevo.xinshu.model.bean.ImageBean;

import java.util.ArrayList;

public class ShowImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewPager)
    MyViewPager viewPager;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_check)
    ImageView iv_check;
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    private ArrayList<ImageBean> urlList;
    private ArrayList<ImageBean> checkList;

    ImageShowAdapter imageShowAdapter;

    /**
     * Index into urlList of the page on screen; it starts from the "select" extra and is kept in
     * step by onPageSelected and by the delete branch of onClick.
     */
    private int select = 0;

    /**
     * 0 :仅仅显示
     * 1 ： 删除操作
     * 2 ： 选择操作
     */
    private int type;
    private int requestCode;

    /**
     * Passes the list, start index, mode and requestCode as extras; a null or empty list makes the
     * viewer close at once with an error message.
     */
    public static void startActivityResult(Activity context, int requestCode, ArrayList<ImageBean> urlList, int select, int type) {
        Intent intent = new Intent(context, ShowImageActivity.class);
        intent.putParcelableArrayListExtra("urlList", urlList);
        intent.putExtra("select", select);
        intent.putExtra("type", type);
        intent.putExtra("requestCode", requestCode);
        // requestCode 为 0 时不需要返回结果
        if(requestCode == 0)
            context.startActivity(intent);
        else
            context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_image;
    }

    @Override
    protected void initInject() {

    }

    @OnClick({R.id.iv_back, R.id.tv_delete, R.id.iv_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Mode 0 closes without a result; any other mode returns the list as it now
                // stands, with its deletions and checked flags, under result code 20001.
                if(type != 0){
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("urlList", urlList);
                    intent.putExtra("Bundle", bundle);
                    setResult(20001, intent);
                }
                finish();
                break;
            case R.id.tv_delete:
                // With two or more images the current one is removed and the viewer stays open.
                // With one left, the list is cleared and returned empty under 20001, and the
                // viewer closes, whatever the mode.
                if(urlList.size() > 1){
                    urlList.remove(select);
                    imageShowAdapter.notifyDataSetChanged();
                    // Resetting the adapter starts the pager again from its first page.
                    viewPager.setAdapter(imageShowAdapter);
                    // Moves back one page after removal, e.g. deleting index 3 of 5 shows index 2;
                    // deleting index 0 stays on index 0. select is set here, as the pager does not
                    // report a move to the page it already shows.
                    select = select == 0 ? 0 : select-1;
                    viewPager.setCurrentItem(select, true);
                    title.setText(getString(R.string.image_pos, select + 1, urlList.size()));
                }else{
                    urlList.clear();
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("urlList", urlList);
                    intent.putExtra("Bundle", bundle);
                    setResult(20001, intent);
                    finish();
                }
                break;
            case R.id.iv_check:
                // Flips the checked flag of the image on screen and shows the icon for the new
                // value; the flag reaches the caller only through the list returned on back.
                boolean isCheck = urlList.get(select).checked;
                urlList.get(select).checked = !isCheck;
                iv_check.setImageResource(isCheck ? R.mipmap.icon_check_false : R.mipmap.icon_check_true);
            default:
                break;

        }
    }

    @Override
    protected void initEventAndData() {
        urlList = getIntent().getParcelableArrayListExtra("urlList");
        select = getIntent().getIntExtra("select", 0);

        type = getIntent().getIntExtra("type", 0);
        requestCode = getIntent().getIntExtra("requestCode", 0);
        // Mode values other than 0, 1 and 2 leave both controls as the layout declares them.
        switch (type) {
            case 0:
                tv_delete.setVisibility(View.GONE);
                iv_check.setVisibility(View.GONE);
                break;
            case 1:
                tv_delete.setVisibility(View.VISIBLE);
                iv_check.setVisibility(View.GONE);
                break;
            case 2:
                tv_delete.setVisibility(View.GONE);
                iv_check.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // The return skips the pager setup, which needs a non-empty list.
        if(urlList == null || urlList.isEmpty()){
            finish();
            showErrorMsg("未找到图片");
            return;
        }

        imageShowAdapter = new ImageShowAdapter(getSupportFragmentManager(), urlList);
        viewPager.setAdapter(imageShowAdapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(select, false);
        // The title uses a 1-based position, e.g. select 2 of 5 images shows 3 and 5 through the
        // image_pos string.
        title.setText(getString(R.string.image_pos, select + 1, urlList.size()));
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int select) {
        // this.select is needed because the parameter hides the field; the checked icon is updated
        // only in mode 2, where it is visible.
        this.select = select;
        title.setText(getString(R.string.image_pos, select + 1, urlList.size()));
        if (type == 2) {
            iv_check.setImageResource(urlList.get(select).checked ? R.mipmap.icon_check_true : R.mipmap.icon_check_false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
