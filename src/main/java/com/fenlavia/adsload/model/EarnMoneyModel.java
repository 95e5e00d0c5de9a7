/*
 * Holds one earnings entry: a creation date, a title, a subtext, an isAdd flag and the earned
 * amount, with the date and amount kept as Strings. There is no no-argument constructor. The
 * fields are package-private, so code in this package can change them without going through the
 * setters.
 */
package com.fenlavia.adsload.model;

public class EarnMoneyModel {


    String createDate;
    String title;
    String subtext;

    boolean isAdd;
    /**
     * earn is text, so any arithmetic on amounts needs the caller to parse it first.
     */
    String earn;

    public EarnMoneyModel(String createDate, String title, String subtext, boolean isAdd, String earn) {
        this.createDate = createDate;
        this.title = title;
        this.subtext = subtext;
        this.isAdd = isAdd;
        this.earn = earn;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getSubtext() {
        return subtext;
    }

    public void setSubtext(String subtext) {
        this.subtext = subtext;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public String getEarn() {
        return earn;
    }

    public void setEarn(String earn) {
        this.earn = earn;
    }
}
