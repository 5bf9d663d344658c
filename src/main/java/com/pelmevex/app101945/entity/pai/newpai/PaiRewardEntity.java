/*
 * Reward section data held in public fields with plain getters and setters; no method parses,
 * checks or combines values.
 */
package com.pelmevex.app101945.entity.pai.newpai;

import com.pelmevex.app101945.entity.common.CommonUserEntity;

import java.util.List;

/**
 * 打赏栏目
 */
public class PaiRewardEntity {

    public int format;
    public String reward_beg_txt;
    /**
     * reward_beg_txt, reward_default_txt and summary are separate texts; none falls back to
     * another when null.
     */
    public String reward_default_txt;
    /**
     * reward_num is independent of users; nothing here ties it to users.size(), and users is null
     * until set.
     */
    public int reward_num;
    public String summary;
    /**
     * cash_cfg and gold_cfg hold their entries as strings, so a caller needing amounts must parse
     * each one; getters return the stored lists themselves, not copies.
     */
    public List<String> cash_cfg;
    public List<String> gold_cfg;

    public List<CommonUserEntity> users;

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public String getReward_beg_txt() {
        return reward_beg_txt;
    }

    public void setReward_beg_txt(String reward_beg_txt) {
        this.reward_beg_txt = reward_beg_txt;
    }

    public String getReward_default_txt() {
        return reward_default_txt;
    }

    public void setReward_default_txt(String reward_default_txt) {
        this.reward_default_txt = reward_default_txt;
    }

    public int getReward_num() {
        return reward_num;
    }

    public void setReward_num(int reward_num) {
        this.reward_num = reward_num;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public List<String> getCash_cfg() {
        return cash_cfg;
    }

    public void setCash_cfg(List<String> cash_cfg) {
        this.cash_cfg = cash_cfg;
    }

    public List<String> getGold_cfg() {
        return gold_cfg;
    }

    public void setGold_cfg(List<String> gold_cfg) {
        this.gold_cfg = gold_cfg;
    }

    public List<CommonUserEntity> getUsers() {
        return users;
    }

    public void setUsers(List<CommonUserEntity> users) {
        this.users = users;
    }

}
