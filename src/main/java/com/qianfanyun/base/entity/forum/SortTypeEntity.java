package com.qianfanyun.base.entity.forum;

import java.io.Serializable;
import java.util.List;

public class SortTypeEntity implements Serializable {
    public static class DataBean implements Serializable {
        private int kindid;
        private List<com.qianfanyun.base.entity.forum.MultiLevelEntity> select;

        public int getKindid() {
            return kindid;
        }

        public void setKindid(int kindid) {
            this.kindid = kindid;
        }

        public List<com.qianfanyun.base.entity.forum.MultiLevelEntity> getSelect() {
            return select;
        }

        public void setSelect(List<com.qianfanyun.base.entity.forum.MultiLevelEntity> select) {
            this.select = select;
        }
    }
}
