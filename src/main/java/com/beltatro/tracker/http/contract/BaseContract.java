package com.beltatro.tracker.http.contract;

public class BaseContract {

    /**
     * 所有view继承此接口中
     */
    public interface BaseView {

        /**
         * 网络连接有错误
         */
        void onNetError(String errorMessage);

        /**
         * 显示等待界面
         */
        void showWaitView(boolean show);
    }

    /**
     * 所有Presenter继承此接口中
     */
    public interface Presenter {

        /**
         * LoginContract and ChangePasswordContract declare their own RequestApi, which hides this
         * one inside them.
         */
        interface RequestApi {
            void onSuccess(String url , Object o);
            void onError(String errorMessage);
            void onDataNull(String errorMessage);
            void onNetError(String errorMessage);
        }

    }

    /**
     * 所有Model实体继承此接口中
     */
    public interface Model {

        /**
         * Every model contract inherits detachView(), the only method this interface requires.
         */
        void detachView();

    }

}
