/*
 * Request holding a goods string and a task id. Both fields are package-private, so code in the
 * same package can read them without the accessors.
 */
package com.syrario.appbk.api.goods;

import com.syrario.appbk.api.BaseReq;

public class AddGoodsReq extends BaseReq {

    private static final long serialVersionUID = 1L;

    String goods;

    Long taskId;

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }




}
