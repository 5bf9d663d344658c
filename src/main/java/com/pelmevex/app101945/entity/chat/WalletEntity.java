/*
 * Holds an int ret and a DataEntity made of a detail_url string and a list of WalletMessageData
 * entries. The entry type sits inside WalletDetailData, which has no fields of its own and only
 * scopes it, so the list type reads WalletDetailData.WalletMessageData. Each entry keeps an int id
 * and title, content and time strings.
 */
package com.pelmevex.app101945.entity.chat;

import java.io.Serializable;
import java.util.List;

public class WalletEntity implements Serializable {
    /**
     * This is null until set, so a caller reaching getData().getList() needs both the data and its
     * list to be non-null.
     */
    private DataEntity data;
    private int ret;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public static class DataEntity implements Serializable {
        private String detail_url;
        /**
         * The list is stored as passed, without a copy. Both an empty list and null pass through
         * unchanged, so a caller must handle each case.
         */
        private List<WalletDetailData.WalletMessageData> list;

        public String getDetail_url() {
            return detail_url;
        }

        public void setDetail_url(String detail_url) {
            this.detail_url = detail_url;
        }

        public List<WalletDetailData.WalletMessageData> getList() {
            return list;
        }

        public void setList(List<WalletDetailData.WalletMessageData> list) {
            this.list = list;
        }
    }
    public static class WalletDetailData implements Serializable {
        /** One wallet message: a reward, a gift or an invitation that paid the user. */
        public static class WalletMessageData implements Serializable {
            private int id;
            private String title;
            private String content;
            /**
             * Time stays a string, and no format is checked.
             */
            private String time;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
