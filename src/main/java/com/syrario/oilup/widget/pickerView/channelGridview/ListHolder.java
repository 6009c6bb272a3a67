/*
 * Process-wide holder for one list of ModuleList entries: getInstance creates the single instance
 * lazily under the class lock, and the list is stored and returned by reference, null until
 * setMineList is called.
 */
package com.syrario.oilup.widget.pickerView.channelGridview;

import com.syrario.appbk.api.user.ModuleList;

import java.util.List;

/**
 * 保存“我的频道”列表的单例
 */
public class ListHolder {

    private static ListHolder instance;
    private List<ModuleList> mineList;

    private ListHolder() {
    }

    public static synchronized ListHolder getInstance() {
        if (instance == null) {
            instance = new ListHolder();
        }
        return instance;
    }

    public List<ModuleList> getMineList() {
        return mineList;
    }

    public void setMineList(List<ModuleList> mineList) {
        this.mineList = mineList;
    }
}
