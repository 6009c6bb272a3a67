/*
 * Plain record of one operation entry: who performed it, the reason given and when, all held as
 * strings, so the date is neither parsed nor validated here.
 */
package com.syrario.appbk.api.supplydemand;

public class OperetionInfo {


    //用户姓名
    private String operetionby;

    //工程师驳回时的理由
    private String opertionreason;

    //时间
    private String opertionDate;



    public String getOperetionby() {
        return operetionby;
    }

    public void setOperetionby(String operetionby) {
        this.operetionby = operetionby;
    }

    public String getOpertionreason() {
        return opertionreason;
    }

    public void setOpertionreason(String opertionreason) {
        this.opertionreason = opertionreason;
    }

    public String getOpertionDate() {
        return opertionDate;
    }

    public void setOpertionDate(String opertionDate) {
        this.opertionDate = opertionDate;
    }
}
