/*
 * Pairs an image url with a boolean status; both fields are public and can be changed.
 */
package com.syrario.base.bean;

/**
 * 图片状态数据对象
 */
public class ImageStateEntry {


    public String url = null;
    public boolean status = false;


    public ImageStateEntry(String url, boolean status) {
        this.url = url;
        this.status = status;
    }

}
