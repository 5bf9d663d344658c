/*
 * Wraps an int ret and a DataEntity whose only content is a list of InfoFlowPaiEntity items.
 * Reaching the items goes through getData().getList(), and either step may be null.
 */
package com.pelmevex.app101945.entity.pai;

import java.io.Serializable;
import java.util.List;

public class PaiRecommendEntity implements Serializable {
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
        /**
         * The element type is written fully qualified instead of imported. setList stores the
         * caller's list by reference.
         */
        private List<com.pelmevex.app101945.entity.infoflowmodule.InfoFlowPaiEntity> list;

        public List<com.pelmevex.app101945.entity.infoflowmodule.InfoFlowPaiEntity> getList() {
            return list;
        }

        public void setList(List<com.pelmevex.app101945.entity.infoflowmodule.InfoFlowPaiEntity> list) {
            this.list = list;
        }
    }
}
