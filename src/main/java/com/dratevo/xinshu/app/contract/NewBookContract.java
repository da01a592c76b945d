/*
 * Declares the view and presenter pair for creating books and diary entries. addBook takes a name,
 * and addDiary takes text, time, a source type id and images. The view declares addSuccess for an
 * OrderBook and addDiarySuccess for a XinshuMood.
 */
package com.dratevo.xinshu.app.contract;

import com.dratevo.xinshu.base.BasePresenter;
import com.dratevo.xinshu.base.BaseView;
import com.dratevo.xinshu.model.bean.ImageBean;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.WechatBean;
import com.dratevo.xinshu.model.bean.XinshuMood;

import java.util.List;

/**
 * 
 * NewBookContract - 新建书籍的接口. 
  * 
 */

public interface NewBookContract {

  // 视图层的显示内容
  interface View extends BaseView {

    void addDiarySuccess(XinshuMood xinshuMood);

    void addSuccess(OrderBook orderBook);

    void showBookCaselist(List<OrderBook> caseBooks);

    void showWeChatMessage(WechatBean wechatBean);

  }

  // P层的显示内容
  interface Presenter extends BasePresenter<NewBookContract.View> {

    /**
     * The only presenter method here that takes no arguments.
     */
    void openImageCase();

    void addBook(String bookName);

    /**
     * The text and time are sent together with the chosen images.
     */
    void addDiary(String text, String time, String sourceTypeId, List<ImageBean> imageBeans);

    void getBook(String bookType);

    void getWeChat(String weChatId);

  }

}
