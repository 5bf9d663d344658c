/*
 * Describes one list item with ids, a title, images and link fields. Its read state comes from
 * both a stored flag and StatisticsUtils. The lookup key is info_flow_id or the numeric id,
 * depending on fromBaiduFlow.
 */
package com.pelmevex.app101945.entity.infoflowmodule;

import java.io.Serializable;

import core.app.main.stats.StatisticsUtils;
import java.util.List;

public class InfoFlowListEntity implements Serializable {
    private int advert_id;
    private String baidu_flow_url;
    private List<String> clickDc;
    private String direct;
    /**
     * This is only the stored half of the read state; setHasRead(false) cannot clear a read mark
     * that StatisticsUtils reports.
     */
    private boolean hasRead;
    private int id;
    private String info_flow_id;
    private String need_login;
    private String title;
    /** The pictures of a three-image row. */
    private List<String> images;
    /**
     * This flag picks which id keys the read lookup, so set it together with info_flow_id or id
     * before calling getHasRead.
     */
    private boolean fromBaiduFlow;

    public int getAdvert_id() {
        return advert_id;
    }

    public void setAdvert_id(int advert_id) {
        this.advert_id = advert_id;
    }

    public String getBaidu_flow_url() {
        return baidu_flow_url;
    }

    public void setBaidu_flow_url(String baidu_flow_url) {
        this.baidu_flow_url = baidu_flow_url;
    }

    public List<String> getClickDc() {
        return clickDc;
    }

    public void setClickDc(List<String> clickDc) {
        this.clickDc = clickDc;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    /** Sent by the server, or read on this device since (StatisticsUtils). */
    public boolean getHasRead() {
        // The check short-circuits: when hasRead is true, StatisticsUtils is not consulted.
        // Otherwise the key is info_flow_id, or the int id turned into text. For id 42 with
        // fromBaiduFlow false, the lookup key is "42", and an id that was never set gives "0".
        return hasRead || StatisticsUtils.isRead(fromBaiduFlow ? info_flow_id : "" + id);
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInfo_flow_id() {
        return info_flow_id;
    }

    public void setInfo_flow_id(String info_flow_id) {
        this.info_flow_id = info_flow_id;
    }

    public String getNeed_login() {
        return need_login;
    }

    public void setNeed_login(String need_login) {
        this.need_login = need_login;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isFromBaiduFlow() {
        return fromBaiduFlow;
    }

    public void setFromBaiduFlow(boolean fromBaiduFlow) {
        this.fromBaiduFlow = fromBaiduFlow;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
