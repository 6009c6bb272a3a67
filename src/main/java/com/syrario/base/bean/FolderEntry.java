/*
 * Holds an id, a name and a url for one folder. Equality and hashing use the id alone, so entries
 * with the same id but different names count as equal, and a set keeps only one of them.
 */
package com.syrario.base.bean;

/**
 * 文件夹数据对象
 */
public class FolderEntry {

    public int floderId;
    public String floderName;
    public String floderUrl = null;

    /**
     * 构造函数
     *
     * @param floderId
     * @param floderName
     */
    public FolderEntry(int floderId, String floderName, String url) {
        this.floderId = floderId;
        // A null name is stored as an empty string, while the url may stay null.
        this.floderName = ensureNotNull(floderName);
        this.floderUrl = url;
    }

    public static String ensureNotNull(String s) {
        return s == null ? "" : s;
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, which stays consistent with equals.
        return floderId;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof FolderEntry) {
            FolderEntry folder = (FolderEntry) o;
            return floderId == folder.floderId;
        }
        return false;
    }
}
