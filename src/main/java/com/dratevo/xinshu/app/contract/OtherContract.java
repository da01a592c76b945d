/*
 * Declares the view and presenter pair for making a book from a Weibo user and for reading
 * messages. showWeibouser is overloaded to take either a WeiBoUserBean or an int.
 */
package com.dratevo.xinshu.app.contract;

import com.dratevo.xinshu.base.BasePresenter;
import com.dratevo.xinshu.base.BaseView;
import com.dratevo.xinshu.model.bean.MessageBean;
import com.dratevo.xinshu.model.bean.OrderBook;
import com.dratevo.xinshu.model.bean.WeiBoUserBean;

import java.util.List;

/**
 * 
 * OtherContract - 微博书与消息的接口. 
  * 
 */

public interface OtherContract {
  // 视图层的显示内容
  interface View extends BaseView {
    void showWeibouser(WeiBoUserBean result);

    void showWeibouser(int result);

    void showMessageList(List<MessageBean> messageBeans, int pageAll);

    void showMessage();

    void showBookInfo(OrderBook book);
  }

  // P层的显示内容
  interface Presenter extends BasePresenter<OtherContract.View> {

    void serachWeiboUser(String url);

    void makeWeiboBook(String url);

    /**
     * platform, page and count pick which messages to load; showMessageList receives pageAll along
     * with the list.
     */
    void getMessageList(String platform, int page, int count);

    void getMessageForId(String url);

    void getBookInfo(String url, String bookType, String sourceId);
  }
}
