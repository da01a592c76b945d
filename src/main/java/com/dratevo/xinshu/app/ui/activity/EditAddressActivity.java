/*
 * Edits one shipping address and hands it back to the caller instead of saving it on the server.
 * start passes the current address, and showShipAddress splits it into region and line. The first
 * tap on the region asks the presenter for the areas; showAddressBean builds the picker, and
 * onCheckAddressCompleted writes the picked region. save checks the form and returns a new bean.
 * Of the MoneyContract.View callbacks, only the area list is used.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.Constants;
import com.dratevo.xinshu.app.contract.MoneyContract;
import com.dratevo.xinshu.app.presenter.MoneyPresenter;
import com.dratevo.xinshu.base.BaseActivity;
import com.dratevo.xinshu.model.bean.BalanceBean;
import com.dratevo.xinshu.model.bean.BalanceItemBean;
import com.dratevo.xinshu.model.bean.ChinaCityBean;
import com.dratevo.xinshu.model.bean.ChinaCityTwoBean;
import com.dratevo.xinshu.model.bean.CouponsActivity;
import com.dratevo.xinshu.model.bean.CreateUpTopOrderBean;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.OrderDetailPayBean;
import com.dratevo.xinshu.model.bean.OrderForPayBean;
import com.dratevo.xinshu.model.bean.OrderMessageBean;
import com.dratevo.xinshu.model.bean.PayInfoBean;
import com.dratevo.xinshu.model.bean.ShipAddressBean;
import com.dratevo.xinshu.model.bean.UpTopBalanceBean;
import com.dratevo.xinshu.util.RegexUtils;
import com.dratevo.xinshu.widget.AddRessPickerPopWin;

import java.util.List;

/**
 * Shipping address of an order: consignee, phone, region (province / city / district from the
 * areas list, picked in AddRessPickerPopWin) and the address line. Saving returns the
 * ShipAddressBean under "data" with result code RESULT_NEW_ORDER_FOR_ADDRESS_ACTIVITY. The
 * address is sent as one string, "region address line".
 */
public class EditAddressActivity extends BaseActivity<MoneyPresenter> implements MoneyContract.View,
        View.OnClickListener, AddRessPickerPopWin.CheckAddressListener {

    private EditText edit_consignee;
    private EditText edit_phone;
    private EditText edit_address;
    private TextView tv_region;
    /**
     * The address passed in; kept so that save can carry its zip code over.
     */
    private ShipAddressBean shipAddressBean;
    /**
     * Null until the areas first arrive; after that it is reused, so the areas are fetched only
     * once.
     */
    private AddRessPickerPopWin pickerPopWin;

    /**
     * The request code is the result code, so the caller checks one number.
     */
    public static void start(Activity activity, ShipAddressBean address) {
        Intent intent = new Intent(activity, EditAddressActivity.class);
        intent.putExtra("address", address);
        activity.startActivityForResult(intent, Constants.RESULT_NEW_ORDER_FOR_ADDRESS_ACTIVITY);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initInject() {
        // Fills mPresenter, which onClick uses to load the areas.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        edit_consignee = findViewById(R.id.edit_consignee);
        edit_phone = findViewById(R.id.edit_phone);
        edit_address = findViewById(R.id.edit_address);
        tv_region = findViewById(R.id.tv_region);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_region).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        // The extra may be missing; showShipAddress then leaves the form empty.
        showShipAddress(getIntent().getParcelableExtra("address"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_region:
                // The areas are loaded on the first tap; the picker opens when they arrive.
                if (pickerPopWin == null) {
                    mPresenter.getAddressCity();
                } else {
                    // The picker is shown over the root layout con_root.
                    pickerPopWin.showPopWin(this, (ViewGroup) findViewById(R.id.con_root));
                }
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    /**
     * Checks consignee, phone and address in that order, shows the first message that fails and
     * keeps the screen open.
     */
    private void save() {
        String consignee = edit_consignee.getText().toString().trim();
        String phone = edit_phone.getText().toString().trim();
        String region = tv_region.getText().toString().trim();
        String line = edit_address.getText().toString().trim();
        if (TextUtils.isEmpty(consignee)) {
            showErrorMsg("请填写收货人");
        } else if (!RegexUtils.isMobileSimple(phone)) {
            showErrorMsg("请填写正确的手机号码");
        } else if (TextUtils.isEmpty(region) && TextUtils.isEmpty(line)) {
            showErrorMsg("请填写收货地址");
        } else {
            ShipAddressBean bean = new ShipAddressBean();
            bean.consignee = consignee;
            bean.phone = phone;
            // Region R with line L gives "R L"; an empty line leaves "R" after trim, and an empty
            // region sends L alone.
            bean.addr = TextUtils.isEmpty(region) ? line : (region + " " + line).trim();
            // A new bean keeps the zip code of the address passed in, or empty when there was
            // none.
            bean.zip_code = shipAddressBean == null ? "" : shipAddressBean.zip_code;
            Intent intent = new Intent();
            intent.putExtra("data", bean);
            // Returned under the same number start used as request code.
            setResult(Constants.RESULT_NEW_ORDER_FOR_ADDRESS_ACTIVITY, intent);
            finish();
        }
    }

    /**
     * Fills the form with the address the order had; the part before the first space is the
     * region.
     */
    @Override
    public void showShipAddress(ShipAddressBean bean) {
        shipAddressBean = bean;
        // A null address keeps the form as it is, and save then sends an empty zip code.
        if (bean == null) {
            return;
        }
        edit_consignee.setText(bean.consignee);
        edit_phone.setText(bean.phone);
        String addr = bean.addr == null ? "" : bean.addr;
        // "R L1 L2" gives region "R" and line "L1 L2". With no space, or a space at index 0, the
        // region is empty and the whole string becomes the line.
        int space = addr.indexOf(' ');
        tv_region.setText(space > 0 ? addr.substring(0, space) : "");
        edit_address.setText(space > 0 ? addr.substring(space + 1) : addr);
    }

    /**
     * The areas list is the govern list of ChinaCityBean (cityTwoName, city: county,
     * fourBeanList: area).
     */
    @Override
    public void showAddressBean(JsonArray jsonArray) {
        ChinaCityBean chinaCityBean = new ChinaCityBean();
        // Gson turns the array into the list of ChinaCityTwoBean the picker reads.
        chinaCityBean.govern = new Gson().fromJson(jsonArray, new TypeToken<List<ChinaCityTwoBean>>() {
        }.getType());
        // On an empty list the picker is not built, so the next tap on the region asks the server
        // again.
        if (chinaCityBean.govern == null || chinaCityBean.govern.isEmpty()) {
            showErrorMsg("暂无地区数据");
            return;
        }
        // This activity is both the host and the listener that receives the choice.
        pickerPopWin = new AddRessPickerPopWin.Builder(this, chinaCityBean, this).build();
        pickerPopWin.showPopWin(this, (ViewGroup) findViewById(R.id.con_root));
    }

    /**
     * A city named like its province (直辖市) is written once.
     */
    @Override
    public void onCheckAddressCompleted(String province, String city, String district) {
        // Province 北京市 with city 北京市 and district 朝阳区 gives 北京市朝阳区; province 广东省 with city 广州市 and
        // a null district gives 广东省广州市.
        String region = TextUtils.equals(province, city) ? province : province + city;
        tv_region.setText(region + (district == null ? "" : district));
    }

    /**
     * The remaining callbacks are not used by this screen and do nothing.
     */
    @Override
    public void showOrderForPayBean(OrderForPayBean orderForPayBean, boolean checkPayFrom) {
    }

    @Override
    public void showPayInfoBean(PayInfoBean orderbean) {
    }

    @Override
    public void showBookInfo(OrderBook book) {
    }

    @Override
    public void showOrderNewMessage(OrderMessageBean orderBook) {
    }

    @Override
    public void showBalanceData(List<BalanceItemBean> balanceItemBeans) {
    }

    @Override
    public void noMore() {
    }

    @Override
    public void showMoreComlete() {
    }

    @Override
    public void showBalance(BalanceBean balance) {
    }

    @Override
    public void showUpTopTip(List<String> tips) {
    }

    @Override
    public void showOrderDetailPayBean(OrderDetailPayBean orderDetailPayBean) {
    }

    @Override
    public void showBalanceActivity(List<UpTopBalanceBean> upTopBalanceBeans) {
    }

    @Override
    public void showCreateUpTopOrderBean(CreateUpTopOrderBean createUpTopOrderBean) {
    }

    @Override
    public void showCoupons(List<CouponsActivity> couponsActivities) {
    }
}
