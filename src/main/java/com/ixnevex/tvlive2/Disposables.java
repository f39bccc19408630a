package com.ixnevex.tvlive2;

/**
 * 页面的订阅，销毁时释放；现在没有
 */
public class Disposables {

    public void clear() {
    }
}
