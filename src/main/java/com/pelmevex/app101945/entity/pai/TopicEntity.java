/*
 * The outer class only namespaces DataEntity, which pairs a name with a direct String. DataEntity
 * in turn nests an empty PaiImageEntity, which is a separate type from the PaiImageEntity in the
 * my package.
 */
package com.pelmevex.app101945.entity.pai;

import java.io.Serializable;

public class TopicEntity implements Serializable {
    public static class DataEntity implements Serializable {
        private String direct;
        private String name;

        public String getDirect() {
            return direct;
        }

        public void setDirect(String direct) {
            this.direct = direct;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public static class PaiImageEntity implements Serializable {
        }
    }
}
